/*
 * Messages tab that lists the current user's chat sessions from the local LiteOrm database.
 * loadSeesionData rebuilds the list from storage, puts pinned sessions first, and posts the total
 * unread count on EventBus. It runs when the tab becomes visible, on resume, on pull-to-refresh,
 * after pinning, and when a ReceiveSessionEvent or OfflineMessageEvent arrives. Swipe actions pin
 * or unpin a session, or delete it along with its stored messages. Tapping a row opens either the
 * system message screen or a chat screen. The fragment registers with EventBus in initWidget and
 * unregisters in onDestroy.
 */
package com.team.jufou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseFragment;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.event.OfflineMessageEvent;
import com.team.jufou.event.ReceiveSessionEvent;
import com.team.jufou.event.UnReadeEvent;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ChatSearchActivity;
import com.team.jufou.ui.activity.chat.ContactsActivity;
import com.team.jufou.ui.activity.chat.SystemMessageActivity;
import com.team.jufou.ui.adapter.MessageListAdapter;
import com.team.jufou.ui.widget.MessageAddPopWindow;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.message_list)
    RecyclerView messageList;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private MessageListAdapter adapter;
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    /**
     * Scratch list of pinned sessions, those with a non-zero overheadTime, rebuilt on every load.
     */
    private List<SessionInfo> overHeadSessions = new ArrayList<>();

    /**
     * Set in initWidget; visibility and resume callbacks skip reloading until the adapter and
     * refresh views exist.
     */
    private boolean isInit = false;
    /**
     * Unread total over sessions that are not undisturb, recomputed on every load.
     */
    private int unReadNum = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            loadSeesionData();
        }
    }

    /**
     * Reloading on resume picks up changes made while another screen, such as a chat, was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            loadSeesionData();
        }

    }

    @Override
    public int getResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        isInit = true;

        EventBus.getDefault().register(this);

        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageListAdapter();
        messageList.setAdapter(adapter);

        // top toggles pinning: a zero overheadTime becomes the current time, and any positive
        // value becomes 0. The row is written back and the list reloaded so the new order takes
        // effect.
        adapter.setOnSwipeMenuClickListener(((info, position, view) -> {
            switch (view.getId()) {
                case R.id.top:
                    if (info.overheadTime > 0) {
                        info.overheadTime = 0;
                    } else {
                        info.overheadTime = System.currentTimeMillis();
                    }
                    LiteOrmDBUtil.insert(info);
                    loadSeesionData();
                    break;
                case R.id.delete:
                    // A negative adapter position makes the handler show an error toast and stop,
                    // so nothing is deleted.
                    if (position < 0) {
                        toast("数据异常");
                        return;
                    }
                    // Undisturb sessions are left out of the unread total, so an UnReadeEvent with
                    // this session's unread count is posted only for the others.
                    if (!info.undisturb) {
                        EventBus.getDefault().post(new UnReadeEvent(info.unReadNum));
                    }

                    // Both the session row and all of its messages are removed from storage; the
                    // on-screen list is then updated in place without a reload.
                    LiteOrmDBUtil.deleteSessionById(info.id);
                    LiteOrmDBUtil.deleteMessageBySessionId(info.id);
                    if (overHeadSessions.size() > 0 && position <= overHeadSessions.size() - 1) {
                        overHeadSessions.remove(position);
                    }
                    sessionInfos.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }));

        // Opening a session posts its unread count the same way a delete does and clears any
        // hasRemind flag in storage. sessionType 2 opens SystemMessageActivity and every other
        // type opens ChatActivity, with the session passed as an extra.
        adapter.setOnItemClickListener(info -> {

            if (!info.undisturb) {
                EventBus.getDefault().post(new UnReadeEvent(info.unReadNum));
            }
            if (info.hasRemind) {
                info.hasRemind = false;
                LiteOrmDBUtil.insert(info);
            }
            Intent intent;
            if (info.sessionType == 2) {
                intent = new Intent(getActivity(), SystemMessageActivity.class);
            } else {
                intent = new Intent(getActivity(), ChatActivity.class);
            }
            intent.putExtra("sessionInfo", info);
            startActivity(intent);
        });
        // The list always comes whole from the database, so there is no paging; pull-to-refresh
        // simply reloads it.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshlayout -> {
            loadSeesionData();
        });


        setEmpty();
        super.initWidget();
    }

    /**
     * The adapter shows this placeholder, with its image and tip text, whenever the session list
     * is empty.
     */
    private void setEmpty() {
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = empty.findViewById(R.id.img);
        imageView.setBackgroundResource(R.mipmap.bg_empty_message);
        TextView tip = empty.findViewById(R.id.tip);
        tip.setText("暂无消息");
        adapter.setEmptyView(empty);
    }

    /**
     * Example: with A (unpinned, 3 unread), B (pinned, undisturb, 2) and C (pinned, 1), in that
     * query order, the list becomes B, C, A and the posted total is 4. Pinned sessions keep their
     * query order rather than being sorted by pin time.
     */
    public void loadSeesionData() {
        //置顶的排在前面
        sessionInfos.clear();
        overHeadSessions.clear();
        unReadNum = 0;
        // Depends on LocalConfig already holding a user; the query is filtered by that user's id.
        List<SessionInfo> sessionList = LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id);
        for (int i = 0; i < sessionList.size(); i++) {
            if (!sessionList.get(i).undisturb) {
                unReadNum += sessionList.get(i).unReadNum;
            }
            if (sessionList.get(i).overheadTime == 0) {
                sessionInfos.add(sessionList.get(i));
            } else {
                overHeadSessions.add(sessionList.get(i));
            }
        }
        // The two-argument UnReadeEvent carries the full recomputed total, unlike the single-count
        // events posted on delete and open.
        EventBus.getDefault().post(new UnReadeEvent(true, unReadNum));
        // Pinned sessions are inserted at index 0 as one block, so they stay ahead of all unpinned
        // ones.
        sessionInfos.addAll(0, overHeadSessions);

        adapter.setNewData(sessionInfos);
        adapter.notifyDataSetChanged();
        // Called on every load, not only after a pull, so a refresh indicator started by the user
        // always closes.
        refresh.finishRefresh();
    }

    @OnClick({R.id.add, R.id.contact, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The popup is anchored to the add button and shown over the activity's window.
                new MessageAddPopWindow(getActivity()).show(view, getActivity().getWindow());
                break;
            case R.id.contact:
                startActivity(new Intent(getActivity(), ContactsActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), ChatSearchActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread because the reload updates the adapter and refresh views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ReceiveSessionEvent event) {
        loadSeesionData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(OfflineMessageEvent event) {
        loadSeesionData();
    }

    /**
     * Pairs with the register in initWidget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lists one member's messages in a session from the local database, page by page, and reopens the
 * chat at a chosen message. initWidget reads the session and the user id from the launching
 * intent, then sets up the list, the empty view and the refresh callbacks, and loads page 1.
 * getData fetches the current page synchronously, then replaces or appends the adapter data.
 * Tapping a row looks up that message's position in the session on an io thread. Back on the main
 * thread, it closes the chat screens and opens ChatActivity at that position.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MessagePageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.ui.adapter.MemberSearchAdapter;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberSearchActivity extends BaseActivity {
    /**
     * Intent key for the member id; when the extra is missing, 0 is used.
     */
    public static final String USERID = "userId";

    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    //会话
    SessionInfo sessionInfo;
    private MemberSearchAdapter chatAdapter;
    /**
     * Replaced by the adapter's own list after each load, so a position from an item click indexes
     * the same row that is on screen.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    private long userId;

    /**
     * While set, load-more requests are ignored; refresh and load-more both set it before calling
     * getData.
     */
    private boolean isLoadingMore;

    /**
     * One-based page number for the database query; refresh resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_member_search;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the spinner shown by a row tap, which is still up when the user comes back here
        // from ChatActivity.
        dismissLoading();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        userId = getIntent().getLongExtra(USERID, 0);
        chatAdapter = new MemberSearchAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(linearLayoutManager);
        recordList.setAdapter(chatAdapter);

        // The tapped position is captured here and read later on the io thread.
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            showLoading();

            Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                subscriber.onStart();
                // Any exception from the lookups, including a position outside messageInfos, goes
                // to onError, which hides the spinner and shows a failure toast.
                try {
                    int socrllPositon;
                    // A message with sendTime 0 or below skips getMessagePositionNew entirely and
                    // is looked up only by its time field.
                    if (messageInfos.get(position).sendTime > 0) {
                        socrllPositon = LiteOrmDBUtil.getMessagePositionNew(sessionInfo.id, messageInfos.get(position).sendTime);
                        if (socrllPositon == 0) {
                            //按发送时间查不到时再按服务时间查询一次
                            socrllPositon = LiteOrmDBUtil.getMessagePosition(sessionInfo.id, messageInfos.get(position).time);
                        }
                    } else {
                        //没有发送时间时直接使用服务时间查询
                        socrllPositon = LiteOrmDBUtil.getMessagePosition(sessionInfo.id, messageInfos.get(position).time);
                    }

                    // The single position value reaches onNext on the main thread, because of
                    // observeOn.
                    subscriber.onNext(socrllPositon);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            toast("消息记录查询失败");
                        }

                        @Override
                        public void onNext(Integer socrllPositon) {
                            // Closes any open chat and chat-info screens first, so the
                            // ChatActivity started below is the only chat screen left.
                            MApplication.finishActivity(ChatActivity.class);
                            MApplication.finishActivity(ChatInfoActivity.class);
                            MApplication.finishActivity(SingleChatInfoActivity.class);
                            Intent intent = new Intent(MemberSearchActivity.this, ChatActivity.class);
                            intent.putExtra("sessionInfo", sessionInfo);
                            // The extra key is spelled "socrllPosition", and the receiving screen
                            // must read exactly that key.
                            intent.putExtra("socrllPosition", socrllPositon);
                            startActivity(intent);
                        }
                    });

        });

        // Installs the placeholder that the adapter shows while its list is empty.
        setEmpty();

        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadingMore = true;
            // A refresh always restarts from page 1, and the result replaces the list.
            page = 1;
            getData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more goes ahead only when no load is marked in progress.
            if (!isLoadingMore) {
                isLoadingMore = true;
                page++;
                getData();
            }
        });

        getData();
    }

    private void getData() {
        // Runs on the calling thread, which is the main thread here, and returns the page's
        // messages together with the total count.
        MessagePageInfo messagePageInfo = LiteOrmDBUtil.getMemberMessageInfo(sessionInfo.id, userId, page);

        // Page 1 replaces the list and ends the pull-to-refresh; later pages append to it and end
        // the load-more.
        if (page == 1) {
            chatAdapter.setNewData(messagePageInfo.messageInfos);
            refresh.finishRefresh();
        } else {
            chatAdapter.addData(messagePageInfo.messageInfos);
            refresh.finishLoadMore();
        }

        messageInfos = chatAdapter.getData();

        if (messageInfos.size() >= messagePageInfo.total) {
            isLoadingMore = true;
        } else {
            isLoadingMore = false;
        }
    }

    /**
     * 空数据占的页面显示
     */
    private void setEmpty() {
        // Inflated without a parent, so layout params are set explicitly to fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView ivIcon = emptyView.findViewById(R.id.img);
        ivIcon.setBackgroundResource(R.mipmap.bg_empty_message);
        TextView tvTip = emptyView.findViewById(R.id.tip);
        tvTip.setText("暂无数据");
        chatAdapter.setEmptyView(emptyView);
    }
}

/*
 * Searches one chat session's stored messages. Typing filters text messages by keyword, buttons
 * list transfer, card or goods messages, and in a group a button opens member search. Two adapters
 * share one RecyclerView, and whichever was filled last is set on it. Tapping a result finds the
 * message's position, closes any open chat and chat-info screens, and reopens the chat scrolled
 * there.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.ui.adapter.ChatRecordAdapter;
import com.team.jufou.ui.adapter.ChatRecordKeyAdapter;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找聊天记录：按关键字搜索本地文本消息，或按群成员、红包转账、名片、商品分类查看；
 * 点击记录回到聊天并定位到该消息
 */
public class ChatRecordActivity extends BaseActivity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.member)
    TextView member;
    @BindView(R.id.record_list)
    RecyclerView recordList;

    private SessionInfo sessionInfo;
    private ChatRecordAdapter recordAdapter;
    private ChatRecordKeyAdapter keyAdapter;

    @Override
    public int getResId() {
        return R.layout.activity_chat_record;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("查找聊天记录");
        // The caller must pass a sessionInfo extra; it is used without a check here and in every
        // query.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // Member search is offered only for group sessions.
        member.setVisibility(sessionInfo.sessionType == SessionInfo.GROUP ? View.VISIBLE : View.GONE);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new ChatRecordAdapter();
        recordAdapter.setEmptyView(emptyView());
        recordAdapter.setOnItemClickListener((adapter, view, position) -> openChat(recordAdapter.getData().get(position)));
        keyAdapter = new ChatRecordKeyAdapter(new ArrayList<>());
        // The caller decides through isShowMoney whether money amounts are shown; it defaults to
        // false.
        keyAdapter.setShowRedMoney(getIntent().getBooleanExtra("isShowMoney", false));
        keyAdapter.setEmptyView(emptyView());
        keyAdapter.setOnItemClickListener((adapter, view, position) -> openChat(keyAdapter.getData().get(position)));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A full search runs on each text change; clearing the box gives an empty result
                // and the empty view.
                searchRecord(s.toString().trim());
            }
        });
    }

    /**
     * 按关键字查找文本消息
     */
    private void searchRecord(String key) {
        List<MessageInfo> result = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            Gson gson = new Gson();
            // Each message's content is parsed as a TextBean JSON; it matches when its content
            // text contains the key, which is case-sensitive.
            for (MessageInfo info : LiteOrmDBUtil.getQueryMessageRecord(sessionInfo.id, 1).messageInfos) {
                MessageInfo.TextBean text = gson.fromJson(info.content, MessageInfo.TextBean.class);
                if (text != null && text.content != null && text.content.contains(key)) {
                    result.add(info);
                }
            }
        }
        recordAdapter.setNewData(result);
        // recordAdapter is set back on the list because a category button may have swapped in
        // keyAdapter.
        recordList.setAdapter(recordAdapter);
    }

    @OnClick({R.id.member, R.id.trade, R.id.card, R.id.goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member:
                Intent intent = new Intent(this, ChoiceMemberSearchActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                // return rather than break, so member search leaves the list as it is.
                return;
            case R.id.trade:
                keyAdapter.setNewData(LiteOrmDBUtil.getTransactionMessageInfo(sessionInfo.id));
                break;
            case R.id.card:
                keyAdapter.setNewData(LiteOrmDBUtil.getCardMessageInfo(sessionInfo.id));
                break;
            case R.id.goods:
                keyAdapter.setNewData(LiteOrmDBUtil.getGoodsMessageInfo(sessionInfo.id));
                break;
        }
        recordList.setAdapter(keyAdapter);
    }

    /**
     * 回到聊天页并定位到该消息
     */
    private void openChat(MessageInfo messageInfo) {
        // The position is looked up by sendTime when it is set, and by the time field when
        // sendTime is unset or that lookup gives 0; 0 is passed to the chat if neither finds the
        // message.
        int position = 0;
        if (messageInfo.sendTime > 0) {
            position = LiteOrmDBUtil.getMessagePositionNew(sessionInfo.id, messageInfo.sendTime);
        }
        if (position == 0) {
            position = LiteOrmDBUtil.getMessagePosition(sessionInfo.id, messageInfo.time);
        }
        // Closing the open chat and info screens first keeps the new ChatActivity from being
        // stacked on an old one.
        MApplication.finishActivity(ChatActivity.class);
        MApplication.finishActivity(ChatInfoActivity.class);
        MApplication.finishActivity(SingleChatInfoActivity.class);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("sessionInfo", sessionInfo);
        intent.putExtra(ChatActivity.SOCRLLPOSITION, position);
        startActivity(intent);
        finish();
    }

    /**
     * Each call builds a new placeholder, so each adapter gets its own view.
     */
    private View emptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_message);
        ((TextView) emptyView.findViewById(R.id.tip)).setText("暂无聊天记录");
        return emptyView;
    }
}

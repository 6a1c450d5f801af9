/*
 * Shows chat history entries with the sender's avatar, nickname, time and message text. Each
 * message's content field holds JSON, which Gson decodes into a TextBean whose content is the text
 * shown.
 */
package com.team.jufou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * 聊天消息记录适配器
 */
public class ChatRecordAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public ChatRecordAdapter() {
        super(R.layout.item_message_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.header, (ImageView) helper.getView(R.id.header));
        // A new Gson instance is created for every row that is bound.
        Gson gson = new Gson();
        // Only the text field of the decoded message is shown, so each item's content must be a
        // JSON object in the TextBean form.
        MessageInfo.TextBean textBean = gson.fromJson(item.content, MessageInfo.TextBean.class);
        helper.setText(R.id.title, item.nickname)
                .setText(R.id.message, textBean.content)
                .setText(R.id.time, item.time);
    }
}

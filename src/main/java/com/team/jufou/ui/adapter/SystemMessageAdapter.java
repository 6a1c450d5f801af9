/*
 * Renders the system message list, where each MessageInfo carries a JSON content string whose
 * shape depends on messageType: group join requests, friend requests and system notices. convert
 * parses that JSON with Gson into the matching bean stored on the item, then shows either the
 * request layout (lay_info) or the notice layout (lay_notice) and fills it. System notices nest
 * two vertical lists, SystemHeaderAdapter for the header lines and SystemContentAdapter for the
 * body. Taps on the row or on any nested row all report the same MessageInfo through the one
 * listener given to setOnItemClickListener.
 */
package com.team.jufou.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.utils.ImageLoaderUtil;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    /**
     * Optional; every click path checks it for null, so taps do nothing until a listener is set.
     */
    private OnItemClickListener onItemClickListener;

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.time, item.time);
        // The listener is attached again on each bind so it captures the current item, not the one
        // a recycled holder showed before.
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
        switch (item.messageType) {
            case MessageInfo.MessageType.GROUP:
                // The content JSON is parsed again on every bind, and the result overwrites
                // whatever bean the item held before.
                item.group = new Gson().fromJson(item.content, MessageInfo.GroupBean.class);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("申请加入群\"").append(item.group.groupName).append("\"");
                // The span starts at index 5, the opening quote after the five-character prefix,
                // and runs to the end; for a group named AB the text has 9 characters and indices
                // 5 through 8, the quoted name, take the title color.
                builder.setSpan(new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.text_black_title))
                        , 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setGone with true shows a view and with false hides it, so request types show
                // lay_info and hide lay_notice.
                helper.setGone(R.id.lay_info, true);
                helper.setGone(R.id.lay_notice, false);
                // The name line joins the applicant's userName and content directly, with no
                // separator between them.
                helper.setText(R.id.title, "申请加入群")
                        .setText(R.id.name, item.group.userName + item.group.content)
                        .setText(R.id.content, builder);
                helper.setGone(R.id.lay_details, true);
                ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.group.groupHeader, (ImageView) helper.getView(R.id.header));
                break;
            case MessageInfo.MessageType.CARD:
                item.card = new Gson().fromJson(item.content, MessageInfo.CardBean.class);
                helper.setGone(R.id.lay_info, true);
                helper.setGone(R.id.lay_notice, false);
                helper.setText(R.id.title, "请求添加你为好友")
                        .setText(R.id.name, item.card.nickname)
                        .setText(R.id.content, "申请添加你为好友");
                helper.setGone(R.id.lay_details, true);
                ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.card.header, (ImageView) helper.getView(R.id.header));
                break;
            case MessageInfo.MessageType.SYSTEM:
                item.system = new Gson().fromJson(item.content, MessageInfo.SystemBean.class);
                helper.setGone(R.id.lay_info, false);
                helper.setGone(R.id.lay_notice, true);
                helper.setText(R.id.title, item.system.title);
                // The details area is shown unless noticeType is 16 or 18; the check below can
                // then hide it again for noticeType 0 with no id, so these two steps must stay in
                // this order.
                helper.setGone(R.id.lay_details, item.system.noticeType != 16 && item.system.noticeType != 18);
                //noticeType为0且没有id时不显示详情
                if (item.system.noticeType == 0 && TextUtils.isEmpty(item.system.id)) {
                    helper.setGone(R.id.lay_details, false);
                }
                // New header and content adapters and layout managers are created on every bind,
                // replacing whatever a recycled holder's nested lists had.
                SystemHeaderAdapter systemHeaderAdapter = new SystemHeaderAdapter();
                RecyclerView headerList = helper.getView(R.id.header_list);
                headerList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                headerList.setAdapter(systemHeaderAdapter);
                systemHeaderAdapter.setNewData(item.system.header);
                // A tap on a header line or a content line is reported as a click on the whole
                // message, the same as tapping the row itself.
                systemHeaderAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                });
                SystemContentAdapter systemContentAdapter = new SystemContentAdapter();
                RecyclerView contentList = helper.getView(R.id.content_list);
                contentList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                contentList.setAdapter(systemContentAdapter);
                systemContentAdapter.setNewData(item.system.content);
                systemContentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                });
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MessageInfo item);
    }
}

/*
 * Renders message search hits with the sender avatar, the nickname, a text summary from
 * Utils.getMessageContent and a shortened send time.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;

public class MemberSearchAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MemberSearchAdapter() {
        super(R.layout.item_member_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfo item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.header, holder.getView(R.id.header));
        // The time string is parsed to a long with the full pattern, then shown as month-day
        // hour:minute, which drops the year and seconds.
        holder.setText(R.id.title, item.nickname)
                .setText(R.id.message, Utils.getMessageContent(item))
                .setText(R.id.time, Utils.formatToString(Utils.stringToLong(item.time, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
    }
}

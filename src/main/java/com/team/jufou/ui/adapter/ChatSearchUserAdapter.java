/*
 * Shows contacts in search results with an avatar and a name. When the contact has a non-empty
 * friendName, that becomes the main name and the nickname moves to a secondary mark line.
 * Otherwise only the nickname is shown and the mark line is hidden.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ChatSearchUserAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    public ChatSearchUserAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsEntity item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.friendHead, holder.getView(R.id.header));
        holder.setGone(R.id.mark, !TextUtils.isEmpty(item.friendName));
        if (!TextUtils.isEmpty(item.friendName)) {
            holder.setText(R.id.mark, "昵称：" + item.friendNickName);
            holder.setText(R.id.name, item.friendName);
        } else {
            holder.setText(R.id.name, item.friendNickName);
        }
    }
}

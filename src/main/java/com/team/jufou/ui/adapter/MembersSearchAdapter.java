/*
 * Lists group members for a search, binding each member's headImg as the avatar and nickName as
 * the label in item_chat_search rows.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class MembersSearchAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {

    public MembersSearchAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupDetailsEntity.MembersBean item) {
        // Uses the same user avatar loader as the message search rows.
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.headImg, holder.getView(R.id.header));
        holder.setText(R.id.name, item.nickName);
    }
}

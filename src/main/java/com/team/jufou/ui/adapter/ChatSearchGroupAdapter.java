/*
 * Shows groups in search results by loading each group's headImg through the group image loader
 * and showing its name, using the same row layout as the other chat search adapters.
 */
package com.team.jufou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ChatSearchGroupAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {

    public ChatSearchGroupAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupEntity item) {
        ImageView img = holder.getView(R.id.header);
        // Uses the group loader, not the user loader, to match the group images loaded in
        // ChatSearchChatAdapter.
        ImageLoaderUtil.loadImageGroup(holder.itemView.getContext(), item.headImg, img);
        holder.setText(R.id.name, item.name);
    }
}

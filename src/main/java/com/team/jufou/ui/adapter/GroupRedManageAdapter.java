/*
 * Lists group members in item_group_red_manage with avatar and nickname. Each row has a cancel
 * button whose clicks go to the child-click listener with that row's position.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class GroupRedManageAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {
    public GroupRedManageAdapter() {
        super(R.layout.item_group_red_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.title, item.nickName);
        helper.addOnClickListener(R.id.cancel);
    }
}

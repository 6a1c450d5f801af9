/*
 * Shows group members as grid cells with an avatar, a nickname that is always visible and a role
 * badge. The badge is hidden for myJoin, reads 群主 for myCreate and reads 管理员 for any other
 * userType.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class GroupMembersAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {
    public GroupMembersAdapter() {
        super(R.layout.item_group_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        //用户头像
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        //用户昵称
        helper.setText(R.id.nickname, item.nickName);
        helper.setGone(R.id.nickname, true);
        //用户角色
        helper.setGone(R.id.manager, !item.userType.equals("myJoin"));
        // userType must be non-null because equals is called on it directly. The badge hidden for
        // myJoin still has its text set here.
        helper.setText(R.id.manager, item.userType.equals("myCreate") ? "群主" : "管理员");
    }
}

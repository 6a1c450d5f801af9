/*
 * Lists the group owner and admins with an avatar, a nickname and a role label. Every row except
 * the owner's shows a cancel button.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class GroupSetManagerAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {
    public GroupSetManagerAdapter() {
        super(R.layout.item_setting_manager);
    }

    /**
     * Only myCreate hides the cancel button, so any other userType gets one, and its clicks reach
     * the child-click listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        // 用户角色
        helper.setText(R.id.label, item.userType.equals("myCreate") ? "群主" : "管理员")
                .setText(R.id.title, item.nickName);
        // 取消按钮
        helper.setGone(R.id.cancel, !item.userType.equals("myCreate"));
        // 获取头像
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        // 取消按钮
        helper.addOnClickListener(R.id.cancel);
    }
}

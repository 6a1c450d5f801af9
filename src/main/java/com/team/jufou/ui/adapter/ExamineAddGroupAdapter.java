/*
 * Shows each user invited to a group and awaiting review as an avatar and nickname, in the shared
 * item_home_menu layout. The adapter only displays data and registers no child-click targets.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ExamineAddGroupEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 审查入群
 */
public class ExamineAddGroupAdapter extends BaseQuickAdapter<ExamineAddGroupEntity.InviteUsersBean, BaseViewHolder> {

    public ExamineAddGroupAdapter() {
        super(R.layout.item_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineAddGroupEntity.InviteUsersBean item) {
        // 加载头像
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

        // 其他
        helper.setText(R.id.name, item.nickName);
    }

}

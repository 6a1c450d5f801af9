/*
 * Lists entries of the group recall record, using MembersBean for each entry. Each row shows an
 * avatar, a nickname and createTime, with createTime displayed exactly as received.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 群撤回记录
 */
public class GroupWithdrawAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {

    public GroupWithdrawAdapter() {
        super(R.layout.item_group_withdraw);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        // 加载图片
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

        // 其他
        helper.setText(R.id.name, item.nickName)
                .setText(R.id.time, item.createTime);
    }

}

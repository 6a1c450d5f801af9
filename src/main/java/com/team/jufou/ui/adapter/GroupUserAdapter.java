/*
 * Shows group members in a grid whose last one or two cells are action buttons instead of members.
 * With showDelete false, the final cell shows an add icon. With showDelete true, the
 * second-to-last cell shows add and the last shows reduce. The data list must end with that many
 * placeholder entries, whose fields are never read. setShowDelete switches the mode and rebinds
 * every cell.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 群成员
 */
public class GroupUserAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {

    /**
     * True when the grid ends with both an add cell and a reduce cell, and false when it ends with
     * an add cell only.
     */
    private boolean showDelete;

    public GroupUserAdapter(boolean showDelete) {
        super(R.layout.item_group_user);
        this.showDelete = showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        // Member cells make the nickname and role visible, and action cells hide them, because a
        // recycled view keeps the previous cell's visibility.
        if (showDelete) {
            // With 5 items and showDelete on, members sit at positions 0 to 2, add at 3 and reduce
            // at 4.
            if (helper.getAdapterPosition() < getItemCount() - 2) {
                // 加载头像
                ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

                // 其他
                helper.setText(R.id.nickname, item.nickName);
                helper.setGone(R.id.nickname, true);
                helper.setGone(R.id.manager, !item.userType.equals("myJoin"));
                helper.setText(R.id.manager, item.userType.equals("myCreate") ? "群主" : "管理员");
            } else if (helper.getAdapterPosition() == getItemCount() - 2) {
                // 加载头像
                ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_add_round, helper.getView(R.id.header));

                // 其他
                helper.setGone(R.id.nickname, false);
                helper.setGone(R.id.manager, false);
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                // 加载头像
                ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_reduce_round, helper.getView(R.id.header));
                // 其他
                helper.setGone(R.id.nickname, false);
                helper.setGone(R.id.manager, false);
            }
        } else {
            // With 5 items and showDelete off, members sit at positions 0 to 3 and add at 4.
            if (helper.getAdapterPosition() < getItemCount() - 1) {
                // 加载头像
                ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

                // 其他
                helper.setText(R.id.nickname, item.nickName);
                helper.setGone(R.id.nickname, true);
                helper.setGone(R.id.manager, !item.userType.equals("myJoin"));
                helper.setText(R.id.manager, item.userType.equals("myCreate") ? "群主" : "管理员");
            } else {
                // 加载头像
                ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_add_round, helper.getView(R.id.header));

                // 其他
                helper.setGone(R.id.nickname, false);
                helper.setGone(R.id.manager, false);
            }
        }
    }

}

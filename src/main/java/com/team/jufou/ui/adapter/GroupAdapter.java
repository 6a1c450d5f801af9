/*
 * Lists the user's groups with the group avatar, the name followed by the member count in
 * brackets, the last-activity time and a role badge chosen from userType.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.TimeUtils;
import com.team.jufou.utils.Utils;

/**
 * - 群组
 */
public class GroupAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {

    public GroupAdapter() {
        super(R.layout.item_group);
    }

    /**
     * lastTime must match yyyy-MM-dd HH:mm:ss so that Utils.stringToLong can turn it into a long
     * before TimeUtils formats it.
     */
    @Override
    protected void convert(BaseViewHolder helper, GroupEntity item) {
        // 加载图片
        ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

        // 其他
        helper.setText(R.id.name, item.name + "(" + item.memberNum + ")")
                .setText(R.id.time, TimeUtils.format(Utils.stringToLong(item.lastTime, "yyyy-MM-dd HH:mm:ss"), false))
                .setText(R.id.manager, TextUtils.equals(item.userType, "myCreate") ? "群主" : "管理员");
        // The badge shows for every userType except myJoin. myCreate reads 群主 (owner), and any
        // other shown value reads 管理员 (admin).
        helper.setGone(R.id.manager, !TextUtils.equals(item.userType, "myJoin"));
    }

}

/*
 * Lists group helpers with a logo, a name and an add button styled from isAdd. Added items show
 * 已添加 in black on a gray shape, and the rest show 添加 in white on orange.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupHelperEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 群助手
 */
public class GroupHelperAdapter extends BaseQuickAdapter<GroupHelperEntity, BaseViewHolder> {

    public GroupHelperAdapter() {
        super(R.layout.item_group_helper);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupHelperEntity item) {
        // 加载图片
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.img, helper.getView(R.id.logo));

        // 其他
        helper.setText(R.id.title, item.name)
                .setText(R.id.add, item.isAdd ? "已添加" : "添加")
                .setTextColor(R.id.add, helper.itemView.getResources().getColor(item.isAdd ? R.color.text_black : R.color.white));
        helper.setBackgroundRes(R.id.add, item.isAdd ? R.drawable.circular_gray : R.drawable.round_orange);
        // Add clicks reach the child-click listener. The button is restyled only when this row is
        // bound again after isAdd changes.
        helper.addOnClickListener(R.id.add);
    }

}

/*
 * Lists first-level goods categories, and the item marked isClick is highlighted with a white
 * background and a visible divider. Every other item gets a gray background and has its divider
 * set to GONE.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsClassifyEntity;

public class ClassifyFirstAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {
    public ClassifyFirstAdapter() {
        super(R.layout.item_classify_first);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsClassifyEntity item) {
        holder.setGone(R.id.divider, item.isClick);
        holder.itemView.setBackgroundResource(item.isClick ? R.color.white : R.color.bg_gray);
        holder.setText(R.id.name, item.name);
    }
}

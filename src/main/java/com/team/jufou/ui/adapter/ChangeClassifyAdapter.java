/*
 * Fills each item_change_classify row with its entry's text label, placed in the view with id
 * amount.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ChangeClassifyEntity;

/**
 * 变动类型适配器
 */
public class ChangeClassifyAdapter extends BaseQuickAdapter<ChangeClassifyEntity, BaseViewHolder> {

    public ChangeClassifyAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeClassifyEntity item) {
        helper.setText(R.id.amount, item.text);
    }
}

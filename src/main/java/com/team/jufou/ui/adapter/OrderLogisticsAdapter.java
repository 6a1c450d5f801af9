/*
 * Shows each logistics entry of an order as one text line in item_text: the ftime value, a space,
 * then the context text, for example "10:00 Arrived at depot".
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.OrderDetailsEntity;

public class OrderLogisticsAdapter extends BaseQuickAdapter<OrderDetailsEntity.LogisticsInfoBean, BaseViewHolder> {

    public OrderLogisticsAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsEntity.LogisticsInfoBean item) {
        helper.setText(R.id.text, item.ftime + " " + item.context);
    }
}

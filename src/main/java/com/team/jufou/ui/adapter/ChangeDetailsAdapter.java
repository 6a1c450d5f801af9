/*
 * Lists balance change records, each with a title, a signed amount, a time and the balance after
 * the change.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ChangeDetailsEntity;

/**
 * 变动明细适配器
 */
public class ChangeDetailsAdapter extends BaseQuickAdapter<ChangeDetailsEntity.RecordsBean, BaseViewHolder> {

    public ChangeDetailsAdapter() {
        super(R.layout.item_change_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeDetailsEntity.RecordsBean item) {
        // The sign comes from fundFlow: "influx" gives "+" and any other value gives "-", so price
        // 20 with fundFlow "influx" shows "+20". fundFlow must not be null, because equals is
        // called on it.
        helper.setText(R.id.title, item.tradeName)
                .setText(R.id.amount, (item.fundFlow.equals("influx") ? "+" : "-") + item.price)
                .setText(R.id.time, item.createTime)
                .setText(R.id.balance, "余额 " + item.afterPrice);
    }
}

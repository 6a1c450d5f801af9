/*
 * Shows each recharge option's name in a round amount label, and the option's isCheck flag picks
 * both the background and the text color. A checked option gets the orange background with white
 * text, and an unchecked one gets the white frame with the dark title color, so rebinding after
 * toggling isCheck switches both together.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.RechargeEntity;

public class RechargeAdapter extends BaseQuickAdapter<RechargeEntity.AdvListBean, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeEntity.AdvListBean item) {
        helper.setText(R.id.amount, item.name);
        helper.setBackgroundRes(R.id.amount,
                item.isCheck ? R.drawable.circular_orange : R.drawable.circular_frame_white);
        helper.setTextColor(R.id.amount,
                helper.itemView.getResources().getColor(item.isCheck ? R.color.white : R.color.text_black_title));
    }
}

/*
 * Lists who received a red packet, showing each receiver's avatar, nickname, time and amount. The
 * top marker is shown only for an entry flagged isMax.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

import java.text.DecimalFormat;

public class RedPacketDetailsAdapter extends BaseQuickAdapter<RedDetailsEntity.RecordsBean, BaseViewHolder> {

    public RedPacketDetailsAdapter() {
        super(R.layout.item_red_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedDetailsEntity.RecordsBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName)
                .setText(R.id.time, item.time)
                .setText(R.id.amount, new DecimalFormat("0.00").format(item.price) + "元");
        helper.setGone(R.id.top, item.isMax);
    }
}

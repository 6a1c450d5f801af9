/*
 * Lists red packet records in one of two modes chosen by userRedType. In "received" mode each row
 * shows the sender's nickname and hides the details count; in any other mode it shows the packet
 * type label and the claimed count.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.UserRedRecordEntity;

/**
 * 红包统计
 */
public class RedStatisticsAdapter extends BaseQuickAdapter<UserRedRecordEntity.RecordsBean, BaseViewHolder> {

    /**
     * Defaults to received mode; rows already bound keep their old layout until they are bound
     * again after this changes.
     */
    private String userRedType = "received";

    public RedStatisticsAdapter() {
        super(R.layout.item_red_statistics);
    }

    public void setUserRedType(String userRedType) {
        this.userRedType = userRedType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRedRecordEntity.RecordsBean item) {
        // redType "random" gives the random-packet label; any other value, including null, gives
        // the normal-packet label.
        helper.setText(R.id.name, userRedType.equals("received") ? item.nickName :
                TextUtils.equals("random", item.redType) ? "随机红包" : "普通红包")
                .setText(R.id.amount, item.redTotalPrice + "元")
                .setText(R.id.time, item.time);
        if (userRedType.equals("received")) {
            helper.setGone(R.id.details, false);
        } else {
            helper.setGone(R.id.details, true);
            // With gainNum 3 and redNum 10, this shows 3/10 followed by the count unit.
            helper.setText(R.id.details, item.gainNum + "/"  + item.redNum + "个");
        }
    }
}

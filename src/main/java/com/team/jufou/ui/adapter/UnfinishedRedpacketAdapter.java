/*
 * Shows red packets that are not yet fully claimed as chat-style bubbles, choosing the sender or
 * receiver layout by comparing each record's userId with the logged-in user's id. The constructor
 * flag decides whether the amount is visible; the rest of each row is filled the same way for both
 * sides.
 */
package com.team.jufou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.UnfinishedRedEntity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.text.DecimalFormat;

/**
 * 未领取完的红包列表
 */

public class UnfinishedRedpacketAdapter extends BaseQuickAdapter<UnfinishedRedEntity.RecordsBean, BaseViewHolder> {
    /**
     * Fixed at construction; it controls only whether the amount view is visible, while its text
     * is set either way.
     */
    private boolean isShowRedMoney = false;

    public UnfinishedRedpacketAdapter(boolean isShowRedMoney) {
        super(R.layout.item_chat_red);
        this.isShowRedMoney = isShowRedMoney;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnfinishedRedEntity.RecordsBean item) {
        boolean isMe;
        // The stored user id is parsed with Long.valueOf before the comparison; a match means the
        // current user sent this packet.
        if (item.userId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
            isMe = true;
        } else {
            isMe = false;
        }
        helper.setGone(R.id.lay_send, isMe);
        helper.setGone(R.id.lay_accept, !isMe);
        helper.setGone(R.id.lay_group_info, true);
        if (!isMe) {
            helper.setText(R.id.nickname, item.nickName);
        }
        helper.setGone(R.id.label, false);
        helper.setGone(R.id.time, true);
        // Each field uses the send_ or accept_ view id depending on isMe, so only the side that is
        // shown gets filled.
        helper.setBackgroundRes(isMe ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_red_packet);
        helper.setText(isMe ? R.id.send_red_status : R.id.accept_red_status, "立即领取");
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, (ImageView) helper.getView(isMe ? R.id.send_header : R.id.accept_header));
        helper.setText(R.id.time, item.createTime);
        helper.setText(isMe ? R.id.send_red_title : R.id.accept_red_title, item.orderName);
        //是否显示金额
        helper.setGone(isMe ? R.id.send_money : R.id.accept_money, isShowRedMoney);
        // Amounts always get exactly two decimals, so 12.5 shows as 12.50元 and 3 as 3.00元.
        DecimalFormat myformat = new DecimalFormat("0.00");
        helper.setText((isMe ? R.id.send_money : R.id.accept_money), myformat.format(item.redTotalPrice) + "元");

    }
}

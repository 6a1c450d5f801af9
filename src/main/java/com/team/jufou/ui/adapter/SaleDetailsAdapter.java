/*
 * Shows the refund negotiation history as a chat, placing each message on either the current
 * user's side or the other party's side of item_sale. userType chooses which fields are visible.
 * The refund status, type, reason, amount and explanation texts are then written into the views of
 * the chosen side, and the time line is shared by both sides.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.SaleDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

public class SaleDetailsAdapter extends BaseQuickAdapter<SaleDetailsEntity.RefundMessageListBean, BaseViewHolder> {

    public SaleDetailsAdapter() {
        super(R.layout.item_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetailsEntity.RefundMessageListBean item) {
        // Messages written by the current user use the "send" layout
        boolean isSend = item.userId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        helper.setGone(R.id.lay_send, isSend);
        helper.setGone(R.id.lay_accept, !isSend);
        // Only the other party's bubble shows a nickname.
        if (!isSend) {
            helper.setText(R.id.nickname, item.nickName);
        }
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(isSend ? R.id.send_header : R.id.accept_header));
        // userType 0 hides the status line and shows type, reason, amount and explanation; any
        // other userType shows only the status and the explanation.
        if (item.userType == 0) {
            helper.setGone(isSend ? R.id.send_status : R.id.accept_status, false);
            helper.setGone(isSend ? R.id.send_type : R.id.accept_type, true);
            helper.setGone(isSend ? R.id.send_reason : R.id.accept_reason, true);
            helper.setGone(isSend ? R.id.send_price : R.id.accept_price, true);
            helper.setGone(isSend ? R.id.send_content : R.id.accept_content, true);
        } else {
            helper.setGone(isSend ? R.id.send_status : R.id.accept_status, true);
            helper.setGone(isSend ? R.id.send_type : R.id.accept_type, false);
            helper.setGone(isSend ? R.id.send_reason : R.id.accept_reason, false);
            helper.setGone(isSend ? R.id.send_price : R.id.accept_price, false);
            helper.setGone(isSend ? R.id.send_content : R.id.accept_content, true);
        }
        String status = "";
        // An unknown refundStatus leaves just the status prefix; "success" with refundPrice 20
        // appends "¥20".
        switch (item.refundStatus) {
            case "newCreate":
                status = "已申请退款";
                break;
            case "error":
                status = "已拒绝退款";
                break;
            case "success":
                status = "已退款 ¥" + item.refundPrice;
                break;
            case "refuse":
                status = "卖家拒绝退款申请";
                break;
            case "lose":
                status = "退款关闭";
                break;
        }
        helper.setText(isSend ? R.id.send_status : R.id.accept_status,
                "退款状态：" + status);
        // "refundPrice" is shown as refund only, and any other refundType as refund with return.
        helper.setText(isSend ? R.id.send_type : R.id.accept_type,
                "退款类型：" + (item.refundType.equals("refundPrice") ? "仅退款" : "退款退货"));
        helper.setText(isSend ? R.id.send_reason : R.id.accept_reason, "退款原因：" + item.reason);
        helper.setText(isSend ? R.id.send_price : R.id.accept_price, "退款金额：¥" + item.refundPrice + "元");
        // An empty or null explanation shows the "none" placeholder instead.
        helper.setText(isSend ? R.id.send_content : R.id.accept_content, "退款说明：" + (TextUtils.isEmpty(item.refundExplain) ? "无" : item.refundExplain));
        helper.setText(R.id.time, item.createTime);
    }
}

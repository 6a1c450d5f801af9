/*
 * Binds each sale order into item_sale_goods, mapping the order status and, for some statuses, the
 * refund status to a status label, a tip line and a set of visible action buttons. Rows are
 * recycled, so each known order status explicitly sets the visibility of all five action buttons.
 * The tip is also cleared first so that text from an earlier order cannot stay behind. The action
 * buttons, the tip and the contact view all report taps through the base adapter's child-click
 * listener, and the hosting screen decides the action.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.MySaleEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class MySaleAdapter extends BaseQuickAdapter<MySaleEntity.RecordsBean, BaseViewHolder> {

    public MySaleAdapter() {
        super(R.layout.item_sale_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySaleEntity.RecordsBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.buyerHeadImg, helper.getView(R.id.shop_header));
        String status = "";
        // Cleared before the switch because the completed and closed cases only write a tip after
        // a successful refund.
        helper.setText(R.id.tip, "");
        // setGone shows a view when passed true, so unpaid and voided orders show no action button
        // at all.
        switch (item.orderStatus) {
            case "wzf":
                status = "未支付";
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.handle_refund, false);
                helper.setGone(R.id.handle_sale, false);
                helper.setGone(R.id.delete, false);
                break;
            case "ddgb":
                status = "订单作废";
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.handle_refund, false);
                helper.setGone(R.id.handle_sale, false);
                helper.setGone(R.id.delete, false);
                break;
            // For orders awaiting shipment, the refund and deliver buttons start out visible. A
            // pending refund request ("newCreate") then swaps them for the handle-refund button,
            // while other refund states keep them and only fill the tip.
            case "dfh":
                status = "待发货";
                helper.setGone(R.id.refund, true);
                helper.setGone(R.id.deliver, true);
                helper.setGone(R.id.handle_refund, false);
                if (!TextUtils.isEmpty(item.refundStatus)) {
                    String text = "";
                    switch (item.refundStatus) {
                        case "newCreate":
                            text = "已申请退款";
                            helper.setGone(R.id.refund, false);
                            helper.setGone(R.id.deliver, false);
                            helper.setGone(R.id.handle_refund, true);
                            break;
                        case "refuse":
                            text = "已处理拒绝退款";
                            break;
                        case "error":
                            text = "已拒绝退款";
                            break;
                        case "success":
                            // With refundPrice 20 the tip reads the refunded prefix followed by
                            // "¥20".
                            text = "已退款 ¥" + item.refundPrice;
                            break;
                        case "lose":
                            text = "退款关闭";
                            break;
                    }
                    helper.setText(R.id.tip, text);
                } else {
                    helper.setGone(R.id.handle_refund, false);
                }
                helper.setGone(R.id.handle_sale, false);
                helper.setGone(R.id.delete, false);
                break;
            // For shipped orders, the handle-sale button appears only for a pending request. The
            // tip text is written even when refundStatus is empty, and in that case it is set to
            // an empty string.
            case "dsh":
                status = "已发货";
                helper.setGone(R.id.handle_sale, false);
                String text = "";
                if (!TextUtils.isEmpty(item.refundStatus)) {
                    switch (item.refundStatus) {
                        case "newCreate":
                            text = "已申请售后";
                            helper.setGone(R.id.handle_sale, true);
                            break;
                        case "refuse":
                            text = "已处理拒绝售后";
                            break;
                        case "error":
                            text = "已拒绝退款";
                            break;
                        case "success":
                            text = "已退款 ¥" + item.refundPrice;
                            break;
                        case "lose":
                            text = "售后关闭";
                            break;
                    }
                }
                helper.setText(R.id.tip, text);
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.handle_refund, false);
                helper.setGone(R.id.delete, false);
                break;
            // Completed and closed orders offer only the delete button and show a tip only after a
            // successful refund.
            case "jycg":
                status = "交易成功";
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.handle_refund, false);
                helper.setGone(R.id.handle_sale, false);
                helper.setGone(R.id.delete, true);
                if (TextUtils.equals(item.refundStatus, "success")) {
                    helper.setText(R.id.tip, "已退款 ¥" + item.refundPrice);
                }
                break;
            case "jygb":
                status = "订单关闭";
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.handle_refund, false);
                helper.setGone(R.id.handle_sale, false);
                helper.setGone(R.id.delete, true);
                if (TextUtils.equals(item.refundStatus, "success")) {
                    helper.setText(R.id.tip, "已退款 ¥" + item.refundPrice);
                }
                break;
        }
        // The tip is visible whenever any refund status exists, except that a pending request on a
        // completed order is hidden again by the next check.
        helper.setGone(R.id.tip, !TextUtils.isEmpty(item.refundStatus));
        if (TextUtils.equals(item.refundStatus, "newCreate") && TextUtils.equals(item.orderStatus, "jycg")) {
            helper.setGone(R.id.tip, false);
        }
        helper.setText(R.id.shop_name, item.buyerNickName)
                .setText(R.id.status, status)
                .setText(R.id.name, item.orderGoods == null ? "" : item.orderGoods.goodsName)
                .setText(R.id.price, "¥" + item.realPayPrice);
        helper.addOnClickListener(R.id.refund, R.id.deliver, R.id.handle_refund, R.id.handle_sale,
                R.id.delete, R.id.tip, R.id.contact);
        if (item.orderGoods != null) {
            ImageLoaderUtil.loadImageRound(helper.itemView.getContext(), item.orderGoods.firstImg, helper.getView(R.id.header));
        }
    }
}

/*
 * Renders the user's purchase orders. Each row shows seller, goods, paid price and a status label,
 * plus action buttons chosen by order and refund state. The orderStatus code is first mapped to a
 * local number. That number decides the label and which of the refund, after-sales, confirm and
 * delete buttons are visible. Inside the two middle states, refundStatus then sets a tip line and
 * may hide a button again. All actions and the tip are reported through the child click listener.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.MyBuyEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class MyBuyAdapter extends BaseQuickAdapter<MyBuyEntity.RecordsBean, BaseViewHolder> {

    public MyBuyAdapter() {
        super(R.layout.item_buy_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBuyEntity.RecordsBean item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.sellerHeadImg, holder.getView(R.id.shop_header));
        int status = -1;
        String stateTip = "";
        // Clears the tip first, because recycled rows would otherwise keep the previous order's
        // text.
        holder.setText(R.id.tip, "");
        // The codes map to numbers as follows: wzf is 0, ddgb is 1, dfh is 2, dsh is 3, jycg is 4
        // and jygb is 5. Any other code leaves -1, which matches no case below, so the status
        // label stays empty.
        switch (item.orderStatus) {
            case "wzf":
                status = 0;
                break;
            case "dfh":
                status = 2;
                break;
            case "dsh":
                status = 3;
                break;
            case "jycg":
                status = 4;
                break;
            case "ddgb":
                status = 1;
                break;
            case "jygb":
                status = 5;
                break;
        }
        // setGone with true shows a button and with false removes it. Each case sets all four
        // buttons, so no visibility carries over from a recycled row.
        switch (status) {
            case 0:
                stateTip = "未支付";
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.after_sales, false);
                holder.setGone(R.id.sure, false);
                holder.setGone(R.id.delete, false);
                break;
            case 1:
                stateTip = "订单作废";
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.after_sales, false);
                holder.setGone(R.id.sure, false);
                holder.setGone(R.id.delete, false);
                break;
            case 2:
                stateTip = "待发货";
                // Refund is shown first and hidden again below when a refund is pending or already
                // done.
                holder.setGone(R.id.refund, true);
                // For example, dfh with refund status "success" and refundPrice 10 hides refund
                // and sets the tip to show a refund of ¥10.
                if (!TextUtils.isEmpty(item.refundStatus)) {
                    switch (item.refundStatus) {
                        case "newCreate":
                            holder.setGone(R.id.refund, false);
                            holder.setText(R.id.tip, "已申请退款");
                            break;
                        case "refuse":
                            holder.setText(R.id.tip, "卖家拒绝退款申请");
                            break;
                        case "error":
                            holder.setText(R.id.tip, "申请退款失败");
                            break;
                        case "success":
                            holder.setGone(R.id.refund, false);
                            holder.setText(R.id.tip, "已退款 ¥" + item.refundPrice);
                            break;
                        case "lose":
                            holder.setText(R.id.tip, "退款关闭");
                            break;
                    }
                }
                holder.setGone(R.id.after_sales, false);
                holder.setGone(R.id.sure, false);
                holder.setGone(R.id.delete, false);
                break;
            case 3:
                stateTip = "待收货";
                // The after-sales button follows the same pattern as refund in case 2: shown, then
                // hidden for newCreate or success.
                holder.setGone(R.id.after_sales, true);
                if (!TextUtils.isEmpty(item.refundStatus)) {
                    switch (item.refundStatus) {
                        case "newCreate":
                            holder.setGone(R.id.after_sales, false);
                            holder.setText(R.id.tip, "已申请售后");
                            break;
                        case "refuse":
                            holder.setText(R.id.tip, "卖家拒绝售后申请");
                            break;
                        case "error":
                            holder.setText(R.id.tip, "申请售后失败");
                            break;
                        case "success":
                            holder.setGone(R.id.after_sales, false);
                            holder.setText(R.id.tip, "已退款 ¥" + item.refundPrice);
                            break;
                        case "lose":
                            holder.setText(R.id.tip, "售后关闭");
                            break;
                    }
                }
                holder.setGone(R.id.refund, false);
                // Only the state mapped to 3 offers the confirm button.
                holder.setGone(R.id.sure, true);
                holder.setGone(R.id.delete, false);
                break;
            case 4:
                stateTip = "交易成功";
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.after_sales, false);
                holder.setGone(R.id.sure, false);
                holder.setGone(R.id.delete, true);
                // Finished and closed orders only show refunded amounts. Other refund states leave
                // the tip empty.
                if (TextUtils.equals(item.refundStatus, "success")) {
                    holder.setText(R.id.tip, "已退款 ¥" + item.refundPrice);
                }
                break;
            case 5:
                stateTip = "订单关闭";
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.after_sales, false);
                holder.setGone(R.id.sure, false);
                holder.setGone(R.id.delete, true);
                if (TextUtils.equals(item.refundStatus, "success")) {
                    holder.setText(R.id.tip, "已退款 ¥" + item.refundPrice);
                }
                break;
        }
        // Without orderGoods the image is not loaded and the goods name below is set to "".
        if (item.orderGoods != null) {
            ImageLoaderUtil.loadImageRound(holder.itemView.getContext(), item.orderGoods.firstImg, holder.getView(R.id.header));
        }
        // The tip is visible whenever any refundStatus is present, even in cases that set no text
        // for it.
        holder.setGone(R.id.tip, !TextUtils.isEmpty(item.refundStatus));
        //交易成功且售后申请中时不显示提示
        if (TextUtils.equals(item.refundStatus, "newCreate") && TextUtils.equals(item.orderStatus, "jycg")) {
            holder.setGone(R.id.tip, false);
        }
        holder.setText(R.id.shop_name, item.sellerNickName)
                .setText(R.id.status, stateTip)
                .setText(R.id.name, item.orderGoods == null ? "" : item.orderGoods.goodsName)
                .setText(R.id.price, "¥" + item.realPayPrice);
        // All six ids go to the host's child click listener, which receives the row position.
        holder.addOnClickListener(R.id.refund, R.id.after_sales, R.id.sure, R.id.delete, R.id.tip, R.id.contact);
    }
}

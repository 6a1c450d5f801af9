/*
 * Renders chat records of four kinds (red packet, transfer, contact card and goods) in a
 * multi-type list, with each row drawn on either the sent side or the received side. convert first
 * works out whether the logged-in user sent the message, then calls basic for the shared header,
 * avatar and time views, and then fills the type's own views from JSON parsed out of item.content.
 * isShowRedMoney is held across all rows; setShowRedMoney changes it and rebinds every row so that
 * the red-packet amount line is shown or hidden again.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.text.DecimalFormat;
import java.util.List;

public class ChatRecordKeyAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {

    private boolean isShowRedMoney = false;

    /**
     * Registers four view types with their layouts, and the item type of each MessageInfo picks
     * one of them; convert's switch handles the same four.
     */
    public ChatRecordKeyAdapter(List<MessageInfo> data) {
        super(data);
        addItemType(MessageInfo.MessageType.REDPACKET, R.layout.item_chat_red);
        addItemType(MessageInfo.MessageType.TRANSFER, R.layout.item_chat_transfer);
        addItemType(MessageInfo.MessageType.CARD, R.layout.item_chat_card);
        addItemType(MessageInfo.MessageType.GOODS, R.layout.item_chat_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfo item) {
        // With no logged-in user there is no id to compare a sender against, so the row is left
        // unbound.
        if (LocalConfig.getInstance().getUserInfo() == null) return;
        boolean isSend;
        // Red packets and transfers take their sender from sendId in the parsed content; every
        // other type compares fromId with the user's id.
        if (holder.getItemViewType() == MessageInfo.MessageType.REDPACKET) {
            item.redPacket = new Gson().fromJson(item.content, MessageInfo.RedPacketBean.class);
            isSend = item.redPacket.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        } else if (holder.getItemViewType() == MessageInfo.MessageType.TRANSFER) {
            item.transfer = new Gson().fromJson(item.content, MessageInfo.TransferBean.class);
            isSend = item.transfer.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        } else {
            isSend = item.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        }
        switch (holder.getItemViewType()) {
            case MessageInfo.MessageType.GOODS://商品
                basic(holder, item, isSend);
                item.goods = new Gson().fromJson(item.content, MessageInfo.GoodsBean.class);
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.goods.imageUrl, holder.getView(isSend ? R.id.send_good_header : R.id.accept_good_header));
                holder.setText(isSend ? R.id.send_name : R.id.accept_name, item.goods.title);
                // price is a string and must parse as a double, or an exception is thrown; for
                // example "9.9" shows as "¥9.90".
                holder.setText(isSend ? R.id.send_price : R.id.accept_price, "¥" + new DecimalFormat("0.00").format(Double.parseDouble(item.goods.price)));
                break;
            case MessageInfo.MessageType.CARD://名片
                basic(holder, item, isSend);
                item.card = new Gson().fromJson(item.content, MessageInfo.CardBean.class);
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.card.header, holder.getView(isSend ? R.id.send_user_header : R.id.accept_user_header));
                holder.setText(isSend ? R.id.send_user_name : R.id.accept_user_name, item.card.nickname);
                break;
            case MessageInfo.MessageType.TRANSFER://转账
                basic(holder, item, isSend);
                item.transfer = new Gson().fromJson(item.content, MessageInfo.TransferBean.class);
                // Status 0 gets the plain yellow text and background; any other status gets the
                // darker variant.
                holder.setTextColor(isSend ? R.id.send_tv_transfer : R.id.accept_tv_transfer, holder.itemView.getResources().getColor(item.transfer.status == 0 ? R.color.yellow : R.color.yellow_dark));
                holder.setBackgroundRes(isSend ? R.id.send_lay_transfer : R.id.accept_lay_transfer, item.transfer.status == 0 ? R.drawable.bg_circle_transfer : R.drawable.bg_circle_transfer_get);
                holder.setText(isSend ? R.id.send_transfer_title : R.id.accept_transfer_title, "¥" + new DecimalFormat("0.00").format(Double.parseDouble(item.transfer.amount)));
                // Only statuses 0 to 3 set the status icon and text; any other value leaves both
                // with whatever was bound before.
                switch (item.transfer.status) {
                    case 0://等待收款
                        holder.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer);
                        holder.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, isSend ? "转账给好友" : "转账给你");
                        break;
                    case 1://已收款
                        holder.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_get);
                        holder.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已收钱");
                        break;
                    case 2://已退回
                        holder.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_return);
                        holder.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已退回");
                        break;
                    // Expired reuses the returned icon, and only the text tells the two apart.
                    case 3://已过期
                        holder.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_return);
                        holder.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已过期");
                        break;
                }
                break;
            case MessageInfo.MessageType.REDPACKET://红包
                basic(holder, item, isSend);
                item.redPacket = new Gson().fromJson(item.content, MessageInfo.RedPacketBean.class);
                holder.setTextColor(isSend ? R.id.send_tv_red : R.id.accept_tv_red, holder.itemView.getResources().getColor(item.redPacket.redStatus == 0 ? R.color.text_red : R.color.red_f8));
                holder.setBackgroundRes(isSend ? R.id.send_lay_red : R.id.accept_lay_red, item.redPacket.redStatus == 0 ? R.drawable.bg_circle_red : R.drawable.bg_circle_red_get);
                // A red packet with redStatus 0 shows the unopened icon; any other value shows the
                // opened one.
                holder.setImageResource(isSend ? R.id.send_img_status : R.id.accept_img_status, item.redPacket.redStatus == 0 ? R.mipmap.ic_red_packet : R.mipmap.ic_red_packet_get);
                holder.setText(isSend ? R.id.send_red_title : R.id.accept_red_title, item.redPacket.content);
                // redStatus is used directly as an index, so it has to be within the bounds of
                // statusDesc.
                holder.setText(isSend ? R.id.send_red_status : R.id.accept_red_status, item.redPacket.statusDesc[item.redPacket.redStatus]);
                String money = new DecimalFormat("0.00").format(item.redPacket.money);
                // setGone(id, true) makes the view visible and false makes it GONE, so the amount
                // appears only when all three conditions hold.
                holder.setGone(isSend ? R.id.send_money : R.id.accept_money, isShowRedMoney && !TextUtils.equals(money, "0.00") && item.type == 1);
                holder.setText(isSend ? R.id.send_money : R.id.accept_money, money + "元");
                break;
        }
    }

    /**
     * 基础布局
     */
    private void basic(BaseViewHolder holder, MessageInfo item, boolean isSend) {
        // Only one of the send and accept layouts is visible, chosen by isSend.
        holder.setGone(R.id.lay_send, isSend);
        holder.setGone(R.id.lay_accept, !isSend);
        // The time view is always made visible here.
        holder.setGone(R.id.time, true);
        // The group info block is visible only for received messages whose type is 1.
        holder.setGone(R.id.lay_group_info, !isSend && item.type == 1);
        // Nickname and role label are set for received messages and for every type-1 message; in
        // any other case those views keep their earlier text.
        if (!isSend || item.type == 1) {
            holder.setText(R.id.nickname, item.nickname);
            holder.setGone(R.id.label, !TextUtils.isEmpty(item.groupRoler) && !TextUtils.equals(item.groupRoler, "api"));
            holder.setText(R.id.label, !TextUtils.isEmpty(item.groupRoler) && !TextUtils.equals(item.groupRoler, "api") ? item.groupRoler : "");
        }
        holder.setText(R.id.time, item.time);
        // A received message whose fromId is -1 gets the bundled customer header image instead of
        // a loaded avatar.
        if (!isSend && item.fromId == -1L) {
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_customer_header, holder.getView(R.id.accept_header));
        } else {
            ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.header, holder.getView(isSend ? R.id.send_header : R.id.accept_header));
        }
    }

    public void setShowRedMoney(boolean showRedMoney) {
        isShowRedMoney = showRedMoney;
        notifyDataSetChanged();
    }

    public boolean getShowRedMoney() {
        return isShowRedMoney;
    }
}

/*
 * Binds each chat message in a RecyclerView list to a layout chosen by its message type, and draws
 * it as a sent or a received bubble. convert first works out the direction, parsing the JSON
 * content for red packets and transfers to read their sender, or using fromId for other messages.
 * It then parses the JSON content into the bean for that type and fills in the views. Most bubble
 * types call basic for the shared parts: direction, time stamp, nickname, role label and avatar.
 * Every click and long click goes to one optional listener interface, and the red-packet amount
 * display depends on a flag shared by all rows.
 */
package com.team.jufou.ui.adapter;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.UserMark;
import com.team.jufou.ui.widget.GifTextView;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.TimeUtils;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import java.text.DecimalFormat;
import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {

    /**
     * Shared by every red-packet row. The amount is shown only when this is true, so changing it
     * through setShowRedMoney rebinds the whole list.
     */
    private boolean isShowRedMoney = false;
    /**
     * The single callback target for every row. It may be null, so every handler checks it before
     * calling.
     */
    private onItemClickListener onItemClickListener;
    /**
     * Passed to GifTextView.setSpanText when text bubbles are bound.
     */
    public Handler handler;

    /**
     * Each message type is mapped to its own layout here. The multi-type base adapter uses this
     * map to inflate a row for the value of getItemViewType.
     */
    public ChatAdapter(List<MessageInfo> data, Handler handler) {
        super(data);
        this.handler = handler;
        addItemType(MessageInfo.MessageType.TEXT, R.layout.item_chat_text);
        addItemType(MessageInfo.MessageType.IMAGE, R.layout.item_chat_image);
        addItemType(MessageInfo.MessageType.VOICE, R.layout.item_chat_voice);
        addItemType(MessageInfo.MessageType.VIDEO, R.layout.item_chat_video);
        addItemType(MessageInfo.MessageType.REMIND, R.layout.item_chat_remind);
        addItemType(MessageInfo.MessageType.REDPACKET, R.layout.item_chat_red);
        addItemType(MessageInfo.MessageType.TRANSFER, R.layout.item_chat_transfer);
        addItemType(MessageInfo.MessageType.CARD, R.layout.item_chat_card);
        addItemType(MessageInfo.MessageType.GOODS, R.layout.item_chat_goods);
        addItemType(MessageInfo.MessageType.GROUP, R.layout.item_chat_group);
        addItemType(MessageInfo.MessageType.NOTICE, R.layout.item_chat_notice);
        addItemType(MessageInfo.MessageType.H5, R.layout.item_chat_h5);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MessageInfo item) {
        boolean isSend;
        // With no logged-in user there is no id to compare against. The row is left exactly as the
        // recycled view already shows it.
        if (LocalConfig.getInstance().getUserInfo() == null) {
            return;
        }
        // Red packets and transfers decide direction by the sendId inside their parsed content.
        // All other types compare the message's fromId with the local user id.
        if (helper.getItemViewType() == MessageInfo.MessageType.REDPACKET) {
            item.redPacket = new Gson().fromJson(item.content, MessageInfo.RedPacketBean.class);
            isSend = item.redPacket.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        } else if (helper.getItemViewType() == MessageInfo.MessageType.TRANSFER) {
            item.transfer = new Gson().fromJson(item.content, MessageInfo.TransferBean.class);
            isSend = item.transfer.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        } else {
            isSend = item.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        }
        // This touch listener is installed on the whole row. It reports every ACTION_DOWN as an
        // item click and returns false, so the touch is not consumed and click or long-click
        // handlers on child views still fire.
        helper.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
            return false;
        });
        // view types match those registered in the constructor
        switch (helper.getItemViewType()) {
            case MessageInfo.MessageType.TEXT:
                basic(helper, item, isSend);
                // The bean is parsed after basic has run. Gson returns null for null or empty
                // content, and in that case the method stops with only the shared parts filled in.
                item.text = new Gson().fromJson(item.content, MessageInfo.TextBean.class);
                if (item.text == null) {
                    return;
                }
                // Sent and received bubbles use different view ids in the same layout, and isSend
                // picks between them. The same ternary pattern repeats in every case below.
                GifTextView giftv = helper.getView(isSend ? R.id.send_text : R.id.accept_text);
                giftv.setSpanText(handler, item.text.content, false);
                if (isSend) {
                    // The failure icon follows SEND_ERROR and the progress spinner follows
                    // SENDING. Only sent bubbles have these views.
                    helper.setGone(R.id.send_fail, item.sendState == MessageInfo.SendType.SEND_ERROR);
                    helper.setGone(R.id.send_progress, item.sendState == MessageInfo.SendType.SENDING);

                    helper.getView(R.id.send_fail).setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            // getAdapterPosition is read when the click happens, not when the row
                            // is bound, so the position stays correct after rows have been
                            // inserted or removed.
                            onItemClickListener.onSendAgainClick(item, helper.getAdapterPosition());
                        }
                    });
                }
                helper.getView(isSend ? R.id.send_text : R.id.accept_text).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.IMAGE:
                basic(helper, item, isSend);
                item.image = new Gson().fromJson(item.content, MessageInfo.ImageBean.class);
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) helper.getView(isSend ? R.id.send_image : R.id.accept_image).getLayoutParams();
                // Landscape or square images get a base width of 160dp, and portrait images get
                // 80dp. The height then keeps the aspect ratio and is clamped to the range 20dp to
                // 160dp.
                if (item.image.width >= item.image.height) {
                    layoutParams1.width = (int) Utils.dp2px(helper.itemView.getContext(), 160);

                } else {
                    layoutParams1.width = (int) Utils.dp2px(helper.itemView.getContext(), 80);
                }
                // Worked example for a 1000x500 image: the width is 160dp, so the height is
                // 160/1000*500 = 80dp. For a 500x1000 image: the width is 80dp and the height is
                // 160dp. For a 300x3000 image: 80dp * 10 = 800dp, which is clamped to 160dp. A
                // height of zero gives 0, which is raised to 20dp.
                layoutParams1.height = (int) ((float) layoutParams1.width / item.image.width * item.image.height);
                if (layoutParams1.height < (int) Utils.dp2px(helper.itemView.getContext(), 20)) {
                    layoutParams1.height = (int) Utils.dp2px(helper.itemView.getContext(), 20);
                } else if (layoutParams1.height > (int) Utils.dp2px(helper.itemView.getContext(), 160)) {
                    layoutParams1.height = (int) Utils.dp2px(helper.itemView.getContext(), 160);
                }
                // Only remote images are rewritten. A path that exists as a local file is loaded
                // as it is.
                if (!Utils.fileIsExists(item.image.imageUrl)) {
                    // Everything from an existing "?x-oss-process=image" suffix onward is dropped
                    // (the leading backslash escapes "?" for the regex). A fresh resize query is
                    // then appended using the pixel box computed above, so the URL ends with a
                    // single processing query.
                    item.image.imageUrl = item.image.imageUrl.split("\\" + "?x-oss-process=image")[0];
                    item.image.imageUrl += "?x-oss-process=image/resize,m_lfit,h_" + layoutParams1.height + ",w_" + layoutParams1.width;
                }
                // The computed size must be applied before the image load, so the loader targets
                // the final dimensions.
                helper.getView(isSend ? R.id.send_image : R.id.accept_image).setLayoutParams(layoutParams1);
                ImageLoaderUtil.loadImage(helper.itemView.getContext(), item.image.imageUrl, (ImageView) helper.getView(isSend ? R.id.send_image : R.id.accept_image));
                helper.getView(isSend ? R.id.send_image : R.id.accept_image).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(helper.getView(isSend ? R.id.send_image : R.id.accept_image), item);
                    }
                });
                if (isSend) {
                    helper.setGone(R.id.send_fail, item.sendState == MessageInfo.SendType.SEND_ERROR);
                    helper.setGone(R.id.send_progress, item.sendState == MessageInfo.SendType.SENDING);
                    helper.getView(R.id.send_fail).setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(item, helper.getAdapterPosition());
                        }
                    });
                }
                helper.getView(isSend ? R.id.send_image : R.id.accept_image).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.VOICE:
                basic(helper, item, isSend);
                item.voice = new Gson().fromJson(item.content, MessageInfo.VoiceBean.class);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) helper.getView(isSend ? R.id.lay_send_voice : R.id.lay_accept_voice).getLayoutParams();
                // A voiceTime above 60 * 1000 widens the bubble. For example, 75000 gives 160dp,
                // while 60000 or less gives 90dp.
                if (item.voice.voiceTime > 60 * 1000) {
                    layoutParams2.width = (int) Utils.dp2px(helper.itemView.getContext(), 160);
                } else {
                    layoutParams2.width = (int) Utils.dp2px(helper.itemView.getContext(), 90);
                }
                helper.getView(isSend ? R.id.lay_send_voice : R.id.lay_accept_voice).setLayoutParams(layoutParams2);
                helper.setText(isSend ? R.id.send_voice_time : R.id.accept_voice_time, Utils.formatTime(item.voice.voiceTime));
                helper.getView(isSend ? R.id.lay_send_voice : R.id.lay_accept_voice).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        // The play icon, the current position and, for received clips only, the
                        // unread marker are handed over so the listener can animate or update
                        // them. Sent clips pass null as the marker.
                        onItemClickListener.onVoiceClick(helper.getView(isSend ? R.id.send_voice_play : R.id.accept_voice_play), item, helper.getAdapterPosition()
                                , isSend ? null : (ImageView) helper.getView(R.id.accept_unread));
                    }
                });
                // The play icon is reset to its first frame on every bind, so a recycled row never
                // keeps an icon left from another clip's playback.
                helper.setImageResource(isSend ? R.id.send_voice_play : R.id.accept_voice_play, isSend ? R.mipmap.icon_voice_right1 : R.mipmap.icon_voice_left1);
                if (isSend) {
                    helper.setGone(R.id.send_fail, item.sendState == MessageInfo.SendType.SEND_ERROR);
                    helper.setGone(R.id.send_progress, item.sendState == MessageInfo.SendType.SENDING);
                    helper.getView(R.id.send_fail).setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(item, helper.getAdapterPosition());
                        }
                    });
                } else {
                    // The unread marker is driven by the parsed read flag. Only received bubbles
                    // have it.
                    helper.setGone(R.id.accept_unread, !item.voice.read);
                }
                helper.getView(isSend ? R.id.lay_send_voice : R.id.lay_accept_voice).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.VIDEO:
                basic(helper, item, isSend);
                item.video = new Gson().fromJson(item.content, MessageInfo.VideoBean.class);
                ImageLoaderUtil.loadImage(helper.itemView.getContext(), item.video.imageUrl, (ImageView) helper.getView(isSend ? R.id.send_image : R.id.accept_image));
                helper.setText(isSend ? R.id.send_video_time : R.id.accept_video_time, Utils.long2String(item.video.videoTime));
                helper.getView(isSend ? R.id.lay_send_video : R.id.lay_accept_video).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onVideoClick(item);
                    }
                });
                if (isSend) {
                    helper.setGone(R.id.send_fail, item.sendState == MessageInfo.SendType.SEND_ERROR);
                    helper.setGone(R.id.send_progress, item.sendState == MessageInfo.SendType.SENDING);
                    helper.getView(R.id.send_fail).setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(item, helper.getAdapterPosition());
                        }
                    });
                }
                helper.getView(isSend ? R.id.lay_send_video : R.id.lay_accept_video).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.REDPACKET:
                basic(helper, item, isSend);
                // The content is parsed again here, and this result replaces the object parsed for
                // the direction check above.
                item.redPacket = new Gson().fromJson(item.content, MessageInfo.RedPacketBean.class);
                // A redStatus of 0 selects the red text colour, the background and the icon of one
                // state. Any other value selects the alternate "get" resources.
                helper.setTextColor(isSend ? R.id.send_tv_red : R.id.accept_tv_red, helper.itemView.getResources().getColor(item.redPacket.redStatus == 0 ? R.color.text_red : R.color.red_f8));
                helper.setBackgroundRes(isSend ? R.id.send_lay_red : R.id.accept_lay_red, item.redPacket.redStatus == 0 ? R.drawable.bg_circle_red : R.drawable.bg_circle_red_get);
                helper.setImageResource(isSend ? R.id.send_img_status : R.id.accept_img_status, item.redPacket.redStatus == 0 ? R.mipmap.ic_red_packet : R.mipmap.ic_red_packet_get);
                helper.setText(isSend ? R.id.send_red_title : R.id.accept_red_title, item.redPacket.content);
                // redStatus is used directly as an index into statusDesc, so it must fall within
                // that array's bounds.
                helper.setText(isSend ? R.id.send_red_status : R.id.accept_red_status, item.redPacket.statusDesc[item.redPacket.redStatus]);
                // DecimalFormat("0.00") gives two decimals. For example, 5 gives "5.00" and 0.004
                // gives "0.00".
                String moneyStr = new DecimalFormat("0.00").format(item.redPacket.money);
                // The amount shows only when all three hold: the shared flag is on, the formatted
                // value is not "0.00", and the message's type is 1.
                helper.setGone(isSend ? R.id.send_money : R.id.accept_money, isShowRedMoney && !TextUtils.equals(moneyStr, "0.00") && item.type == 1);
                helper.setText(isSend ? R.id.send_money : R.id.accept_money, moneyStr + "元");
                helper.getView(isSend ? R.id.lay_send_red : R.id.lay_accept_red).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRedPacketClick(item);
                    }
                });
                helper.getView(isSend ? R.id.lay_send_red : R.id.lay_accept_red).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.TRANSFER:
                basic(helper, item, isSend);
                item.transfer = new Gson().fromJson(item.content, MessageInfo.TransferBean.class);
                helper.setTextColor(isSend ? R.id.send_tv_transfer : R.id.accept_tv_transfer, helper.itemView.getResources().getColor(item.transfer.status == 0 ? R.color.yellow : R.color.yellow_dark));
                helper.setBackgroundRes(isSend ? R.id.send_lay_transfer : R.id.accept_lay_transfer, item.transfer.status == 0 ? R.drawable.bg_circle_transfer : R.drawable.bg_circle_transfer_get);
                // amount is a string parsed with Double.parseDouble, so "12.5" is shown as
                // "¥12.50". A non-numeric string throws NumberFormatException.
                helper.setText(isSend ? R.id.send_transfer_title : R.id.accept_transfer_title, "¥" + new DecimalFormat("0.00").format(Double.parseDouble(item.transfer.amount)));
                // Status values 0 to 3 each set their own icon and caption, and statuses 2 and 3
                // share the return icon. Any other status sets neither here, so the views keep
                // whatever they showed before.
                switch (item.transfer.status) {
                    case 0:
                        helper.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer);
                        // Only status 0 has different captions for the two directions. Statuses 1
                        // to 3 use one caption for both.
                        helper.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, isSend ? "转账给好友" : "转账给你");
                        break;
                    case 1:
                        helper.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_get);
                        helper.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已收钱");
                        break;
                    case 2:
                        helper.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_return);
                        helper.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已退回");
                        break;
                    case 3:
                        helper.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_return);
                        helper.setText(isSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已过期");
                        break;
                }
                helper.getView(isSend ? R.id.lay_send_transfer : R.id.lay_accept_transfer).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onTransferClick(item);
                    }
                });
                helper.getView(isSend ? R.id.lay_send_transfer : R.id.lay_accept_transfer).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.CARD:
                basic(helper, item, isSend);
                item.card = new Gson().fromJson(item.content, MessageInfo.CardBean.class);
                // The card's own header and nickname are shown. These are separate from the bubble
                // author's avatar, which basic sets.
                ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.card.header, (ImageView) helper.getView(isSend ? R.id.send_user_header : R.id.accept_user_header));
                helper.setText(isSend ? R.id.send_user_name : R.id.accept_user_name, item.card.nickname);
                helper.getView(isSend ? R.id.lay_send_user : R.id.lay_accept_user).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCardClick(item);
                    }
                });
                helper.getView(isSend ? R.id.lay_send_user : R.id.lay_accept_user).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.GOODS:
                basic(helper, item, isSend);
                item.goods = new Gson().fromJson(item.content, MessageInfo.GoodsBean.class);
                // This uses loadLocalImage, unlike the other types, which use loadImage or
                // loadImageUser.
                ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.goods.imageUrl, (ImageView) helper.getView(isSend ? R.id.send_good_header : R.id.accept_good_header));
                helper.setText(isSend ? R.id.send_name : R.id.accept_name, item.goods.title);
                // price is also a numeric string and goes through the same parseDouble and
                // two-decimal formatting as a transfer amount.
                helper.setText(isSend ? R.id.send_price : R.id.accept_price, "¥" + new DecimalFormat("0.00").format(Double.parseDouble(item.goods.price)));
                helper.getView(isSend ? R.id.lay_send_goods : R.id.lay_accept_goods).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(item);
                    }
                });
                helper.getView(isSend ? R.id.lay_send_goods : R.id.lay_accept_goods).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.GROUP:
                // Group invitations skip basic and use only the accept-side views, so they are
                // always drawn as received, whatever the value of isSend.
                item.group = new Gson().fromJson(item.content, MessageInfo.GroupBean.class);
                ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.header, (ImageView) helper.getView(R.id.accept_header));
                ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.groupHeader, (ImageView) helper.getView(R.id.accept_img));
                // The group info block is switched off explicitly because basic, which would
                // otherwise set it, is not called for this type.
                helper.setGone(R.id.lay_group_info, false);
                helper.setText(R.id.accept_content, "\"" + item.group.userName + "\"邀请你加入\"" + item.group.groupName + "\"，进入查看详情");
                helper.getView(R.id.lay_accept_group).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onGroupClick(item);
                    }
                });
                helper.getView(R.id.lay_accept_group).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.NOTICE:
                // Notices also skip basic. They render as one line of text with a coloured keyword
                // and do not use the direction at all.
                item.notice = new Gson().fromJson(item.content, MessageInfo.NoticeBean.class);
                // The extra view is shown only for noticeType 1.
                helper.setGone(R.id.red, item.notice.noticeType == 1);
                TextView menuContent = helper.getView(R.id.notice);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The user name is prefixed unless noticeType is -1. The trailing space separates
                // the text from the keyword appended next.
                String value = (item.notice.noticeType != -1 ? item.notice.userName : "") + item.notice.content + " ";
                builder.append(value);
                if (item.notice.noticeType == 1) {
                    builder.append("红包");
                    // The span covers exactly the appended keyword, starting at value.length().
                    // For example, with userName "AB" and content "x", value is "ABx " of length
                    // 4, so the two-character keyword spans 4 to 6.
                    builder.setSpan(new ForegroundColorSpan(helper.itemView.getContext()
                            .getResources().getColor(R.color.text_red)), value.length(), value.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (item.notice.noticeType == 2 || item.notice.noticeType == 4) {
                    builder.append("去确认");
                    builder.setSpan(new ForegroundColorSpan(helper.itemView.getContext()
                            .getResources().getColor(R.color.colorPrimary)), value.length(), value.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (item.notice.noticeType == -1) {
                    builder.append("添加好友");
                    builder.setSpan(new ForegroundColorSpan(helper.itemView.getContext()
                            .getResources().getColor(R.color.colorPrimary)), value.length(), value.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (item.notice.noticeType == 7 || item.notice.noticeType == 18) {
                    builder.append("转账");
                    builder.setSpan(new ForegroundColorSpan(helper.itemView.getContext()
                            .getResources().getColor(R.color.text_orange1)), value.length(), value.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // LinkMovementMethod lets the TextView pass touches to clickable spans. The whole
                // notice is also clickable through the listener below.
                menuContent.setMovementMethod(LinkMovementMethod.getInstance());
                menuContent.setText(builder);
                helper.getView(R.id.notice).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onNoticeClick(item);
                    }
                });
                break;
            case MessageInfo.MessageType.REMIND:
                basic(helper, item, isSend);
                helper.getView(isSend ? R.id.lay_send_remind : R.id.lay_accept_remind).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        // Only the direction is reported, not the message itself.
                        onItemClickListener.onRemindClick(isSend);
                    }
                });
                if (isSend) {
                    helper.setGone(R.id.send_fail, item.sendState == MessageInfo.SendType.SEND_ERROR);
                    helper.setGone(R.id.send_progress, item.sendState == MessageInfo.SendType.SENDING);
                    helper.getView(R.id.send_fail).setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(item, helper.getAdapterPosition());
                        }
                    });
                }
                helper.getView(isSend ? R.id.lay_send_remind : R.id.lay_accept_remind).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.H5:
                basic(helper, item, isSend);
                // The h5Bean's content fills the title, and its url is shown as the body text.
                item.h5Bean = new Gson().fromJson(item.content, MessageInfo.H5Bean.class);
                helper.setText(isSend ? R.id.send_h5_title : R.id.accept_h5_title, item.h5Bean.content);
                helper.setText(isSend ? R.id.send_h5_content : R.id.accept_h5_content, item.h5Bean.url);
                helper.getView(isSend ? R.id.lay_send_h5 : R.id.lay_accept_h5).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onH5Click(item);
                    }
                });
                helper.getView(isSend ? R.id.lay_send_h5 : R.id.lay_accept_h5).setOnLongClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, item);
                    }
                    return true;
                });
                break;
        }
    }

    /**
     * Fills the parts that most bubble types share, from the message and the stored user marks. It
     * must run before the type-specific code in convert, because it can replace item.header with
     * the marked avatar that later branches read.
     */
    private void basic(BaseViewHolder helper, MessageInfo item, boolean isSend) {
        // Both halves of the layout are toggled on each bind so that a recycled row shows only the
        // side that matches isSend.
        helper.setGone(R.id.lay_send, isSend);
        helper.setGone(R.id.lay_accept, !isSend);
        // showTime is set on the message elsewhere. This only applies it to the time view.
        helper.setGone(R.id.time, item.showTime);
        // The group info block appears only on received bubbles whose type is 1.
        helper.setGone(R.id.lay_group_info, !isSend && item.type == 1);
        String friendMask;
        friendMask = item.nickname;
        if (!isSend) {
            List<UserMark> marks = LocalConfig.getInstance().getUserMark();
            if (marks != null && marks.size() > 0) {
                // The loop does not stop at a match, so if several marks share a userId, the last
                // one wins. An empty mark keeps the original nickname but still replaces the
                // header.
                for (UserMark mark : marks) {
                    if (mark.userId == item.fromId) {
                        if (!TextUtils.isEmpty(mark.mark)) {
                            friendMask = mark.mark;
                        }
                        item.header = mark.header;
                    }
                }
            }
        }
        // The nickname and role label are set on received bubbles, and on sent bubbles only when
        // type is 1.
        if (!isSend || item.type == 1) {
            helper.setText(R.id.nickname, friendMask);
            // The role label is shown only for a non-empty groupRoler other than "api". The text
            // is cleared otherwise so a recycled row shows no stale label.
            helper.setGone(R.id.label, !TextUtils.isEmpty(item.groupRoler) && !TextUtils.equals(item.groupRoler, "api"));
            helper.setText(R.id.label, !TextUtils.isEmpty(item.groupRoler) && !TextUtils.equals(item.groupRoler, "api") ? item.groupRoler : "");
        }
        // item.time must be a string in "yyyy-MM-dd HH:mm:ss" form. It is parsed to a long and
        // then formatted for display.
        helper.setText(R.id.time, TimeUtils.format(Utils.stringToLong(item.time, "yyyy-MM-dd HH:mm:ss"), true));
        // The header click is attached to accept_header whatever the direction, while the long
        // click below is attached only on received bubbles.
        helper.getView(R.id.accept_header).setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onHeaderClick(item);
            }
        });
        if (!isSend) {
            helper.getView(R.id.accept_header).setOnLongClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeaderLongClick(item);
                }
                return true;
            });
        }
        // A received message with fromId -1 gets a fixed customer avatar from resources instead of
        // a loaded one.
        if (!isSend && item.fromId == -1) {
            ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_customer_header,
                    (ImageView) helper.getView(R.id.accept_header));
        } else {
            ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.header, (ImageView) helper.getView(isSend ? R.id.send_header : R.id.accept_header));
        }
    }

    /**
     * Stores the flag and rebinds every row, so every red-packet row re-checks whether to show its
     * amount.
     */
    public void setShowRedMoney(boolean showRedMoney) {
        isShowRedMoney = showRedMoney;
        notifyDataSetChanged();
    }

    public boolean getShowRedMoney() {
        return isShowRedMoney;
    }

    /**
     * Replaces any earlier listener, since only one is kept. Passing null disables all callbacks.
     */
    public void addItemClickListener(ChatAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks raised by the rows. Each is invoked only while a listener is registered, and on
     * the thread that delivers the view events.
     */
    public interface onItemClickListener {
        /**
         * Fired on every ACTION_DOWN anywhere on a row, before any click or long click is
         * resolved.
         */
        void onItemClick();

        void onItemLongClick(View view, MessageInfo item);

        void onImageClick(View view, MessageInfo item);

        void onRemindClick(boolean isSend);

        /**
         * isVoiceRead is the unread marker of a received clip, or null for a sent clip.
         */
        void onVoiceClick(ImageView view, MessageInfo item, int position, ImageView isVoiceRead);

        void onVideoClick(MessageInfo item);

        void onRedPacketClick(MessageInfo item);

        void onTransferClick(MessageInfo item);

        void onCardClick(MessageInfo item);

        void onGoodsClick(MessageInfo item);

        void onGroupClick(MessageInfo item);

        void onNoticeClick(MessageInfo item);

        void onHeaderClick(MessageInfo item);

        void onHeaderLongClick(MessageInfo item);

        /**
         * The position is taken at click time, so it reflects the row's current place in the
         * adapter.
         */
        void onSendAgainClick(MessageInfo item, int position);

        void onH5Click(MessageInfo item);
    }
}

/*
 * Long-press popup for a saved collection record that offers forward and delete actions.
 * Forwarding builds a MessageInfo from the record and opens ForwardActivity. Type 1 records become
 * text messages at once, while type 2 records are first loaded as bitmaps so the image size and a
 * QR-code check can be filled in. Delete passes the record id to OnMessageClickListener. Both
 * actions dismiss the popup, and dismiss releases the click bindings only once.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MyCollectionEntity;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.utils.QRHelper;
import com.team.jufou.utils.ZxingCodeUtils;

public class CollectionLongPopWindow extends PopupWindow {

    private Context context;
    private MyCollectionEntity.RecordsBean recordsBean;
    private Unbinder unbinder;
    /**
     * A new one is built on each forward click, and the asynchronous image callback reads it.
     */
    private MessageInfo messageInfo;

    private OnMessageClickListener onMessageClickListener;

    public CollectionLongPopWindow(Context context, MyCollectionEntity.RecordsBean recordsBean) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_collection_long, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        this.recordsBean = recordsBean;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches on, tapping outside closes this popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.forward, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forward:
                messageInfo = new MessageInfo();
                // For types other than 1 and 2, a MessageInfo is built but nothing is forwarded;
                // the popup still dismisses below.
                switch (recordsBean.type) {
                    case 1:
                        messageInfo.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                        textBean.content = recordsBean.context;
                        messageInfo.text = textBean;

                        Intent intent = new Intent(context, ForwardActivity.class);
                        intent.putExtra("messageinfo", messageInfo);
                        // Text forwards send type extra 1, and image forwards send type extra 0.
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                        break;

                    case 2:
                        messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                        MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                        // Load the image to get its size and check whether it contains a QR code before forwarding
                        Glide.with(context)
                                .asBitmap().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(recordsBean.context)
                                .into(new SimpleTarget<Bitmap>() {
                                    // Runs after dismiss below has already been called, so it uses
                                    // only the stored context and record, not any bound view.
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The bitmap goes through ZxingCodeUtils.saveBitmap and
                                        // BGAQRCodeUtil.getDecodeAbleBitmap before
                                        // QRHelper.getReult. Any non-empty result sets isQr.
                                        String result = QRHelper.getReult(BGAQRCodeUtil.getDecodeAbleBitmap(ZxingCodeUtils.saveBitmap(resource)));
                                        imageBean.imageUrl = recordsBean.context;
                                        // Width and height come from the loaded bitmap. Memory and
                                        // disk caching are off, so each forward loads it again.
                                        imageBean.width = resource.getWidth();
                                        imageBean.height = resource.getHeight();
                                        imageBean.isQr = !TextUtils.isEmpty(result);
                                        messageInfo.image = imageBean;

                                        Intent intent1 = new Intent(context, ForwardActivity.class);
                                        intent1.putExtra("messageinfo", messageInfo);
                                        intent1.putExtra("type", 0);
                                        context.startActivity(intent1);
                                    }
                                });
                        break;
                }
                // For images this runs before the load completes, so the forward screen opens
                // after the popup is gone. If the load never delivers a bitmap, nothing is
                // forwarded.
                dismiss();
                break;
            case R.id.delete:
                if (onMessageClickListener != null) {
                    // The record id is passed as it is; removing the record is up to the listener.
                    onMessageClickListener.deleteClick(recordsBean.id);
                }
                dismiss();
                break;
        }
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public interface OnMessageClickListener {
        void deleteClick(String id);
    }
}

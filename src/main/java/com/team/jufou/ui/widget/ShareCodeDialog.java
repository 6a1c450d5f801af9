/*
 * Bottom sheet showing the user's avatar, nickname and a QR code. The constructor fills the
 * header, then requests an invite code on the io scheduler. On the main thread a success wraps the
 * code in CodeInfo type 1, serializes it to JSON and draws a QR code with the avatar snapshot as
 * logo; a failure shows a toast and closes. Save and share both draw layCode offscreen with
 * generateBitmap. Share opens SharePopWindow: WeChat gets the bitmap directly, and the other
 * option uploads it and opens ForwardActivity with an image message.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.CodeInfo;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.MyCodeModel;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.WxShareUtils;
import com.team.jufou.utils.ZxingCodeUtils;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.oss.OssServiceUtil;

import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的二维码：扫码可添加好友（CodeInfo type 1），可保存到相册或分享
 */
public class ShareCodeDialog extends BottomSheetDialog {
    private final Context mContext;
    private final ImageView header;
    private final ImageView imgCode;
    private final LinearLayout layCode;
    /**
     * A new progress dialog is created for each in-app share and closed when the upload succeeds
     * or fails.
     */
    private ProgressDialog progressDialog;

    public ShareCodeDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_code, null);
        setContentView(view);
        // Clearing the bottom sheet container's background lets the layout's own shape show; if
        // the parent cast fails the error is only printed and the default background stays.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        header = view.findViewById(R.id.header);
        imgCode = view.findViewById(R.id.code);
        layCode = view.findViewById(R.id.lay_code);
        view.findViewById(R.id.back).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.save).setOnClickListener(v -> save());
        view.findViewById(R.id.share).setOnClickListener(this::share);

        // The nickname and avatar come from the locally stored user, read once at construction.
        UserEntity user = LocalConfig.getInstance().getUserInfo();
        ImageLoaderUtil.loadImageUser(context, user.headImg, header);
        ((TextView) view.findViewById(R.id.nickname)).setText(user.nickName);
        doInviteQrcode();
    }

    private void doInviteQrcode() {
        HttpProxy.getInstance().getRetrofit().create(MyCodeModel.class)
                .doInviteQrcode()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request error the sheet closes, since it has no code to show.
                        Toast.makeText(MApplication.context, "二维码生成失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onNext(HttpDataEntity<String> entity) {
                        // Status 0 means success; any other status shows the server message, and a
                        // null entity shows the generic failure text.
                        if (entity != null && entity.status == 0) {
                            CodeInfo info = new CodeInfo();
                            info.type = 1;
                            info.code = entity.data;
                            // The logo is a snapshot of whatever the avatar view has drawn when
                            // the response arrives.
                            header.setDrawingCacheEnabled(true);
                            Bitmap cache = header.getDrawingCache();
                            // The cache bitmap is copied before caching is disabled, which
                            // releases it; with no cache the QR code is drawn without a logo.
                            Bitmap logo = cache == null ? null : Bitmap.createBitmap(cache);
                            header.setDrawingCacheEnabled(false);
                            // The QR code encodes the JSON form of CodeInfo and is rendered at 600
                            // × 600 pixels.
                            imgCode.setImageBitmap(ZxingCodeUtils.createQRCodeBitmap(new Gson().toJson(info), 600, 600, logo));
                        } else {
                            Toast.makeText(MApplication.context, entity != null ? entity.message : "二维码生成失败",
                                    Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
    }

    private void save() {
        // Saves a fresh render of the card, so the file shows exactly what generateBitmap draws,
        // then closes the sheet.
        ZxingCodeUtils.saveBitmap2file(generateBitmap(), mContext);
        dismiss();
    }

    private void share(View view) {
        // The share popup is attached to the top Activity, whose window it also dims.
        SharePopWindow popWindow = new SharePopWindow(MApplication.getTopActivity());
        popWindow.setOnMenuClickListener(new SharePopWindow.OnMenuClickListener() {
            @Override
            public void weChatClick() {
                WxShareUtils.imageShare(generateBitmap(), 0);
                dismiss();
            }

            @Override
            public void mineClick() {
                // 上传二维码图片后转发给好友或群
                progressDialog = new ProgressDialog(mContext);
                progressDialog.show("正在生成二维码图片");
                Bitmap bitmap = generateBitmap();
                // The bitmap is written to a file first because the upload takes a path; the
                // remote name comes from Utils.getFileName with type 1.
                String imagePath = ZxingCodeUtils.saveBitmap(bitmap);
                OssServiceUtil.getInstance().asyncPutImage(Utils.getFileName(1, imagePath), imagePath, new OssServiceUtil.UploadCallback() {
                    @Override
                    public void uploadSuccess(String s, String s1) {
                        MessageInfo info = new MessageInfo();
                        info.messageType = MessageInfo.MessageType.IMAGE;
                        info.image = new MessageInfo.ImageBean();
                        info.image.imageUrl = s;
                        info.image.width = bitmap.getWidth();
                        info.image.height = bitmap.getHeight();
                        // content holds the image bean serialized before isQr is set, so isQr
                        // travels only on the object in the intent, not inside content.
                        info.content = new Gson().toJson(info.image);
                        info.image.isQr = true;
                        Intent intent = new Intent(mContext, ForwardActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("messageinfo", info);
                        mContext.startActivity(intent);
                        // The progress dialog and the sheet close only after ForwardActivity has
                        // been started.
                        progressDialog.dismiss();
                        dismiss();
                    }

                    @Override
                    public void progressCallback(int i) {

                    }

                    @Override
                    public void uploadFail(String s) {
                        // On upload failure only the progress dialog closes, so the sheet stays
                        // open for another attempt.
                        Toast.makeText(MApplication.context, "二维码图片生成失败", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
            }
        });
        popWindow.show(view, Objects.requireNonNull(MApplication.getTopActivity()).getWindow());
    }

    private Bitmap generateBitmap() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Exact screen width and at most screen height, then layout at the origin, so the card can
        // be drawn whatever its on-screen state; e.g. width 1080 gives a 1080-pixel-wide bitmap,
        // as tall as the content needs.
        layCode.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        layCode.layout(0, 0, layCode.getMeasuredWidth(), layCode.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(layCode.getMeasuredWidth(), layCode.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        layCode.draw(new Canvas(bitmap));
        // The drawn ARGB_8888 bitmap goes through WxShareUtils.changeColor before it is saved or
        // shared.
        return WxShareUtils.changeColor(bitmap);
    }
}

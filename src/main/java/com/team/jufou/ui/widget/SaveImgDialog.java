/*
 * Bottom-sheet menu for an image chat message. Construction inflates the layout, binds the views
 * and starts initWidget(). initWidget() loads the image without caches, saves it and tries to
 * decode a QR code from it; a result reveals the code entry and marks the message image as a QR.
 * Clicking code parses the decoded text as a CodeInfo and, by its type, either opens
 * AddGroupActivity or looks the user up over HTTP through searchFriend(). forward opens
 * ForwardActivity, while save and collection call back to the listener, and every menu action ends
 * in dismiss(), which releases the bindings.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.CodeInfo;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.AddFriendModel;
import com.team.jufou.ui.activity.chat.AddGroupActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.ui.activity.chat.SearchDetailsActivity;
import com.team.jufou.utils.QRHelper;
import com.team.jufou.utils.ZxingCodeUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveImgDialog extends BottomSheetDialog {

    private Context context;
    private OnMenuClickListener onMenuClickListener;
    /**
     * Text decoded from the image's QR code; it stays null until decoding in initWidget() has run,
     * and stays empty if no code is found.
     */
    private String qrResult;
    private MessageInfo messageInfo;
    private Unbinder unbinder;

    public SaveImgDialog(Context context, MessageInfo messageInfo) {
        super(context);
        this.context = context;
        this.messageInfo = messageInfo;
        View contentview = LayoutInflater.from(context).inflate(R.layout.pop_save_img, null);
        setContentView(contentview);
        // Clears the default background of the sheet's parent container; a failure is only logged,
        // so the dialog is still built.
        try {
            ((ViewGroup) contentview.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        unbinder = ButterKnife.bind(this, contentview);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Runs after binding because the load callback writes to the code view.
        initWidget();
    }

    @BindView(R.id.code)
    TextView code;

    public void initWidget(){
        // Drops everything from the "?x-oss-process=image" marker on, so
        // "a.jpg?x-oss-process=image/resize" loads as "a.jpg"; a URL without the marker passes
        // through unchanged.
        String imgHost = messageInfo.image.imageUrl.split("\\?x-oss-process=image")[0];
        // Skipping both the memory and disk caches means each dialog downloads the image afresh as
        // a bitmap.
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(imgHost)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // If the dialog is not showing when the bitmap arrives, no decoding
                        // happens and qrResult stays null; after dismiss() the code field is
                        // cleared, so it must not be touched.
                        if (!isShowing()){
                            return;
                        }
                        // Decoding goes through a file: the bitmap is written out, then read back
                        // as a decodable bitmap.
                        String qrcodePath = ZxingCodeUtils.saveBitmap(resource);
                        qrResult = QRHelper.getReult(BGAQRCodeUtil.getDecodeAbleBitmap(qrcodePath));
                        // The flag is written onto the shared MessageInfo, so the same object
                        // later passed to forward carries it.
                        messageInfo.image.isQr = !TextUtils.isEmpty(qrResult);
                        code.setVisibility(TextUtils.isEmpty(qrResult)?View.GONE:View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.code, R.id.forward, R.id.save, R.id.cancel, R.id.collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                CodeInfo codeInfo = null;
                try {
                    // Parse failures are swallowed and leave codeInfo null, and a null or empty
                    // qrResult also yields null from Gson; every such case gets the
                    // invalid-content toast.
                    codeInfo = new Gson().fromJson(qrResult, CodeInfo.class);
                } catch (Exception e) {
                }
                if (codeInfo==null){
                    Toast.makeText(MApplication.context, "无效的二维码内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Type 0 opens AddGroupActivity with the code, 1 looks up a user by it, 2 does
                // nothing, and any other type shows the toast; all four end in dismiss().
                switch (codeInfo.type){
                    case 0:
                        Intent addGroupIntent = new Intent(context, AddGroupActivity.class);
                        addGroupIntent.putExtra("code", codeInfo.code);
                        context.startActivity(addGroupIntent);
                        break;
                    case 1:
                        // The lookup is asynchronous and the dialog is dismissed before its result
                        // arrives, so the result handler uses only context and the application
                        // context.
                        searchFriend(codeInfo.code);
                        break;
                    case 2:
                        break;
                    default:
                        Toast.makeText(MApplication.context, "无效的二维码内容", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.forward:
                Intent forwardIntent = new Intent(context, ForwardActivity.class);
                // ForwardActivity receives type 0 and the whole message.
                forwardIntent.putExtra("type", 0);
                forwardIntent.putExtra("messageinfo", messageInfo);
                context.startActivity(forwardIntent);
                dismiss();
                break;
            case R.id.save:
                if (onMenuClickListener!=null){
                    onMenuClickListener.saveClick();
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.collection:
                if (onMenuClickListener!=null){
                    onMenuClickListener.collectionClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * 扫码添加好友
     */
    private void searchFriend(String uid) {
        // Runs the "qr" search on the io scheduler and handles the result on the main thread.
        HttpProxy.getInstance().getRetrofit().create(AddFriendModel.class)
                .doSearchFriend(uid, "qr")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<AddFriendEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors show the same toast as a missing result.
                        Toast.makeText(MApplication.context, "未查询到用户信息或用户无法通过扫码添加", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(HttpDataEntity<AddFriendEntity> httpDataEntity) {
                        if (httpDataEntity == null) {
                            Toast.makeText(MApplication.context, "未查询到用户信息或用户无法通过扫码添加", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Status 0 counts as success; any other status shows the server's message
                        // instead.
                        if (httpDataEntity.status == 0) {
                            if (httpDataEntity.data == null) {
                                Toast.makeText(MApplication.context, "未查询到用户信息或用户无法通过扫码添加", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A non-empty friendId opens DetailedInfoActivity with data.id parsed
                            // to a long under "firendId"; an empty one opens SearchDetailsActivity
                            // with the whole result and add type "qr".
                            if (!TextUtils.isEmpty(httpDataEntity.data.friendId)) {
                                Intent intent = new Intent(context, DetailedInfoActivity.class);
                                intent.putExtra("firendId", Long.parseLong(httpDataEntity.data.id));
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, SearchDetailsActivity.class);
                                intent.putExtra("addType", "qr");
                                intent.putExtra("userInfo", httpDataEntity.data);
                                context.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(MApplication.context, httpDataEntity.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    public interface OnMenuClickListener{
        void saveClick();
        void collectionClick();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The guard keeps a second dismiss() from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

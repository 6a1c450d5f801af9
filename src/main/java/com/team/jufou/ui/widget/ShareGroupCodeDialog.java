/*
 * Shows a group's avatar and name in a bottom sheet, fetches the group's invite code from the
 * server and draws it as a QR image that can be saved, shared to WeChat or forwarded inside the
 * app. The constructor inflates and binds the views, then initWidget fills them and starts the
 * request. A successful reply is wrapped in a CodeInfo, turned into JSON and encoded together with
 * a copy of the avatar as the logo argument. Save and both share paths render the whole code card
 * through generatBitmap. dismiss cancels the pending request and releases the view bindings, and
 * the progress dialog is created on first use and then reused.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.CodeInfo;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.GroupCodeModel;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.WxShareUtils;
import com.team.jufou.utils.ZxingCodeUtils;
import com.team.jufou.utils.oss.OssServiceUtil;

import java.util.Objects;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareGroupCodeDialog extends BottomSheetDialog {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.code)
    ImageView imgCode;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    /**
     * Group being shared; its header, name and toId feed the avatar, the title and the invite
     * request.
     */
    private SessionInfo sessionInfo;
    /**
     * QR image shown in imgCode, assigned only when the server reply succeeds.
     */
    private Bitmap codeBitmap;
    private Unbinder unbinder;
    /**
     * Handle to the invite-code request, unsubscribed in dismiss so no reply is delivered after
     * the sheet closes.
     */
    private Subscription subscription;
    /**
     * Created by the first showProgress call and reused by later ones.
     */
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * The layout is inflated with a null parent, so the sheet's own container is reachable only
     * through getParent after setContentView. That container's background is made transparent, and
     * if the parent is missing or isn't a ViewGroup the exception is only printed.
     */
    public ShareGroupCodeDialog(Context context, SessionInfo sessionInfo) {
        super(context);
        mContext = context;
        this.sessionInfo = sessionInfo;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_group_code, null);
        setContentView(view);
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding has to come before initWidget, which writes to header and nickname and later to
        // imgCode.
        unbinder = ButterKnife.bind(this,view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWidget();
    }

    private void initWidget() {
        ImageLoaderUtil.loadImageGroup(mContext,sessionInfo.header,header);
        nickname.setText(sessionInfo.name);
        // Starts the network request; the QR image arrives later, on the main thread.
        doInviteQrcode();
    }

    private void doInviteQrcode() {
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // set views directly.
        GroupCodeModel codeModel = HttpProxy.getInstance().getRetrofit().create(GroupCodeModel.class);
        subscription = codeModel.doInviteQrcode(sessionInfo.toId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse error leaves nothing to show, so the sheet closes
                        // after a toast.
                        Toast.makeText(MApplication.context,"二维码生成失败",
                                Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onNext(HttpDataEntity<String> stringHttpDataEntity) {
                        // Status 0 is success. Any other status shows the server's message, and a
                        // null body shows a fixed text; both then close the sheet.
                        if(stringHttpDataEntity!=null && stringHttpDataEntity.status== 0){
                            CodeInfo info = new CodeInfo();
                            // The QR content is the JSON of this CodeInfo (type 0 plus the server
                            // string), not the raw string itself.
                            info.type = 0;
                            info.code = stringHttpDataEntity.data;
                            header.setDrawingCacheEnabled(true);
                            // the avatar isn't drawn yet when the code comes before the first frame: no logo then
                            Bitmap cache = header.getDrawingCache();
                            // The cache bitmap belongs to the view and is dropped once caching is
                            // turned off on the next line, so a copy is taken first.
                            Bitmap logo = cache == null ? null : Bitmap.createBitmap(cache);
                            header.setDrawingCacheEnabled(false);
                            // The code is encoded at 600 by 600 pixels.
                            codeBitmap = ZxingCodeUtils.createQRCodeBitmap(new Gson().toJson(info),
                                    600, 600, logo);
                            imgCode.setImageBitmap(codeBitmap);
                        }else{
                            Toast.makeText(MApplication.context,stringHttpDataEntity!=null ?
                                    stringHttpDataEntity.message : "二维码生成失败",
                                    Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Handles the three buttons wired by the binding class; back only closes the sheet.
     */
    @OnClick({R.id.back, R.id.save, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.save:
                showProgress("");
                // Both subscribeOn and observeOn use the main thread, so rendering and writing the
                // file happen right inside this click. Observable.create routes an exception
                // thrown while rendering or saving to onError.
                Observable.<Uri>create(subscriber -> {
                    subscriber.onStart();
                    subscriber.onNext(ZxingCodeUtils.saveBitmap2file(generatBitmap(layCode), mContext));
                    subscriber.onCompleted();
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.Observer<Uri>() {
                            @Override
                            public void onCompleted() {
                                // The sheet closes only after a successful save; on error it stays
                                // open so the user can try again.
                                dismissProgress();
                                dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(MApplication.context,"图片保存失败",
                                        Toast.LENGTH_SHORT).show();
                                dismissProgress();
                            }

                            @Override
                            public void onNext(Uri uri) {

                            }
                        });
                break;
            case R.id.share:
                // The popup is built on the top activity and dims that activity's window while it
                // is open.
                SharePopWindow popWindow = new SharePopWindow(MApplication.getTopActivity());
                popWindow.setOnMenuClickListener(new SharePopWindow.OnMenuClickListener() {
                    @Override
                    public void weChatClick() {
                        // Hands the rendered card to the WeChat helper only when rendering
                        // returned a bitmap; the sheet closes either way.
                        Bitmap bitmap = generatBitmap(layCode);
                        if(bitmap!=null){
                            WxShareUtils.imageShare(bitmap,0);
                        }
                        dismiss();
                    }

                    @Override
                    public void mineClick() {
                        // In-app forward: the rendered card is written to a local file and
                        // uploaded, and the upload result is wrapped in an image message for
                        // ForwardActivity.
                        showProgress("正在生成二维码图片");
                        Bitmap bitmap = generatBitmap(layCode);
                        String imagePath = ZxingCodeUtils.saveBitmap(bitmap);
                        // The remote file name is built by Utils.getFileName from 1 and the local
                        // path.
                        OssServiceUtil.getInstance().asyncPutImage(Utils.getFileName(1, imagePath), imagePath, new OssServiceUtil.UploadCallback() {
                            @Override
                            public void uploadSuccess(String s, String s1) {
                                MessageInfo info = new MessageInfo();
                                info.messageType = MessageInfo.MessageType.IMAGE;
                                info.image = new MessageInfo.ImageBean();
                                // The first callback string becomes the image URL, and the size is
                                // taken from the rendered bitmap that the closure captured.
                                info.image.imageUrl = s;
                                info.image.width = bitmap.getWidth();
                                info.image.height = bitmap.getHeight();
                                // content is serialized before isQr is set, so only the image
                                // object carried in the intent holds the flag.
                                info.content = new Gson().toJson(info.image);
                                info.image.isQr = true;
                                Intent intent = new Intent(mContext, ForwardActivity.class);
                                // ForwardActivity is started with type 0 and the message under the
                                // key messageinfo.
                                intent.putExtra("type", 0);
                                intent.putExtra("messageinfo", info);
                                mContext.startActivity(intent);
                                dismiss();
                                dismissProgress();
                            }

                            @Override
                            public void progressCallback(int i) {

                            }

                            @Override
                            public void uploadFail(String s) {
                                // An upload failure keeps the sheet open and only hides the
                                // progress.
                                Toast.makeText(MApplication.context,"二维码图片生成失败",Toast.LENGTH_SHORT).show();
                                dismissProgress();
                            }
                        });
                    }
                });
                // requireNonNull throws at once if there is no top activity, rather than failing
                // later inside show.
                popWindow.show(view, Objects.requireNonNull(MApplication.getTopActivity()).getWindow());
                break;
        }
    }

    /**
     * While the current dialog is still showing, only its message is updated; otherwise a new
     * dialog replaces the stored reference.
     */
    private void showProgress(String message) {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.show(message);
        }else{
            progressDialog = new ProgressDialog(mContext);
            progressDialog.show(message);
        }
    }

    /**
     * Does nothing when no progress dialog has been created yet.
     */
    private void dismissProgress() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Renders the layout off screen at the display's size. It measures with EXACTLY specs of the
     * display's pixel width and height, lays the view out at the origin and draws it into an
     * ARGB_8888 bitmap of the measured size. For example, a 1080 by 2340 display gives a 1080 by
     * 2340 bitmap, whatever size the card has on screen. The result passes through
     * WxShareUtils.changeColor before it is returned.
     */
    private Bitmap generatBitmap(LinearLayout layout){
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY);
        layout.measure(widthMeasure,heightMeasure);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return WxShareUtils.changeColor(bitmap);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

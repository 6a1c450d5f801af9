/*
 * Shows one saved collection item passed in by intent and lets the user forward, save or delete it
 * from a pop-up menu. initWidget reads the RecordsBean extra into the collection field and renders
 * it as text for type 1 or as a Glide-loaded image for type 2. Menu taps return early when that
 * field is null. Forwarding builds a MessageInfo and opens ForwardActivity; for images this
 * happens only after the bitmap has been downloaded and scanned for a QR code. Deletion goes
 * through the presenter, whose success callback closes the screen.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.CollectionDetailsContract;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MyCollectionEntity;
import com.team.jufou.presenter.CollectionDetailsPresenter;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.ui.widget.CollectionMenuPopWindow;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.QRHelper;
import com.team.jufou.utils.ZxingCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailsActivity extends BaseActivity<CollectionDetailsPresenter> implements
        CollectionDetailsContract.ICollectionDetailsView {
    @BindView(R.id.source_name)
    TextView sourceName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;
    /**
     * Message handed to ForwardActivity. It is recreated on every send click, and for images it is
     * completed inside the Glide callback rather than in sendClick itself.
     */
    private MessageInfo messageInfo;
    private MyCollectionEntity.RecordsBean collection;
    /**
     * Intent extra key under which the caller must put a serializable
     * MyCollectionEntity.RecordsBean.
     */
    public static final String COLLECTION = "collection";

    @Override
    public CollectionDetailsPresenter initPresenter() {
        return new CollectionDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra yields null. The screen then stays unfilled, and onViewClicked ignores
        // menu taps because it checks the same field.
        collection = (MyCollectionEntity.RecordsBean) getIntent().getSerializableExtra(COLLECTION);
        if (collection == null) {
            toast("数据异常");
            return;
        }
        sourceName.setText(collection.name);
        time.setText(collection.createTime);
        // Type 1 shows context as plain text, and type 2 treats context as an image URL. Any other
        // type leaves both views as laid out and fills only the name and time.
        switch (collection.type) {
            case 1:
                text.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                text.setText(collection.context);
                break;
            case 2:
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // fitCenter scales the whole image into the view without cropping. The placeholder
                // and error drawables cover the loading and failure cases.
                Glide.with(this)
                        .load(collection.context)
                        .placeholder(ImageLoaderUtil.placeholderImg)
                        .error(ImageLoaderUtil.errorImg)
                        .fitCenter()
                        .into(image);
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_collection_details;
    }

    @OnClick(R.id.menu)
    public void onViewClicked() {
        if (collection == null) {
            return;
        }
        // A new pop-up is built on each tap. Its callbacks all read the collection field checked
        // above.
        CollectionMenuPopWindow popWindow = new CollectionMenuPopWindow(this);
        popWindow.setOnMenuClickListener(new CollectionMenuPopWindow.OnMenuClickListener() {
            @Override
            public void sendClick() {
                messageInfo = new MessageInfo();
                // The extra named type that goes to ForwardActivity is 1 for text and 0 for
                // images. This differs from the collection's own codes, where 1 means text and 2
                // means image.
                switch (collection.type) {
                    case 1:
                        messageInfo.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                        textBean.content = collection.context;
                        messageInfo.text = textBean;
                        Intent textIntent = new Intent(CollectionDetailsActivity.this, ForwardActivity.class);
                        textIntent.putExtra("messageinfo", messageInfo);
                        textIntent.putExtra("type", 1);
                        startActivity(textIntent);
                        break;
                    case 2:
                        messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                        MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                        // The progress dialog stays up until Glide either delivers the bitmap or
                        // reports failure. Both callbacks dismiss it, and only success opens
                        // ForwardActivity.
                        showProgress("正在获取图片");
                        Glide.with(CollectionDetailsActivity.this)
                                .asBitmap()
                                .load(collection.context)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The downloaded bitmap is written to a file first, so the
                                        // QR helper can decode it from that path. The decoded text
                                        // itself is never forwarded, only whether something was
                                        // found.
                                        String imgPath = ZxingCodeUtils.saveBitmap(resource);
                                        Bitmap bitmap = BGAQRCodeUtil.getDecodeAbleBitmap(imgPath);
                                        String result = QRHelper.getReult(bitmap);
                                        // The original URL is forwarded, not the local file,
                                        // together with the pixel size of the loaded bitmap.
                                        imageBean.imageUrl = collection.context;
                                        imageBean.width = resource.getWidth();
                                        imageBean.height = resource.getHeight();
                                        // mark the image as a QR code when it can be decoded
                                        imageBean.isQr = !TextUtils.isEmpty(result);
                                        messageInfo.image = imageBean;
                                        dismissProgress();

                                        Intent imageIntent = new Intent(CollectionDetailsActivity.this, ForwardActivity.class);
                                        imageIntent.putExtra("messageinfo", messageInfo);
                                        imageIntent.putExtra("type", 0);
                                        startActivity(imageIntent);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        dismissProgress();
                                    }
                                });
                        break;
                }
            }

            @Override
            public void deleteClick() {
                // The presenter takes a list of ids, so the single item is wrapped in a
                // one-element list. On success, onRemoveCollectionSuccess closes the screen.
                List<String> ids = new ArrayList<>();
                ids.add(collection.id);
                getPresenter().doRemoveCollection(ids);
            }

            @Override
            public void saveClick() {
                // Loads the context URL as a bitmap and writes it out through ZxingCodeUtils. A
                // failed load only dismisses the progress dialog.
                showProgress("正在保存图片");
                Glide.with(CollectionDetailsActivity.this).asBitmap().load(collection.context).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ZxingCodeUtils.saveBitmap2file(resource, CollectionDetailsActivity.this);
                        dismissProgress();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissProgress();
                    }
                });
            }
        });
        // The pop-up is anchored to the source name view. The third argument is true only for
        // image collections, that is, type 2.
        popWindow.show(sourceName, getWindow(), collection.type == 2);
    }

    @Override
    public void onRemoveCollectionSuccess() {
        toast("删除成功");
        finish();
    }
}

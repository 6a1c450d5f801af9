/*
 * Confirms sharing a product into a chat: show fills the dialog with the target conversation's
 * avatar and name and the product's first image, name and price, then sizes the window. The caller
 * registers an OnDialogClickListener beforehand. Tapping confirm runs onSureClick and then closes
 * the dialog, while cancel only closes it, so any sending happens in the caller's callback.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.team.jufou.R;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * 分享商品到会话前的确认：显示会话与商品，确定后由调用方发送
 */
public class ShareGoodsDialog extends Dialog {
    private ImageView header;
    private TextView name;
    private ImageView image;
    private TextView goodsName;
    private TextView price;
    private final Context mContext;
    /**
     * Optional; when it is null, confirm simply closes the dialog.
     */
    private OnDialogClickListener onDialogClickListener;

    public ShareGoodsDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_goods);
        header = findViewById(R.id.header);
        name = findViewById(R.id.name);
        image = findViewById(R.id.image);
        goodsName = findViewById(R.id.goods_name);
        price = findViewById(R.id.price);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick();
            }
            dismiss();
        });
    }

    public void show(SessionInfo session, GoodsDetailsEntity goods) {
        // super.show() comes first because on the first show it runs onCreate, which binds the
        // view fields used below. Both session and goods are read directly and must be non-null.
        super.show();
        // a user session with toId -1 is the customer service
        if (session.sessionType == SessionInfo.SINGLE && session.toId == -1) {
            ImageLoaderUtil.loadImageRes(mContext, R.mipmap.ic_customer_header, header);
        } else if (session.sessionType == SessionInfo.GROUP) {
            ImageLoaderUtil.loadImageGroup(mContext, session.header, header);
        } else {
            ImageLoaderUtil.loadImageUser(mContext, session.header, header);
        }
        name.setText(session.name);
        ImageLoaderUtil.loadImage(mContext, goods.firstImg, image);
        goodsName.setText(goods.goodsName);
        // The price is prefixed as plain text, e.g. a goodsPrice of 19.9 shows "¥19.9".
        price.setText("¥" + goods.goodsPrice);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is 80% of the screen width, e.g. a 1080 px wide screen gives an 864 px
        // dialog, and its height follows the content.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick();
    }
}

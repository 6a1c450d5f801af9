/*
 * Base for centered tip dialogs. A subclass passes a layout id; onCreate inflates it and binds
 * ButterKnife, which wires onViewClicked to the view with id sure. It then sizes the window to 80%
 * of the screen width with wrapped height. The layout therefore needs a view with id sure.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.team.jufou.R;

/**
 * 居中的说明对话框：内容为给定布局，点击其中的 sure 关闭
 */
public abstract class LayoutTipDialog extends Dialog {

    private final int layoutId;

    /**
     * Package-private, so only subclasses in this package can create these dialogs.
     */
    LayoutTipDialog(Context context, int layoutId) {
        super(context, R.style.Dialog_FullScreen);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Binding has to follow setContentView, since the sure view only exists once the layout is
        // inflated.
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // 80% of the screen width in pixels, e.g. 1080 px becomes 864 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        dismiss();
    }
}

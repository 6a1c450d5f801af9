/*
 * Bottom popup offering WeChat, in-app and cancel choices, and reporting the choice through
 * OnMenuClickListener. show stores the caller's window, lowers its alpha to 0.6 and adds
 * FLAG_DIM_BEHIND. dismiss restores alpha 1 and clears the flag, so show has to run before dismiss
 * because dismiss reads the stored window. Each menu choice calls the listener first and then
 * dismisses the popup.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.team.jufou.R;

public class SharePopWindow extends PopupWindow {
    private OnMenuClickListener onMenuClickListener;
    private Unbinder unbinder;
    /**
     * Window changed by show and restored by dismiss; it stays null until show is called.
     */
    private Window window;

    public SharePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A fully transparent background drawable, together with outside touch, lets a tap outside
        // close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    public void show(View view, Window window) {
        this.window = window;
        WindowManager.LayoutParams layoutParams =  window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.cancel, R.id.mine, R.id.wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // mine and wechat reach the listener only when one was set, and they close the popup
            // either way.
            case R.id.mine:
                if (onMenuClickListener != null) {
                    onMenuClickListener.mineClick();
                }
                dismiss();
                break;
            case R.id.wechat:
                if (onMenuClickListener != null) {
                    onMenuClickListener.weChatClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnMenuClickListener {
        void weChatClick();
        void mineClick();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

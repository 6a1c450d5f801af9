/*
 * A bottom popup menu offering clear and cancel. show dims the host window while the menu is open,
 * and dismiss undoes that. Clear calls the registered listener's clearClick and then closes;
 * cancel only closes.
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

import com.team.jufou.R;

/**
 * 系统消息页的菜单：清空消息
 */
public class SystemMenuPopWindow extends PopupWindow {
    private OnMenuClickListener onMenuClickListener;
    private Window window;

    public SystemMenuPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_system_menu, null);
        setContentView(view);
        // Full width and content height; with Gravity.BOTTOM in show, the menu spans the bottom
        // edge.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A transparent background, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.clear).setOnClickListener(v -> {
            if (onMenuClickListener != null) {
                onMenuClickListener.clearClick();
            }
            dismiss();
        });
    }

    public void show(View view, Window window) {
        // Kept so dismiss can restore the same window; dismiss therefore relies on show having run
        // first.
        this.window = window;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Alpha 0.6 together with FLAG_DIM_BEHIND darkens the host window behind the popup.
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        // The anchor view only supplies the window token; the position comes from the gravity with
        // zero offsets.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void clearClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity and clears the dim flag that show added, also when the popup
        // closes through an outside touch.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}

/*
 * Centered popup telling the user that a reminder was sent or received, with a sure button to
 * close it. show() stores the host Activity window, dims it to alpha 0.6 with FLAG_DIM_BEHIND,
 * then displays the popup. dismiss() restores alpha 1 and clears the flag on that same stored
 * window. dismiss therefore depends on show having stored the window first.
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
import android.widget.TextView;

import com.team.jufou.R;

/**
 * 提醒消息的弹出提示：自己发出的提醒与收到的提醒文字不同
 */
public class ForbiddenPopWindow extends PopupWindow {
    private final TextView content;
    /**
     * Host window saved by show() so dismiss() can undo the dimming on it.
     */
    private Window window;

    public ForbiddenPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_forbidden, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside or the back key close the popup; every such
        // close goes through the overridden dismiss() and restores the window.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        content = view.findViewById(R.id.content);
        view.findViewById(R.id.sure).setOnClickListener(v -> dismiss());
    }

    /**
     * @param isSend true 为自己发出的提醒
     */
    public void show(View view, Window window, boolean isSend) {
        this.window = window;
        // isSend only picks which of the two fixed messages is shown.
        content.setText(isSend ? "你提醒了对方查看消息" : "对方提醒你查看消息");
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        // The popup closes first, then the host window gets full alpha back without the dim flag.
        super.dismiss();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}

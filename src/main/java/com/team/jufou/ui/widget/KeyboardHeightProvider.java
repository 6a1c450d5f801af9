/*
 * Callers construct it, set an observer, call start() once the Activity content has a window
 * token, and call close() to stop. Each global layout pass of the popup recomputes the height. The
 * observer is notified only when that height differs from the last one, together with the current
 * orientation.
 */
package com.team.jufou.ui.widget;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 软键盘高度测量：一个不可见、与屏幕等高的 PopupWindow 随软键盘调整大小，
 * 屏幕高度与其可见区域底部之差即软键盘高度，变化时通知 KeyboardHeightObserver
 */
public class KeyboardHeightProvider extends PopupWindow {
    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private KeyboardHeightObserver observer;
    /**
     * -1 can never equal a computed height, which is clamped to at least 0, so the first layout
     * pass always notifies, even with the keyboard hidden at 0.
     */
    private int keyboardHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new FrameLayout(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard appears; that size
        // change is what triggers the layout listener.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the full-height popup from covering any content, while it still gets
        // resized vertically.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        parentView = activity.findViewById(android.R.id.content);
        // The listener sits on the popup's own view, so it fires on the popup's resizes rather
        // than the Activity's layout.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::handleOnGlobalLayout);
    }

    /**
     * 在 Activity 的窗口就绪后调用
     */
    public void start() {
        // Without a window token on the content view the popup cannot be attached, so start() does
        // nothing until then; the isShowing check makes repeated calls harmless.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        // The observer is cleared before dismissing so no layout pass during teardown reaches it.
        observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // Screen height minus the bottom of the visible frame, e.g. 2340 − 1500 = 840 px; the
        // clamp turns a frame reaching past the reported screen size into 0 instead of a negative.
        int height = Math.max(screenSize.y - rect.bottom, 0);
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
        }
    }
}

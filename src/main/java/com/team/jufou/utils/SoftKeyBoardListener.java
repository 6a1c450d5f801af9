/*
 * Detects the soft keyboard opening and closing by watching how tall the window's visible area is
 * on each global layout pass of the activity's decor view. The constructor installs the layout
 * callback and keeps the last accepted height; setListener builds an instance and attaches the
 * callback target. A change of more than MIN_KEYBOARD_HEIGHT pixels counts as a show or a hide,
 * and becomes the new reference height.
 */
package com.team.jufou.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出、收起监听：根据页面可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过该值（像素）才认为是软键盘弹出或收起
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /**
     * Decor view of the activity's window, whose visible display frame shrinks when the keyboard
     * covers part of it.
     */
    private final View rootView;
    /**
     * Reference height: 0 until the first layout pass, then the height seen at the last show or
     * hide.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first pass only records the baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // Example: baseline 1920 and visible 1100 give 820 > 200, so keyBoardShow(820) runs
            // and the baseline becomes 1100; a later return to 1920 is +820 and reports a hide.
            // Changes of 200 or less leave the baseline alone, so small shifts add up until one
            // test passes.
            if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide();
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * The listener is set right after the constructor registers the layout callback, so a pass
     * that runs first finds it null and skips the call.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * @param height 软键盘高度
         */
        void keyBoardShow(int height);

        void keyBoardHide();
    }
}

/*
 * EditText for scrollable screens. While its own text can scroll vertically, it asks its ancestors
 * not to intercept the touch stream. The request is released when the gesture ends with up or
 * cancel.
 */
package com.team.jufou.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 放在可滚动页面里的多行输入框：内容能滚动时由输入框自己滚动，不让外层抢走触摸
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Scrolling in either direction counts; text that fits entirely lets the outer
            // container scroll as usual.
            boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
            int action = event.getActionMasked();
            boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            // For example, ACTION_MOVE over scrollable text passes true and keeps the touch here,
            // and ACTION_UP passes false so later gestures are not blocked.
            getParent().requestDisallowInterceptTouchEvent(canScroll && !end);
        }
        // The EditText still handles every event itself, for cursor placement and scrolling.
        return super.onTouchEvent(event);
    }
}

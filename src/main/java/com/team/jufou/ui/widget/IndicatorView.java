/*
 * Horizontal row of round dots, one per page. initIndicator rebuilds the row and
 * playByStartPointToNext moves the highlight. Each dot is a plain View whose background is a fresh
 * oval GradientDrawable. Exactly one dot stays dark only as long as callers pass the previously
 * selected page as the start.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情分页下方的圆点指示器，当前页的圆点颜色较深
 */
public class IndicatorView extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#666666");

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        // 6dp converted to pixels; the same value is used as the margin on every side, so
        // neighbouring dots sit 12dp apart, e.g. density 3 gives 18px dots 36px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size, size, size, size);
            addView(dot, params);
            // After a rebuild the first dot is selected; a count of 0 leaves the row empty.
            setDotColor(i, i == 0 ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // The start dot is cleared before the next dot is set, so when both positions are equal
        // the dot still ends up selected.
        setDotColor(startPosition, COLOR_NORMAL);
        setDotColor(nextPosition, COLOR_SELECTED);
    }

    private void setDotColor(int position, int color) {
        // Positions outside the current children are ignored rather than failing, e.g. an index
        // left over from an earlier, longer page count.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        getChildAt(position).setBackground(drawable);
    }
}

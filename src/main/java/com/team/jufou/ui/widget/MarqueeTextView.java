/*
 * Single-line text view with marquee ellipsizing. TextView only animates a marquee while the view
 * is selected or focused. startScroll and stopScroll therefore just toggle selection.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字，startScroll 开始滚动，stopScroll 停止
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        // Using selection starts the marquee without giving the view input focus.
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
    }
}

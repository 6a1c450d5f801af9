/*
 * ViewPager that catches IllegalArgumentException thrown by ViewPager's own touch handling and
 * reports that event as unhandled. Every other event, and any other exception, passes through
 * unchanged.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片预览用的 ViewPager：页面中的图片缩放（多指触摸）时 ViewPager 可能抛出
 * "pointerIndex out of range"，此时忽略这次事件
 */
public class OnOffViewPager extends ViewPager {

    public OnOffViewPager(Context context) {
        super(context);
    }

    public OnOffViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Only IllegalArgumentException is caught; false tells the parent the event was not
            // intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // A swallowed event returns false, so that single event counts as not consumed and
            // later events are processed normally.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

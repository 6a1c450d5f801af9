/*
 * Sorts each scroll change of the WebView into one of three listener callbacks: top, bottom, or
 * anything in between. onScrollChanged first lets WebView do its own handling. It then compares
 * the vertical offset t with the scaled content height. No height is computed while no listener is
 * set.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动位置的 WebView：到顶、到底与其他滚动分别通知
 */
public class EnhanceWebView extends WebView {
    /**
     * The single listener, replaced by each setOnScrollChangeListener call; null turns the
     * classification off.
     */
    private OnScrollChangeListener onScrollChangeListener;

    public EnhanceWebView(Context context) {
        super(context);
    }

    public EnhanceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The override runs on every scroll, so without a listener it returns before reading any
        // sizes.
        if (onScrollChangeListener == null) {
            return;
        }
        // getContentHeight times the current scale gives the page height in view pixels, the same
        // unit as getHeight() and t.
        float contentHeight = getContentHeight() * getScale();
        // The top check wins first, so a page shorter than the view reports onPageTop at t 0 and
        // never onPageEnd there.
        if (t == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (contentHeight - (getHeight() + t) <= 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

/*
 * Stand-in for Banner 2.x (com.youth.banner): a ViewPager2 carousel over a BannerAdapter, with an
 * optional CircleIndicator. While started it moves to the next page every three seconds; every page
 * change goes to the indicator and to OnBannerListener.onBannerChanged.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

public class Banner extends FrameLayout {
    private static final long LOOP_TIME_MS = 3000;
    private final ViewPager2 pager;
    private final Runnable loop = this::nextPage;
    private BannerAdapter adapter;
    private CircleIndicator indicator;
    private OnBannerListener listener;
    private boolean started;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setCurrent(position);
                if (listener != null) listener.onBannerChanged(position);
            }
        });
    }

    public Banner setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnBannerListener(listener);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (indicator != null) indicator.setCount(adapter.getItemCount());
            }
        });
        pager.setAdapter(adapter);
        return this;
    }

    public Banner setIndicator(CircleIndicator indicator) {
        if (this.indicator != null) removeView(this.indicator);
        this.indicator = indicator;
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(indicator, lp);
        indicator.setCount(adapter != null ? adapter.getItemCount() : 0);
        indicator.setCurrent(pager.getCurrentItem());
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        if (adapter != null) adapter.setOnBannerListener(listener);
        return this;
    }

    public void start() {
        started = true;
        removeCallbacks(loop);
        postDelayed(loop, LOOP_TIME_MS);
    }

    public void stop() {
        started = false;
        removeCallbacks(loop);
    }

    private void nextPage() {
        if (!started) return;
        int count = adapter != null ? adapter.getItemCount() : 0;
        // Moving to the next page wraps from the last page straight back to page 0 by modulo, so
        // the pager animates backwards. The Banner library instead pads its adapter with extra
        // pages so that the loop continues forward without a jump.
        if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
        postDelayed(loop, LOOP_TIME_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }
}

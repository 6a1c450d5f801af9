/*
 * Stand-in for PatternLocker's PatternIndicatorView (com.github.ihsg.patternlocker): a small 3x3
 * grid that shows which cells (indexes 0..8) the last drawing hit.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final List<Integer> hitList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours are fixed and XML attributes are ignored, unlike the library's indicator, which
        // reads its normal, hit and error colours from attributes.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void updateState(List<Integer> hitList, boolean isError) {
        this.hitList.clear();
        if (hitList != null) this.hitList.addAll(hitList);
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean hit = hitList.contains(i);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(!hit ? Color.GRAY : isError ? Color.rgb(0xe5, 0x39, 0x35) : Color.rgb(0x06, 0xbf, 0xa7));
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell * 0.3f, paint);
        }
    }
}

/*
 * Stand-in for PatternLocker's PatternLockerView (com.github.ihsg.patternlocker): a 3x3 gesture
 * grid. A drag maps the cells it passes over to indexes 0..8 (row by row) and reports them through
 * OnPatternChangeListener; a second after the finger lifts the drawing is cleared.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    /**
     * The delay is fixed at one second, and auto-clearing cannot be turned off. The library's view
     * sets both through its freeze duration and enable-auto-clean attributes.
     */
    private static final long CLEAN_DELAY_MS = 1000;
    private final List<Integer> hitList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable autoClean = this::clearHitState;
    private OnPatternChangeListener listener;
    private boolean isError;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Line width and the normal, hit and error colours are fixed here. The library's view
        // reads them from XML attributes.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the current drawing in the error colour (isError) or the normal one. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        removeCallbacks(autoClean);
        hitList.clear();
        isError = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - 3 * cellSize()) / 2 + (index % 3 + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (getHeight() - 3 * cellSize()) / 2 + (index / 3 + 0.5f) * cellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cellSize() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(autoClean);
                hitList.clear();
                isError = false;
                if (listener != null) listener.onStart(this);
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!hitList.isEmpty()) {
                    if (listener != null) listener.onComplete(this, new ArrayList<>(hitList));
                    postDelayed(autoClean, CLEAN_DELAY_MS);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void hit(float x, float y) {
        float radius = cellSize() * 0.35f;
        for (int i = 0; i < 9; i++) {
            if (!hitList.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
                hitList.add(i);
                invalidate();
                if (listener != null) listener.onChange(this, new ArrayList<>(hitList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int hitColor = isError ? Color.rgb(0xe5, 0x39, 0x35) : Color.rgb(0x06, 0xbf, 0xa7);
        paint.setColor(hitColor);
        for (int i = 1; i < hitList.size(); i++) {
            int from = hitList.get(i - 1), to = hitList.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean hit = hitList.contains(i);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(hit ? hitColor : Color.GRAY);
            canvas.drawCircle(centerX(i), centerY(i), cellSize() * 0.3f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}

/*
 * Stand-in for LabelsView (com.donkingliang.labels): shows one TextView per label, wrapping them
 * into lines, and reports a click on a label to the OnLabelClickListener.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private final int space;
    private final List<String> labels = new ArrayList<>();
    private OnLabelClickListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacing is a fixed 8dp and the AttributeSet is not read. The library's LabelsView takes
        // its label text colour, size, background and word and line margins from XML attributes.
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        this.labels.clear();
        removeAllViews();
        if (labels == null) return;
        this.labels.addAll(labels);
        for (int i = 0; i < this.labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(this.labels.get(i));
            label.setTextColor(Color.DKGRAY);
            label.setPadding(space * 3 / 2, space / 2, space * 3 / 2, space / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.rgb(0xf0, 0xf0, 0xf0));
            background.setCornerRadius(space * 2);
            label.setBackground(background);
            label.setOnClickListener(v -> {
                if (listener != null) listener.onLabelClick(label, this.labels.get(position), position);
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            widest = Math.max(widest, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}

/*
 * A button whose background is a two-state color list rebuilt from two stored colors, one while
 * pressed and one otherwise. Construction picks the starting colors, and each setter replaces one
 * color and rebuilds the whole background.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.team.jufou.R;

/**
 * 按钮：正常 / 按下两种状态各有背景色
 */
public class StateButton extends AppCompatButton {
    private int normalBackgroundColor;
    private int pressedBackgroundColor;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局中给了纯色背景时用作两种状态的初始颜色，否则用主题色
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            // A plain color from the layout serves both states, so there is no pressed feedback
            // until setPressedBackgroundColor is called.
            normalBackgroundColor = ((ColorDrawable) background).getColor();
            pressedBackgroundColor = normalBackgroundColor;
        } else {
            normalBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
            pressedBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        }
        // This replaces whatever background the layout set, including non-color drawables.
        updateBackground();
    }

    public void setNormalBackgroundColor(int color) {
        normalBackgroundColor = color;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackgroundColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added before the empty state set because a StateListDrawable uses
        // the first entry that matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedBackgroundColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalBackgroundColor));
        setBackground(drawable);
    }
}

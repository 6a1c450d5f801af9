/*
 * Draws a text view's content in at most two lines when its layout spans two or more lines. The
 * first line is filled to the view width, and the second is cut with "..." when the remainder is
 * too wide. onDraw derives the line step from font metrics and spacing, and measureText chooses
 * between one line and two. getOneLine and getTwoLine find the cut points by measuring ever longer
 * prefixes. Single-line layouts use normal TextView drawing.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Without a layout yet, nothing is drawn.
        if (layout == null) {
            return;
        }
        if (layout.getLineCount() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // The line step is ceil(descent - ascent) times the spacing multiplier plus the extra
        // spacing, and it offsets the second baseline.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier()
                + layout.getSpacingAdd());
        measureText(getMeasuredWidth(), getText(), textHeight, canvas);
    }

    // 判断文本内容，当文本长度大于控件长度时，进行输出显示
    public void measureText(int viewWidth, CharSequence text, int textHeight,
                            Canvas canvas) {
        int w = viewWidth;
        TextPaint paint = getPaint();
        // super.onDraw is skipped on this path, so the current text color and drawable state are
        // applied to the paint here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        // 文本长度
        float textLength = StaticLayout.getDesiredWidth(text, paint);
        // 文本长度小于控件长度，直接显示
        if (textLength < w) {
            int len = text.length();
            // Drawn from x 0, with the baseline one text size below the top.
            canvas.drawText(text, 0, len, 0, paint.getTextSize(), paint);
        } else {
            // 第一行显示的内容长度
            CharSequence line1 = getOneLine(w, text, paint);
            int length = line1.length();
            canvas.drawText(line1, 0, length, 0, paint.getTextSize(), paint);
            // 第二行显示的内容长度
            if (length < text.length()) {
                // The part left after the first line goes to getTwoLine; if the first line took
                // all of it, only one line is drawn.
                CharSequence line2 = getTwoLine(w, text.subSequence(length, text.length()), paint);
                canvas.drawText(line2, 0, line2.length(), 0, paint.getTextSize() + textHeight, paint);
            }
        }
    }

    /**
     * second line
     * @param viewWidth TextView width
     * @param text     content
     * @param paint    Paint
     * @return the string of two line
     */
    public CharSequence getTwoLine(int viewWidth, CharSequence text,
                                   TextPaint paint) {
        int w = viewWidth;

        int len = text.length();
        String end = "...";
        float length0 = StaticLayout.getDesiredWidth(end, paint);

        // Grows the prefix one character at a time until it plus "..." would be wider than the
        // view. With w 100 and "..." 12 wide, a 9-character prefix 90 wide gives 102 > 100, so 8
        // characters plus "..." are returned.
        for (int i = 0; i < len; i++) {
            CharSequence line = text.subSequence(0, i);
            float length = StaticLayout.getDesiredWidth(line, paint);
            if (length + length0 > w) {
                return text.subSequence(0, i - 1) + end;
            }
        }

        // The whole remainder fits with room for "...", so it is returned without one.
        return text;
    }

    /**
     * first line
     * @param viewWidth TextView width
     * @param text     content
     * @param paint    Paint
     * @return the string of one line
     */
    public CharSequence getOneLine(int viewWidth, CharSequence text,
                                   TextPaint paint) {
        int w = viewWidth;
        int i, len;
        float length;

        len = text.length();
        CharSequence line = null;
        for (i = 0; i < len; i++) {
            line = text.subSequence(0, i);
            length = StaticLayout.getDesiredWidth(line, paint);
            // At the first prefix that reaches the width, its last character is dropped if the
            // overshoot is smaller than that character's width. With w 100, a 5-character prefix
            // 104 wide and a last character 10 wide, 4 < 10, so the first 4 characters are
            // returned.
            if (length >= w) {
                float lastWidth = StaticLayout.getDesiredWidth(text.subSequence(i - 1, i), paint);
                if (length - w < lastWidth) {
                    return text.subSequence(0, i - 1);
                } else {
                    return line;
                }
            }
        }

        // Reached only when no prefix shorter than the full text reaches the width; it holds all
        // but the last character, which measureText then draws on the second line.
        return line;
    }

}

/*
 * Text view that turns emotion codes in a string into images through EmotionUtils, sized from the
 * view's current text size.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.team.jufou.utils.EmotionUtils;

/**
 * 显示带表情的文字："[名称]" 显示为表情图片
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 表情都是静态图片，handler 与 isAnim 不影响显示
     */
    public void setSpanText(Handler handler, String text, boolean isAnim) {
        // Null text is treated as an empty string; getTextSize() is passed in pixels so the images
        // match the surrounding characters.
        setText(EmotionUtils.getEmotionContent(getContext(), getTextSize(), text == null ? "" : text));
    }
}

/*
 * Maps bracketed emoticon names to drawable resources in panel order and turns matching text into
 * image spans. getEmotionContent scans the text for bracketed tokens with a regular expression and
 * looks each one up through getImgByName. Known tokens are covered with an ImageSpan scaled to the
 * text size; unknown ones stay plain text.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.team.jufou.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字 "[名称]" 与表情图片的对应表，及把文字中的表情显示为图片
 */
public class EmotionUtils {

    /**
     * 表情名称 -> 图片资源，按表情面板中的顺序
     */
    public static final Map<String, Integer> EMOTION_STATIC_MAP = new LinkedHashMap<>();

    /**
     * Matches "[" then one or more non-bracket characters then "]". In "[[微笑]" only "[微笑]"
     * matches, so map keys must include their brackets.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        // LinkedHashMap iterates in insertion order, so the order of these lines is the order of
        // the map.
        EMOTION_STATIC_MAP.put("[微笑]", R.mipmap.emoji_00);
        EMOTION_STATIC_MAP.put("[撇嘴]", R.mipmap.emoji_01);
        EMOTION_STATIC_MAP.put("[色]", R.mipmap.emoji_02);
        EMOTION_STATIC_MAP.put("[发呆]", R.mipmap.emoji_03);
        EMOTION_STATIC_MAP.put("[得意]", R.mipmap.emoji_04);
        EMOTION_STATIC_MAP.put("[流泪]", R.mipmap.emoji_05);
        EMOTION_STATIC_MAP.put("[害羞]", R.mipmap.emoji_06);
        EMOTION_STATIC_MAP.put("[闭嘴]", R.mipmap.emoji_07);
        EMOTION_STATIC_MAP.put("[睡]", R.mipmap.emoji_08);
        EMOTION_STATIC_MAP.put("[大哭]", R.mipmap.emoji_09);
        EMOTION_STATIC_MAP.put("[尴尬]", R.mipmap.emoji_10);
        EMOTION_STATIC_MAP.put("[发怒]", R.mipmap.emoji_11);
        EMOTION_STATIC_MAP.put("[调皮]", R.mipmap.emoji_12);
        EMOTION_STATIC_MAP.put("[呲牙]", R.mipmap.emoji_13);
        EMOTION_STATIC_MAP.put("[惊讶]", R.mipmap.emoji_14);
        EMOTION_STATIC_MAP.put("[难过]", R.mipmap.emoji_15);
        EMOTION_STATIC_MAP.put("[酷]", R.mipmap.emoji_16);
        EMOTION_STATIC_MAP.put("[冷汗]", R.mipmap.emoji_17);
        EMOTION_STATIC_MAP.put("[抓狂]", R.mipmap.emoji_18);
        EMOTION_STATIC_MAP.put("[吐]", R.mipmap.emoji_19);
        EMOTION_STATIC_MAP.put("[偷笑]", R.mipmap.emoji_20);
        EMOTION_STATIC_MAP.put("[愉快]", R.mipmap.emoji_21);
        EMOTION_STATIC_MAP.put("[白眼]", R.mipmap.emoji_22);
        EMOTION_STATIC_MAP.put("[傲慢]", R.mipmap.emoji_23);
    }

    /**
     * @return 表情图片资源，不是表情返回 -1
     */
    public static int getImgByName(String imgName) {
        Integer res = EMOTION_STATIC_MAP.get(imgName);
        return res == null ? -1 : res;
    }

    /**
     * 把文字中的 "[名称]" 显示为表情图片（文字本身不变，原有样式保留）
     *
     * @param textSize 文字大小（像素），表情与文字同高
     */
    public static SpannableString getEmotionContent(Context context, float textSize, CharSequence source) {
        // Wrapping the source keeps spans it already carries, and the new spans are added to this
        // copy.
        SpannableString spannable = new SpannableString(source);
        Matcher matcher = EMOTION_PATTERN.matcher(spannable);
        // Emoticons are drawn at 1.3 times the text size, e.g. 40 px text gives 52 px squares.
        int size = (int) (textSize * 1.3f);
        while (matcher.find()) {
            int res = getImgByName(matcher.group());
            if (res == -1) {
                // A bracketed token that is not a known name, such as "[abc]", stays as text, and
                // the scan continues after it.
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            // A resource that fails to load is skipped in the same way.
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            // Exclusive at both ends, so the image covers exactly the matched characters.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

/*
 * Converts Chinese text to pinyin with pinyin4j, using one shared output format: lowercase, no
 * tone marks, and ü written as v. toPinyin turns one character into its first reading, or null for
 * anything that is not Chinese. The public methods build initials, full spellings and an index
 * letter from it, and isChinese(char) is the CJK block test behind both toPinyin and the string
 * check.
 */
package com.team.jufou.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（通讯录 A-Z 索引与拼音搜索）
 */
public class PinyinUtil {

    /**
     * Configured once in the static block and shared by every call.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V and no tones, 女 comes out as "nv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 汉字的拼音（多音字取第一个读音），不是汉字返回 null
     */
    private static String toPinyin(char c) {
        if (!isChinese(c)) {
            return null;
        }
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // Returns null when pinyin4j gives no reading, and otherwise only the first reading of
            // a character with several.
            return pinyin == null || pinyin.length == 0 ? null : pinyin[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 每个汉字取拼音首字母，其他字符原样保留，如 "张三abc" -> "zsabc"
     */
    public static String getFirstSpell(String chinese) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String pinyin = toPinyin(c);
            if (pinyin != null) {
                builder.append(pinyin.charAt(0));
            } else {
                builder.append(c);
            }
        }
        // trim removes only leading and trailing whitespace; spaces inside the text are kept.
        return builder.toString().trim();
    }

    /**
     * 全拼，其他字符原样保留，如 "张三" -> "zhangsan"
     */
    public static String getFullSpell(String chinese) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String pinyin = toPinyin(c);
            // Spellings are joined with no separator, so 西安 gives "xian".
            builder.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return builder.toString().trim();
    }

    /**
     * 索引字母：首字的拼音首字母或英文首字母（大写），其他返回 "#"
     */
    public static String getPinYinFristHeadChar(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "#";
        }
        // Uses the first non-blank character. "  张三" gives 张, then "zhang", then "Z"; "abc" gives
        // "A"; "1abc" gives "#".
        char first = str.trim().charAt(0);
        String pinyin = toPinyin(first);
        char letter = pinyin != null ? pinyin.charAt(0) : first;
        // Only ASCII letters produce an index. Digits, symbols, other scripts and Chinese
        // characters with no reading all map to "#".
        if ((letter >= 'a' && letter <= 'z') || (letter >= 'A' && letter <= 'Z')) {
            return String.valueOf(Character.toUpperCase(letter));
        }
        return "#";
    }

    /**
     * 是否全部为汉字
     */
    public static boolean isChinese(String str) {
        // Null or empty input returns false, and a single non-Chinese character, including a
        // space, makes the whole string false.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (!isChinese(c)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Only these three blocks count. CJK characters outside them, including any stored as
        // surrogate pairs, are treated as non-Chinese.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }
}

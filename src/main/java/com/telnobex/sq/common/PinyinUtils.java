package com.telnobex.sq.common;

import java.util.Locale;

/**
 * Index letters for lists sorted by pinyin.
 */
public class PinyinUtils {

    /** The upper-case first letter of the text's pinyin ("人民路店" gives "R"), or "#" when it is no letter. */
    public static String getFirstLetter(String text) {
        String pinyin = PinyinConverter.getInstance().toPinyin(text.substring(0, 1));
        char c = pinyin.toUpperCase(Locale.ROOT).charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}

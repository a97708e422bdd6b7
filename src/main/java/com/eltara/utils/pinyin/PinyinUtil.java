package com.eltara.utils.pinyin;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Chinese text as pinyin (upper case, no separators); other characters are kept as they are.
 */
public class PinyinUtil {

    private static final PinyinUtil INSTANCE = new PinyinUtil();

    private PinyinUtil() {
    }

    public static PinyinUtil getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(Pinyin.toPinyin(text.charAt(i)));
        }
        return builder.toString();
    }
}

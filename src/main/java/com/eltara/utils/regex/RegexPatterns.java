/*
 * Holds the shared regex strings and compiled patterns used by the extractor and phone helpers.
 * Most are unanchored, so callers choose between find() for scanning and matches() for whole
 * strings.
 */
package com.eltara.utils.regex;

import java.util.regex.Pattern;

public class RegexPatterns {

    public static String LOWER_NAME_REGEX = "[a-z0-9\\_]{2,}";
    /**
     * With find(), a run longer than 40 is split, e.g. 45 digits yield a 40-character match, then
     * a 5-character one.
     */
    public static String NAME_REGEX = "[0-9a-zA-Z\\-\\_]{5,40}";
    public static String NAME_FULL_REGEX = "^[0-9a-zA-Z\\-\\_]{5,40}$";
    public static String ID_REGEX = "[0-9a-zA-Z\\_]{13,40}";
    public static String MIXED_ID_REGEX = "(?![0-9a-zA-Z]+$)[0-9a-zA-Z\\_]{13,40}";

    /**
     * emoji表情
     */
    public static Pattern EMOJI_PATTERN = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");

    public static Pattern DIGITS_PATTERN = Pattern.compile("[0-9]+");
    /**
     * 邮箱
     */
    public static Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * 小写字母、数字和下划线
     */
    public static Pattern LOWER_NAME_PATTERN = Pattern.compile(LOWER_NAME_REGEX);
    /**
     * 数字、大小写字母、横线和下划线组合，长度5到40个字符
     */
    public static Pattern NAME_PATTERN = Pattern.compile(NAME_REGEX);
    public static Pattern ID_PATTERN = Pattern.compile(ID_REGEX);
    public static Pattern LETTERS_PATTERN = Pattern.compile("[a-zA-Z]+");
    public static Pattern ALNUM_PATTERN = Pattern.compile("^[A-Za-z0-9]+$");
}

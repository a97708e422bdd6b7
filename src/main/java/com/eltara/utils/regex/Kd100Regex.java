/*
 * Holds the shared regular expressions, both as strings and as precompiled patterns, for tracking
 * numbers, company codes, emails, emoji and letter-only or alphanumeric text.
 */
package com.eltara.utils.regex;

import java.util.regex.Pattern;

/**
 * 正则
 */
public class Kd100Regex {

    /**
     * Unanchored, so find() picks runs of 5 to 40 letters, digits, hyphens or underscores out of
     * longer text.
     */
    public static String EXPRESS_REGEX_STR = "[0-9a-zA-Z\\-\\_]{5,40}";
    public static String EXPRESS_REGEX_STR_10_40 = "[0-9a-zA-Z\\-\\_]{10,40}";
    public static String EXPRESS_REGEX_STR_IN_EXPRESSCONTENT = "[0-9a-zA-Z\\_]{13,40}";
    public static String EXPRESS_REGEX_STR_IN_EXPRESSCONTENT_2 = "(?![0-9a-zA-Z]+$)[0-9a-zA-Z\\_]{13,40}";

    public static String COMPANY_REGEX_STR = "[a-z0-9\\_]{2,}";
    public static String BEST_MATCH_EXPRESS_REGEX_STR = "^[0-9a-zA-Z\\-\\_]{5,40}$";

    //emoji表情
    public static Pattern EMOJIPATTERN = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
    public static Pattern NUMBERPATTERN = Pattern.compile("[0-9]+");
    public static Pattern EMAILPATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * Compiled once when the class loads, so later reassigning a string field does not change
     * these patterns.
     */
    public static Pattern COMPANYCODEPATTERN = Pattern.compile(COMPANY_REGEX_STR);
    public static Pattern EXPRESSNUMBERPATTERN = Pattern.compile(EXPRESS_REGEX_STR);
    public static Pattern EXPRESSNUMBERPATTERN_10_40 = Pattern.compile(EXPRESS_REGEX_STR_10_40);
    public static Pattern EXPRESSNUMBERPATTERN_IN_CONTENT = Pattern.compile(EXPRESS_REGEX_STR_IN_EXPRESSCONTENT);
    public static Pattern PURECHARACTERPATTERN = Pattern.compile("[a-zA-Z]+"); //纯字母

    public static Pattern ENGWORDANDDIGITAL = Pattern.compile("^[A-Za-z0-9]+$");// 只包含英文字母或数字
}

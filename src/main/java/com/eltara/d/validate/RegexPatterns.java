/*
 * Shared regex strings and compiled patterns for the validators. The Pattern fields are compiled
 * once when the class loads, so reassigning a regex string afterwards does not change the pattern
 * built from it.
 */
package com.eltara.d.validate;

import java.util.regex.Pattern;

public class RegexPatterns {
    public static String lowerAlnumRegex = "[a-z0-9\\_]{2,}";
    public static String trackingRegex = "[0-9a-zA-Z\\-\\_]{5,40}";
    public static String trackingStrictRegex = "^[0-9a-zA-Z\\-\\_]{5,40}$";
    public static String longNumberRegex = "[0-9a-zA-Z\\_]{13,40}";
    /**
     * The lookahead refuses any start position from which only letters and digits run to the end
     * of the input.
     */
    public static String mixedLongRegex = "(?![0-9a-zA-Z]+$)[0-9a-zA-Z\\_]{13,40}";

    public static Pattern emojiPattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
    public static Pattern digitsPattern = Pattern.compile("[0-9]+");
    public static Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    public static Pattern lowerAlnumPattern = Pattern.compile(RegexPatterns.lowerAlnumRegex);
    public static Pattern trackingPattern = Pattern.compile(RegexPatterns.trackingRegex);
    public static Pattern longNumberPattern = Pattern.compile(RegexPatterns.longNumberRegex);
    public static Pattern lettersPattern = Pattern.compile("[a-zA-Z]+");
    public static Pattern alnumStrictPattern = Pattern.compile("^[A-Za-z0-9]+$");
}

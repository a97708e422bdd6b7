/*
 * Checks words for Chinese text or letters and digits only, and pulls a station name out of a
 * parcel SMS.
 */
package com.eltara.utils.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 某些词的正则校验
 */
public class WordRegx {

    /**
     * 当前字符串是否包含中文
     */
    public static boolean isContainChinese(String word){
        // find() on one character class, so a single CJK character or listed full-width
        // punctuation mark is enough.
        return MatcherUtil.isNonEmpty(word) && MatcherUtil.match(word,"[\\u4e00-\\u9fa5\\！\\，\\。\\（\\）\\《\\》\\“\\”\\？\\：\\；\\【\\】]");
    }

    /**
     * 是否只包含字母与数字
     */
    public static boolean isOnlyContainsEngWordOrDigital(String word){
        // ENGWORDANDDIGITAL is anchored, so find() still needs the whole word to be letters or
        // digits.
        return MatcherUtil.isNonEmpty(word) && MatcherUtil.match(word,Kd100Regex.ENGWORDANDDIGITAL);
    }


    /**
     * 提取短信中包含的站点信息
     */
    public static String extractExpress(String smsContent) {

        Pattern p = Pattern.compile("\\](.*?)(?=，)");
        Pattern p2 = Pattern.compile("(?<=暂存在)[^,]*(?=，)");//暂存在xxx，
        Pattern p3 = Pattern.compile("(?<=已由后)[^,]*(?=，)");//包裹已由后[xxx]xxx，
        Pattern p4 = Pattern.compile("(?<=已放入)[^,]*(?=，)");
        Pattern p5 = Pattern.compile("\\[(.*?)](?:.*?\\[(.*?)]|$)");//[地区][编号] 已由【[编号]某人】放入[某站点]，

        Matcher matcher = p.matcher(smsContent);
        Matcher matcher2 = p2.matcher(smsContent);
        Matcher matcher3 = p3.matcher(smsContent);
        Matcher matcher4 = p4.matcher(smsContent);
        Matcher matcher5 = p5.matcher(smsContent);

        // The first hit wins; this one returns from ']' to the first full-width comma, bracket
        // included, while the lookbehind patterns return only text after their marker.
        if (matcher.find()) {
            return matcher.group(0);
        } else if (matcher2.find()) {
            return matcher2.group(0);
        } else if (matcher3.find()) {
            return matcher3.group(0);
        } else if (matcher4.find()) {
            return matcher4.group(0);
        } else if (matcher5.find()) {
            // Group 1 is the first bracket pair's content, e.g. "A" for "[A][B]".
            return matcher5.group(1);
        }
        return null;
    }
}

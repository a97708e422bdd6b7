package com.eltara.utils.regex;

import com.eltara.utils.filter.EmptyCheck;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则匹配工具类
 */
public class MatcherUtil {


    /**
     * 判断字符是否非空
     *
     * @param data  原始字符
     * @return true:非空
     */
    static boolean isNonEmpty(String data) {
        return !new EmptyCheck().check(data);
    }

    /**
     * 当前字符串是否包含固定的正则
     * @param sourceData 原始字符串
     * @param regx 寻找正则
     */
    static boolean match(String sourceData, String regx) {
        // Compiles on every call. find() succeeds on a partial match unless regx is anchored with
        // ^ and $.
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(sourceData);
        return matcher.find();
    }

    /**
     * 当前字符串是否包含固定的正则
     * @param sourceData 原始字符串
     * @param regxPattern 寻找正则
     */
    static boolean match(String sourceData, Pattern regxPattern) {
        // Same as above, but with a precompiled pattern, so nothing is compiled per call.
        Matcher matcher = regxPattern.matcher(sourceData);
        return matcher.find();
    }
}

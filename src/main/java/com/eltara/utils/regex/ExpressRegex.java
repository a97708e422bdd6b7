/*
 * Pulls likely parcel tracking numbers out of free text, using Kd100Regex patterns to find runs of
 * letters, digits, hyphens and underscores. Each getExpressNumber variant scans the text on its
 * own and ranks the candidates by length. The second and third variants use PhoneRegex.isCellPhone
 * to push aside 11-character runs that look like mobile numbers. getExpressNumberList supplies
 * filtered 10-to-40-character candidates to getExpressNumber2, and the last two methods validate a
 * single company code or number.
 */
package com.eltara.utils.regex;

import android.text.TextUtils;

import com.eltara.utils.filter.EmptyCheck;
import com.eltara.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快递单号相关的正则
 */
public class ExpressRegex {

    /**
     * 获取字符串中的快递号（取最长的，长度相同时取最后一个）
     */
    public static String getExpressNumber(String srcMessage){
        if(TextUtils.isEmpty(srcMessage))return null;
        String expressNumber = null;
        // Starting at 1 with a >= test lets a candidate replace the current one when it is at
        // least as long, so the last of equally long runs wins: in "12345 67890" both are 5 long
        // and "67890" is returned.
        int length = 1;
        Matcher matcher44 = Kd100Regex.EXPRESSNUMBERPATTERN.matcher(srcMessage);
        while (matcher44.find()) {
            String short_message_str = matcher44.group();
            if (short_message_str != null){
                // A run made only of letters, such as an English word, is never taken as a number.
                if(Kd100Regex.PURECHARACTERPATTERN.matcher(short_message_str).matches())continue;
            }
            if (short_message_str != null && short_message_str.length() >= length) {
                length = short_message_str.length();
                expressNumber = short_message_str;
            }
        }
        return expressNumber;
    }

    public static String getExpressNumber2(String message){
        List<String> expressNumberList = getExpressNumberList(message);
        if(expressNumberList!=null && !expressNumberList.isEmpty()){
            // Sorts longest first; Collections.sort is stable, so runs of equal length keep their
            // order in the text.
            Collections.sort(expressNumberList, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    if(s.length() < t1.length()){
                        return 1;
                    }else if (s.length() > t1.length()){
                        return -1;
                    }
                    return 0;
                }
            });
            // An 11-character leader may be a mobile number: a lone candidate is returned as is,
            // otherwise the first shorter one wins, so "13812345678" and "1234567890" yield
            // "1234567890".
            if(expressNumberList.get(0).length() == 11) {
                if(expressNumberList.size() == 1)return expressNumberList.get(0);
                for (int i = 1; i < expressNumberList.size(); i++) {
                    if (expressNumberList.get(i).length() != 11) return expressNumberList.get(i);
                }
                // Reached only when every candidate is 11 characters; the first one isCellPhone
                // rejects is taken, and if all look like mobile numbers the first one is returned
                // below.
                for (int i = 0; i < expressNumberList.size(); i++) {
                    if (!PhoneRegex.isCellPhone(expressNumberList.get(i))) return expressNumberList.get(i);
                }
            }
            return expressNumberList.get(0);
        }
        return "";
    }

    /**
     * 内容越长的运单号，可信度越高。因为出现那么长的运单号的可能性小！
     */
    public static String getExpressNumber3(String message){
        if(TextUtils.isEmpty(message))return null;
        Matcher matcher44 = Kd100Regex.EXPRESSNUMBERPATTERN.matcher(message);
        List<String> phoneNumberList = new ArrayList<>();
        List<String> elevenNumberList = new ArrayList<>();
        List<String> ExpressList = new ArrayList<>();
        while (matcher44.find()) {
            String short_message_str = matcher44.group();
            if (short_message_str == null) continue;
            if(Kd100Regex.PURECHARACTERPATTERN.matcher(short_message_str).matches())continue;
            int shortlength = short_message_str.length();
            // Buckets candidates by length, ranked below as longer than 11, then shorter than 11,
            // then exactly 11.
            if(shortlength == 11 ){
                elevenNumberList.add(short_message_str);
            }else if( shortlength > 11){
                ExpressList.add(short_message_str);
            }else {
                phoneNumberList.add(short_message_str);
            }

        }
        // Any run longer than 11 outranks the rest: for "13812345678" and "SF1234567890123" the
        // 15-character run is returned.
        if(ExpressList.size()>0){
            Collections.sort(ExpressList, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    if(s.length() < t1.length()){
                        return 1;
                    }else if (s.length() > t1.length()){
                        return -1;
                    }
                    return 0;
                }
            });
            return ExpressList.get(0);//返回最长的那个
        }else {
            // Without such runs the longest 5-to-10-character run beats any 11-character one.
            if(phoneNumberList.size()>0){
                Collections.sort(phoneNumberList, new Comparator<String>() {
                    @Override
                    public int compare(String s, String t1) {
                        if(s.length() < t1.length()){
                            return 1;
                        }else if (s.length() > t1.length()){
                            return -1;
                        }
                        return 0;
                    }
                });
                return phoneNumberList.get(0);
            }else {
                for (int i = 1; i < elevenNumberList.size(); i++) {
                    if (elevenNumberList.get(i).length() != 11) return elevenNumberList.get(i);
                }
                // Among 11-character runs only, the first that isCellPhone rejects is returned,
                // else the first one, else an empty string.
                for (int i = 0; i < elevenNumberList.size(); i++) {
                    if (!PhoneRegex.isCellPhone(elevenNumberList.get(i))) return elevenNumberList.get(i);
                }
                if(elevenNumberList.size()>0){
                    return elevenNumberList.get(0);
                }
                return "";
            }
        }
    }
    /**
     * 获取字符串中的快递号列表
     * 排除至少4个字母连续的： isFourConsecutiveLetters
     * 排除非数字字符超过两个的： isWithinTwoConsecutiveLetters
     */
    public static List<String>  getExpressNumberList(String srcMessage){
        List<String> expressNumberList = new ArrayList<>();
        if(TextUtils.isEmpty(srcMessage))return expressNumberList;
        // Each match is capped at 40 characters, so a 45-character run yields one 40-character
        // candidate and its 5-character tail is too short to match.
        Matcher matcher10_40 = Kd100Regex.EXPRESSNUMBERPATTERN_10_40.matcher(srcMessage);
        while (matcher10_40.find()) {
            String short_message_str = matcher10_40.group();
            LogUtils.e("getExpressNumberList:"+short_message_str);
            if(isFourConsecutiveLetters(short_message_str))continue;
            // After runs with four letters in a row are dropped, a run is kept only with at most
            // two non-digits: "AB12345678" stays, "ABC1234567" goes.
            if(!isWithinTwoConsecutiveLetters(short_message_str))continue;
            expressNumberList.add(short_message_str);
        }
        return expressNumberList;
    }

    /**
     * 是否有三个及以上连续的字母
     */
    private static boolean isThreeConsecutiveLetters(String text) {
        if(new EmptyCheck().check(text))return false;
        Pattern pattern = Pattern.compile("[a-zA-Z]{3,}");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 是否有四个及以上连续的字母
     */
    private static boolean isFourConsecutiveLetters(String text) {
        if(new EmptyCheck().check(text))return false;
        Pattern pattern = Pattern.compile("[a-zA-Z]{4,}");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }


    /**
     * 校验非数字字符是否最多两个
     * 格式：^(?:\d*\D){0,2}\d*$
     */
    private static boolean isWithinTwoConsecutiveLetters(String text) {
        if(new EmptyCheck().check(text))return false;
        // Each group repetition eats digits then one non-digit, at most twice, and the anchors
        // force the rest to be digits, so "1-2_3" passes and "1-2-3-4" fails.
        Pattern pattern = Pattern.compile("^(?:\\d*\\D){0,2}\\d*$");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 校验公司编号
     */
    public static boolean isExpComNumberOk(String expComNumber){
        if(new EmptyCheck().check(expComNumber))return false;
        // The whole code must be two or more lowercase letters, digits or underscores: "sf"
        // passes, "SF" and "s" fail.
        return Kd100Regex.COMPANYCODEPATTERN.matcher(expComNumber).matches();
    }


    /**
     * 是否匹配快递单号格式
     */
    public static boolean isExpressFit(String exp){
        // Needs non-empty text that is not letters only and that as a whole is 5 to 40 allowed
        // characters: "AB-123" fits, "ABCDE" does not.
        return MatcherUtil.isNonEmpty(exp)
                && !MatcherUtil.match(exp,"^[a-zA-Z]+$")
                && MatcherUtil.match(exp, Kd100Regex.BEST_MATCH_EXPRESS_REGEX_STR);
    }

}

/*
 * Checks, extracts and masks phone-number strings with regular expressions. isMobile requires
 * exactly 11 digits: a 1, then a non-zero digit, then nine more. maskPhone relies on that test,
 * and ExpressNumberExtractor uses it too.
 */
package com.eltara.utils.regex;

import android.text.TextUtils;

import app.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    public static final String PHONE_MASK_REGEX = "(\\d{3})\\d{4}(\\d{4})";
    public static final String MASK_REPLACEMENT = "$1****$2";

    /**
     * 手机号脱敏
     * 如果不是手机号，脱敏字段123456789=======>***6789
     *
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        if (StringUtils.isBlank(phone)) return "";
        // Values already containing '*' come back unchanged, so a masked value is not masked
        // again; a mobile number keeps its first 3 and last 4 digits, e.g. "13812345678" becomes
        // "138****5678".
        if (phone.contains("*")) return phone;
        if (PhoneUtils.isMobile(phone)) {
            return phone.replaceAll(PHONE_MASK_REGEX, MASK_REPLACEMENT);
        }
        if (phone.length() > 4) {
            return "***" + phone.substring(phone.length() - 4);
        }
        return phone;
    }

    public static String extractPhone(String text) {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        // The pattern is unanchored, so the first 11 digits of a longer run are returned, e.g.
        // "138123456789" gives "13812345678".
        Pattern pattern = Pattern.compile("(1[1-9]\\d{9})");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * 是否是手机号
     */
    public static boolean isMobile(String mobileNumber) {
        if (mobileNumber == null) {
            return false;
        }
        return mobileNumber.matches("^1[1-9][0-9]{9}$");
    }

    /**
     * 是否是数字格式，如手机号，区号，退件编号等
     */
    public static boolean isNumberLike(String str) {
        if (TextUtils.isEmpty(str) || str.length() > 20) {
            return false;
        }

        Pattern p = Pattern.compile("[\\d,-]+");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 宽松的固话验证规则：区号-主机号-分机号
     */
    public static boolean isLooseLandline(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // 区号3-4、主机号3-4、分机号4
        Pattern p = Pattern.compile("\\d{3,4}[-]?\\d{3,4}[-]?\\d{4}");
        // Hyphens are optional, so 10 to 12 bare digits also match, including an 11-digit mobile
        // such as "13812345678".
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * 用横线连接的手机号码
     *
     * @param value 电话号码
     */
    public static boolean isHyphenPhone(String value) {
        // matches() needs the whole string; a null value throws NullPointerException here and in
        // isAreaLandline.
        return value.matches("\\d{3,4}-\\d{3,4}-\\d{4}");
    }

    /**
     * 用横线分割的区号+固话
     */
    public static boolean isAreaLandline(String value) {
        return value.matches("\\d{3,4}-\\d{7,8}");
    }

}

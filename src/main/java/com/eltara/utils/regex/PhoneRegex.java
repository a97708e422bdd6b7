/*
 * Checks and extracts phone-related text: mobile and fixed-line numbers, links, car plates,
 * identity numbers and pickup-station names in parcel messages. Most checks match the whole
 * string. extractPhone and extractStation search inside longer text and return an empty string
 * when nothing is found. Several short methods at the end only delegate to isCellPhone,
 * isTelePhone, desensitizedPhone or UrlRegex.
 */
package com.eltara.utils.regex;

import android.text.TextUtils;

import com.eltara.utils.string.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 和手机号码相关的正则
 */
public class PhoneRegex {

    private static final String SplitFlag = ",";

    public static final String PHONE_BLUR_REGEX = "(\\d{3})\\d{4}(\\d{4})";
    public static final String PHONE_BLUR_REPLACE_REGEX = "$1****$2";

    /**
     * 是否为固话号码或者平台分机号
     */
    public static boolean isFixedOrInventPhone(String str) {
        // Accepts up to 20 characters of digits, commas and hyphens only, such as
        // "010-1234567,123".
        if (TextUtils.isEmpty(str) || str.length() > 20) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("[\\d" + SplitFlag + "-]+");// 字符串含数字、逗号和横线

            return pattern.matcher(str).matches();
        }
    }

    /**
     * 仅检查是否为固话号码
     */
    public static boolean isFixedPhone(String telePhone) {
        if (TextUtils.isEmpty(telePhone)) return false;
        // Matches 3-4, 3-4 and 4 digits with optional hyphens, so "010-1234-5678" passes and so
        // does a plain 11-digit run.
        Pattern pattern = Pattern.compile("\\d{3,4}[-]?\\d{3,4}[-]?\\d{4}");
        return pattern.matcher(telePhone).matches();
    }

    /**
     * 是否为手机号码
     */
    public static boolean isCellPhone(String mobile) {
        // Eleven digits starting with 1 and a second digit from 1 to 9, as in "13812345678".
        return mobile != null && mobile.matches("^1[1-9][0-9]{9}$");
    }

    /**
     * 是否为网址
     */
    public static boolean isUrl(String url) {
        return url != null && url.matches("([a-zA-Z][\\w+.\\-]*://)?[\\w\\d\\-]+(\\.[\\w\\d\\-]+)+(:\\d+)?(/[\\w\\d\\-./?%&=]*)?");
    }


    /**
     * 是否为固定电话
     */
    public static boolean isTelePhone(String telephone){
        // Unlike isFixedPhone the hyphen is required; isTelephone adds the empty check before
        // calling this.
        Pattern pattern= Pattern.compile("\\d{3,4}-\\d{7,8}");
         return  pattern.matcher(telephone).matches();
    }

    /**
     * 3/4-3/4-4 模式的电话号码
     * @param telephone  输入的电话号码
     */
    public static boolean isPhone(String telephone){
        Pattern pattern= Pattern.compile("\\d{3,4}-\\d{3,4}-\\d{4}");
        return  pattern.matcher(telephone).matches();
    }


    /**
     * 从字符中提取手机号
     */
    public static String extractPhone(String content) {
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        // Unanchored, so the match may sit inside a longer digit run.
        Pattern pattern = Pattern.compile("(1[1-9]\\d{9})");//以1开头的11位手机号
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {//只取第一个匹配的号码
            return matcher.group();
        }
        return "";
    }

    /**
     * 提取站点，可能是代收点，菜鸟驿站，或者营业网点地址
     */
    public static String extractStation(String info) {
        if (StringUtils.isEmpty(info)) {
            return "";
        }
        try {
            // Full-width commas become ASCII ones, so each split on "," below ends the name at
            // either kind of comma.
            info = info.replaceAll("，", ",");
            // When splitting on a marker gives exactly two pieces, the text after it up to the
            // next comma is returned with ']' removed; markers are tried in a fixed order and the
            // first hit wins.
            if (info.split("代收点").length == 2) {//短信中含有“代收点”，则取下一个","号之前的内容
                String[] strSplit = info.split("代收点");
                if (strSplit[1].split(",").length > 0) {
                    return strSplit[1].split(",")[0].replace("]", "");
                }
            }
            if (info.split("暂存至").length == 2) {
                String[] strSplit = info.split("暂存至");
                if (strSplit[1].split(",").length > 0) {
                    return strSplit[1].split(",")[0].replace("]", "");
                }
            }

            if (info.split("已由").length == 2) {
                String[] strSplit = info.split("已由");
                if (strSplit[1].split(",").length > 0) {
                    return strSplit[1].split(",")[0].replace("]", "");
                }
            }
            // Here any ']' characters are kept in the result.
            if (info.split("已放入").length == 2) {
                String[] strSplit = info.split("已放入");
                if (strSplit[1].split(",").length > 0) {
                    return strSplit[1].split(",")[0];
                }
            }

            // Fallback for text that splits into three pieces at ']': the text after '[' in the
            // second piece is returned, so "[A]B[C] D" gives "C".
            if (info.split("]").length == 3) {// 例：[城市]某营业部[编号] 已由[手机号] 投柜到达您处
                String[] strSplit = info.split("]");
                if (strSplit[1].split("\\[").length == 2) {
                    return strSplit[1].split("\\[")[1];
                }
            }

        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 脱敏电话号码
     *
     * @param phone 电话号码
     * @return 脱敏后的电话号码
     */
    public static String desensitizedPhone(String phone) {
        if (StringUtils.isEmpty(phone)) return "";
        // Text that already contains '*' is returned unchanged.
        if (phone.contains("*")) return phone;
        if (isCellPhone(phone)) {
            // Keeps the first three and last four digits: "13812345678" becomes "138****5678".
            return phone.replaceAll(PHONE_BLUR_REGEX, PHONE_BLUR_REPLACE_REGEX);
        } else {
            // Other numbers longer than four characters keep only their last four: "0101234567"
            // becomes "***4567".
            return phone.length() > 4 ? "***" + phone.substring(phone.length() - 4) : phone;
        }
    }

    // ---- names the callers of RegexUtils/RegexUtil use ----

    public static boolean isMobile(String mobile) {
        return isCellPhone(mobile);
    }

    public static boolean isMobilePhone(String mobile) {
        return isCellPhone(mobile);
    }

    public static boolean isMobileNumber(String mobile) {
        return isCellPhone(mobile);
    }

    public static boolean isTelephone(String telephone) {
        return !TextUtils.isEmpty(telephone) && isTelePhone(telephone);
    }

    /**
     * A mobile number or a fixed-line number.
     */
    public static boolean isPhoneNumber(String phone) {
        // Both checks return false for null or empty input.
        return isCellPhone(phone) || isFixedPhone(phone);
    }

    public static String maskPhone(String phone) {
        return desensitizedPhone(phone);
    }

    public static String maskPhoneNumber(String phone) {
        return desensitizedPhone(phone);
    }

    public static String mask(String phone) {
        return desensitizedPhone(phone);
    }

    /**
     * The number without spaces, as it is shown and sent.
     */
    public static String formatPhone(String phone) {
        // "138 1234 5678" becomes "13812345678"; null gives an empty string.
        return phone == null ? "" : phone.replaceAll("\\s", "");
    }

    /**
     * 车牌号：省份简称 + 字母 + 5 或 6 位字母数字
     */
    public static boolean isCarPlate(String text) {
        // One CJK character, one uppercase letter, then 5 or 6 uppercase letters or digits: 7 or 8
        // characters in all.
        return text != null && text.matches("^[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}$");
    }

    /**
     * 身份证号：18 位（末位可为 X）或 15 位数字
     */
    public static boolean isIdCardNo(String text) {
        return text != null && text.matches("^\\d{17}[\\dXx]$|^\\d{15}$");
    }

    /**
     * Copied text the clipboard monitor does not scan for tracking numbers: web and app links.
     */
    public static boolean isSpecialContent(String content) {
        if (content == null) {
            return false;
        }
        String text = content.trim().toLowerCase();
        return text.startsWith("http://") || text.startsWith("https://") || text.startsWith("kuaidi100://");
    }

    public static boolean isScanLoginUrl(String url) {
        return UrlRegex.isScan2Login(url);
    }
}

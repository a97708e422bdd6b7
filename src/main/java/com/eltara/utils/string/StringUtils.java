/*
 * Static string helpers: empty checks that treat the literal "null" as empty, truncation, pattern
 * tests for QQ numbers, URLs, passwords and keyword-laden input, digit extraction, phone masking
 * and comparison, thousands grouping and an SMS count. The methods are independent of each other;
 * several route input through isEmpty first, so null, "" and "null" take one path.
 */
package com.eltara.utils.string;

import android.text.Editable;
import android.text.TextUtils;

import com.eltara.utils.filter.EmailCheck;
import com.eltara.utils.regex.PhoneRegex;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class StringUtils {

    /**
     * Keeps six characters plus "..."; text of five or fewer returns unchanged, while exactly six
     * still gets the suffix, e.g. "abcdef" becomes "abcdef...".
     */
    public static String getTitle(String e) {
        if (isEmpty(e)) {
            return "";
        }
        if (e.length() < 6) {
            return e;
        }

        return e.substring(0, 6) + "...";
    }

    /**
     * A count of 0 turns any non-empty text into "...".
     */
    public static String getTitle(String e, int count) {
        if (isEmpty(e)) {
            return "";
        }
        if (e.length() < count) {
            return e;
        }

        return e.substring(0, count) + "...";
    }

    /**
     * Returns 1 if any element read with optLong equals item, else -1; elements that are not
     * numbers read as 0, so an item of 0 matches them.
     */
    public static int checkHasItem(JSONArray jsonArray,long item){
        if (jsonArray==null)
            return -1;
        for (int i=0;i<jsonArray.length();i++){
            if (item==jsonArray.optLong(i)){
                return 1;
            }
        }
        return -1;
    }

    /**
     * 判断String是否为空，避免"null"String字符串
     *
     * @param content 字符串
     * @return 是否为空字符串
     */
    public static boolean isEmpty(String content) {
        if ("null".equals(content)) return true;
        return TextUtils.isEmpty(content);
    }

    /**
     * 判断输入框是否为空
     *
     * @param et 输入框编辑内容
     * @return 是否为空字符串
     */
    public static boolean isEditableEmpty(Editable et) {
        // A null editable counts as empty, as does one holding the text "null".
        return et == null || isEmpty(et.toString());
    }

    /**
     * 判断String不为空，避免"null"String字符串
     *
     * @param content 字符串
     * @return 是否不为空字符串
     */
    public static boolean isNotEmpty(String content) {
        return !isEmpty(content);
    }

    /**
     * 得到String, 避免"null"String字符串
     *
     * @param content 字符串
     * @return 非空字符串
     */
    public static String getString(String content) {
        return isEmpty(content) ? "" : content;
    }

    /**
     * 用正则表达式替换src中所有匹配的内容，src为空时返回空字符串
     */
    public static String replaceAllString(String reg, String replacement, String src) {
        // reg is a regular expression and replacement may refer to groups with $, so a literal $
        // or \ in it must be escaped.
        if (isEmpty(src)) {
            return "";
        }
        return src.replaceAll(reg, replacement);
    }

    public static boolean isQQ(String str) {
        // The whole string must match: a nonzero digit then 5 to 10 more, so 6 to 11 digits in
        // all, e.g. "12345" fails and "123456" passes.
        String REGEX = "[1-9][0-9]{5,10}";
        return Pattern.compile(REGEX).matcher(str).matches();
    }

    public static boolean isPasswordOk(String pass) {
        // The lookarounds let "createtime", "updatetime", "isdelete" and "descript" through; any
        // text between angle brackets also counts as a keyword.
        String keywords = "(select|exec|insert|create(?!(time))|drop|table|grant|group_concat"
                + "|column_name|(?<!(is))(delete)|update(?!(time))|table_schema|truncate|(?<!(de))script|shutdown|reboot|\\<.*\\>)";
        // A keyword anywhere in the input makes it not ok, e.g. "abc123" gives true and "drop1"
        // gives false.
        return !Pattern.compile(keywords).matcher(pass).find();
    }

    public static boolean isEmail(String str) {
        return new EmailCheck().check(str);
    }

    public static boolean isURL(String url) {
        boolean isUrl = false;
        if (url == null || "".equals(url))
            return isUrl;
        String regex = "^[a-zA-Z]+://[^\\s]*";//正则表达式验证
        Pattern p;
        try {
            p = Pattern.compile(regex);
            Matcher matcher = p.matcher(url);
            isUrl = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isUrl;
    }

    public static boolean isHttpUrl(String url) {
        boolean isUrl = false;
        if (url == null || "".equals(url))
            return isUrl;
        // Unlike isURL, only the http, https, ftp and file schemes pass.
        String regex = "(https?|ftp|file)://[^\\s]*";//正则表达式验证
        Pattern p;
        try {
            p = Pattern.compile(regex);
            Matcher matcher = p.matcher(url);
            isUrl = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isUrl;
    }

    public static boolean equals(String str, String str1) {
        return str.equals(str1);
    }

    public static boolean contains(String str, String str1) {
        if (str != null)
            return str.contains(str1);
        return false;
    }

    private static final String RE_TOP = "(\\w*\\.?){1}\\.(com.cn|net.cn|gov.cn|org\\.nz|org.cn|com|net|org|gov|cc|biz|info|cn|co)$";

    /**
     * Returns null for empty input or no match; find() takes the leftmost match.
     */
    public static String getRegTop(String url) {
        if (isEmpty(url)) {
            return null;
        } else {
            Pattern p = Pattern.compile(RE_TOP);
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                return matcher.group();
            } else {
                return null;
            }
        }
    }

    /**
     * 判断密码格式是否正确
     */
    public static boolean isPasswordMatch(String psw) {
        // Needs six or more characters from word characters, $, *, ?, # and the range from + to .,
        // which also takes the comma and the hyphen, e.g. "abc,12" matches.
        return psw != null && psw.matches("[\\w\\$\\*\\+-\\.\\?#]{6,}");
    }

    /**
     * 判断行政区域名称是否不是以key分隔的多级格式(如[广东省,广州市,番禺区])，
     * 以“澳门”开头的不算作不合格
     */
    public static boolean isXzqNameNotOk(String xzqName, String key) {
        // Empty names are not ok. Otherwise key is split on as a regex, and a name with fewer than
        // two parts is not ok unless it starts with 澳门, e.g. "广东省,广州市" is ok while "广东省," splits
        // to one part and is not.
        if (isEmpty(xzqName)) {
            return true;
        }
        String[] xzqNames = xzqName.split(key);
        return !xzqName.startsWith("澳门") && xzqNames.length < 2;
    }

    public static boolean isXzqNameNotOk(String xzqName) {
        return isXzqNameNotOk(xzqName, ",");
    }

    public static String replaceSqlEmpty(String string) {
        if (string == null) {
            return null;
        }
        // Removes every < and >, where replaceSql turns them into parentheses.
        string = string.replaceAll("<", "");
        string = string.replaceAll(">", "");

        return string;
    }

    public static String replaceSql(String string) {
        if (string == null) {
            return null;
        }
        string = string.replaceAll("<", "(");
        string = string.replaceAll(">", ")");

        return string;
    }

    public static String getNo(String no) {
        if (no == null) {
            return null;
        }
        // Joins every run of digits and drops the rest, e.g. "A12-34b5" gives "12345"; input
        // without digits gives "".
        StringBuilder builder = new StringBuilder();
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(no);
        while (matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString();
    }

    /**
     * 计算两个手机号码不相同的位数
     *
     * @return phone1,phone2输入不合法时，返回 -1 ，两者相等，返回 0
     */
    public static int getPhoneNotMathCount(String phone1, String phone2) {
        try {
            // Counts positions that differ over phone1's length, e.g. two changed digits give 2;
            // if phone2 is shorter, the index error is caught and -1 returned as for invalid
            // input.
            if (PhoneRegex.isCellPhone(phone1) && PhoneRegex.isCellPhone(phone2)) {
                if (phone1.equals(phone2)) {
                    return 0;
                }
                char[] p1s = phone1.toCharArray();
                char[] p2s = phone2.toCharArray();
                int c = 0;
                for (int i = 0; i < p1s.length; i++) {
                    if (p1s[i] != p2s[i])
                        ++c;
                }
                return c;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 将手机号码中的第3-6位(从0开始)隐藏，其他号码隐藏后4位
     */
    public static String hidePhone(String cellPhone) {
        // Cell numbers have indexes 3 to 6 replaced, e.g. 13812345678 becomes 138****5678; fixed
        // numbers and other strings longer than four lose their last four characters, and shorter
        // strings come back unchanged.
        if (PhoneRegex.isCellPhone(cellPhone)) {
            StringBuilder sb = new StringBuilder(cellPhone);
            sb.replace(3, 7, "****");
            return sb.toString();
        } else if (PhoneRegex.isFixedPhone(cellPhone)) {
            StringBuilder sb = new StringBuilder(cellPhone);
            sb.replace(cellPhone.length() - 4, cellPhone.length(), "****");
            return sb.toString();
        } else {
            if (cellPhone != null && cellPhone.length() > 4) {
                StringBuilder sb = new StringBuilder(cellPhone);
                sb.replace(cellPhone.length() - 4, cellPhone.length(), "****");
                return sb.toString();
            }
        }
        return cellPhone;
    }

    /**
     * 添加逗号
     */
    public static String addComma(String string) {
        if (isEmpty(string)) {
            return "";
        }
        // Parses a double and groups thousands with the default locale's separator, e.g. "1234567"
        // gives "1,234,567"; no decimals are shown, so "1234.5" becomes "1,234" under half-even
        // rounding, and text that is not a number throws NumberFormatException.
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(Double.parseDouble(string));
    }

    /**
     * @param mesLength 短信内容长度
     * @return 短信内容超出70个字但在140字以内，计算两条短信；
     * 超出140字，计算三条短信；
     * 其余情况计算一条短信
     */
    public static int getMessageConsume(int mesLength) {
        int consumeSize;
        consumeSize = 1;
        // E.g. 70 gives 1, 71 gives 2, 141 gives 3, 160 gives 3, and 161 gives 3.
        if (mesLength > 70) {
            if (mesLength <= 140) {
                consumeSize = 2;
            } else {
                consumeSize = 3;
            }
        }
        return consumeSize;
    }

    /**
     * 是否是字母
     */
    public static boolean isLetter(char ch) {
        // Only ASCII letters pass; accented letters and other scripts give false.
        return (ch >= 'a' && ch <= 'z')
                || (ch >= 'A' && ch <= 'Z');
    }
}

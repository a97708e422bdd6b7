/*
 * Static string helpers for blank checks, trimming, phone masking, digit and domain extraction,
 * pattern checks and SMS segment counts. Most helpers route through isBlank, which treats the
 * literal text "null" like null or empty, so a serialized null is handled as missing throughout;
 * whitespace-only text is not blank.
 */
package app.util;

import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.validate.StrictPatternValidator;

import com.eltara.utils.regex.PhoneUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 字符串工具类
 */
public class StringUtils {

    //域名正则格式
    private static final String DOMAIN_PATTERN = "(\\w*\\.?){1}\\.(com.cn|net.cn|gov.cn|org\\.nz|org.cn|com|net|org|gov|cc|biz|info|cn|co)$";
    /**
     * 删除字符串的角括号
     */
    public static String stripAngleBrackets(String content) {
        // Every angle bracket is removed, so "<b>x</b>" becomes "bx/b"; null passes through as
        // null.
        if (content != null) {
            return content.replaceAll("<", "").replaceAll(">", "");
        } else {
            return null;
        }

    }


    public static String formatThousands(String number) {
        if (isBlank(number))
            return "";
        // The ",###" pattern groups by thousands and prints no fraction, so "1234567" gives
        // "1,234,567" and "1234.5" rounds half-even to "1,234"; non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(number));
    }


    public static int containsLong(JSONArray array, long mTaskId) {
        // Returns 1 when the id is present and -1 otherwise, never an index.
        if (array == null)
            return -1;
        for (int i = 0, size = array.length(); i < size; i++) {
            // optLong yields 0 for entries that are not numbers, so an id of 0 also matches such
            // entries.
            long curValue = array.optLong(i);
            if (mTaskId == curValue)
                return 1;
        }
        return -1;
    }

    public static boolean contains(String str, String tableName) {
        // A null str gives false; with a non-null str, a null tableName makes String.contains
        // throw NullPointerException.
        return str != null && str.contains(tableName);
    }

    public static boolean isEqual(String phone, String takeMobile) {
        // phone must not be null; a null takeMobile simply gives false.
        return phone.equals(takeMobile);
    }

    public static String extractDigits(String src) {
        if (src == null) {
            return null;
        }
        // Joins every digit run in order, so "a12b3" gives "123" and text without digits gives "".
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(src);
        StringBuilder nums = new StringBuilder();
        while (m.find()) {
            nums.append(m.group());
        }
        return nums.toString();
    }

    /**
     * 比较两个手机号码，统计后者有几位数和前者不相同。如果号码不合法，返回-1
     */
    public static int countDiffChars(String cmpPhone, String minuteOrderPhone) {
        try {
            // Both numbers must pass PhoneUtils.isMobile before any comparison.
            if (!PhoneUtils.isMobile(cmpPhone) || !PhoneUtils.isMobile(minuteOrderPhone)) {
                return -1; //号码不合法
            }

            if (StringUtils.isEqual(cmpPhone, minuteOrderPhone)) { //相等则相差0位
                return 0;
            }

            int diffCount = 0;
            char[] cmpPhoneChars = cmpPhone.toCharArray();
            char[] orderPhoneChars = minuteOrderPhone.toCharArray();
            // Positions are compared over the first number's length: "13800000000" against
            // "13800000009" gives 1. If the second is shorter, the index exception is caught and
            // -1 returned; extra trailing characters in a longer second number are ignored.
            for (int i = 0; i < cmpPhoneChars.length; i++) {
                if (cmpPhoneChars[i] != orderPhoneChars[i]) {
                    diffCount++;
                }
            }
            return diffCount;


        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    public static String extractDomain(String url) {
        if (isBlank(url)) return null;
        Pattern pattern = Pattern.compile(DOMAIN_PATTERN);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    public static String nullToEmpty(String string) {
        // Null, empty and "null" all become "".
        return isBlank(string) ? "" : string;
    }

    public static String abbreviateSix(String source) {
        if (isBlank(source)) {
            return "";
        }
        // Text shorter than six is returned as is; exactly six still gets "...", so "abcdef"
        // becomes "abcdef..." and so does "abcdefgh".
        if (source.length() < 6) {
            return source;
        }
        return source.substring(0, 6) + "...";
    }
    public static String abbreviate(String source,int length) {
        if (isBlank(source)) {
            return "";
        }
        // Same rule with a caller-chosen cut: abbreviate("hello world", 5) gives "hello..."; a
        // negative length makes substring throw.
        if (source.length() < length) {
            return source;
        }
        return source.substring(0, length) + "...";
    }

    /**
     * 手机号隐藏中间四位，其他号码隐藏最后四位.
     */
    public static String maskPhone(String phone) {
        if (PhoneUtils.isMobile(phone)) {
            StringBuilder builder = new StringBuilder(phone);
            // Characters 3 to 6 are masked, so "13812345678" becomes "138****5678".
            builder.replace(3, 7, "****");
            return builder.toString();
        } else if (PhoneUtils.isLooseLandline(phone)) {
            StringBuilder builder = new StringBuilder(phone);
            // Landlines keep all but their last four characters.
            builder.replace(phone.length() - 4, phone.length(), "****");
            return builder.toString();
        }
        // Other values longer than four also lose their last four; any that reach here with four
        // or fewer characters come back unchanged.
        if (phone != null && phone.length() > 4) {
            StringBuilder builder = new StringBuilder(phone);
            builder.replace(phone.length() - 4, phone.length(), "****");
            return builder.toString();
        }
        return phone;
    }

    public static boolean isEditableEmpty(@Nullable Editable editable) {
        // A null Editable counts as empty, as does one holding the text "null".
        if (editable == null) return true;
        return isBlank(editable.toString());
    }


    /**
     * 校验输入字符串是否合法。
     */
    public static boolean isValidInput(String string) {
        return new StrictPatternValidator().validate(string);
    }


    public static boolean isEmpty(String string) {
        return isBlank(string);
    }

    public static boolean isNotEmpty(String string) {
        return !isBlank(string);
    }

    public static boolean isBlank(String string) {
        // The literal "null" is checked first, since TextUtils.isEmpty only tests for null or zero
        // length.
        if ("null".equals(string)) {
            return true;
        }

        return TextUtils.isEmpty(string);
    }

    public static boolean isUrl(String urlPath) {
        if (urlPath == null || "".equals(urlPath)) {
            return false;
        }

        try {
            if (!Pattern.compile("(https?|ftp|file)://[^\\s]*")
                    .matcher(urlPath)
                    .matches()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean notBlank(String value) {
        return !StringUtils.isBlank(value);
    }

    public static boolean isPath(String str) {
        // The whole string must be a slash, at least six characters from the bracket class and a
        // closing slash, e.g. "/abcdef/"; null gives false.
        return str != null && str.matches("/[\\w\\$\\*\\+-\\.\\?#]{6,}/");
    }
    public static boolean isSqlInjection(String str) {
        // find() flags a keyword anywhere, case-sensitively; lookarounds let "createtime",
        // "updatetime", "isdelete" and "descript" pass, so "updatetime" is false but "update" is
        // true. Text between < and > also counts, and a null str throws NullPointerException.
        return Pattern.compile("(select|exec|insert|create(?!(time))|drop|table|grant|group_concat|column_name|(?<!(is))(delete)|update(?!(time))|table_schema|truncate|(?<!(de))script|shutdown|reboot|\\<.*\\>)").matcher(str).find();
    }

    public static boolean isQqNumber(String qq) {
        // A non-zero first digit then five to ten more digits, six to eleven in all; a null qq
        // throws.
        return Pattern.compile("[1-9][0-9]{5,10}").matcher(qq).matches();
    }


    public static boolean isUrlWithScheme(String urlPath) {
        if (urlPath == null || "".equals(urlPath)) {
            return false;
        }
        try {
            // Any run of ASCII letters counts as a scheme here, unlike isUrl.
            if (!Pattern.compile("^[a-zA-Z]+://[^\\s]*")
                    .matcher(urlPath)
                    .matches()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 是否只有单个条目（以逗号分隔）
     */
    public static boolean isSingleCsvItem(String string) {
        return isSingleItem(string, ",");
    }
    public static boolean isSingleItem(String string, String separator) {
        // Blank text counts as a single item.
        if (StringUtils.isBlank(string)) {
            return true;
        }

        // separator is a regex and split drops trailing empty parts, so "a,b" gives false but "a,"
        // gives true; text starting with 澳门 is never single.
        String[] fieldArray = string.split(separator);

        return !string.startsWith("澳门") && fieldArray.length < 2;

    }

    public static String replaceAllIn(String numRegex, String repl, String input) {
        // numRegex is a regular expression and repl may use group references such as $1; blank
        // input returns "".
        if (isBlank(input)) return "";
        return input.replaceAll(numRegex, repl);
    }

    public static String angleToParens(String content) {
        if (content != null) {
            // Swaps each bracket for a parenthesis, so "<b>" becomes "(b)".
            return content.replaceAll("<", "(").replaceAll(">", ")");
        } else {
            return null;
        }
    }

    /**
     * 70个以内的计为一条
     * 71-140计为两条
     * 141-160计为三条
     * @param textLength 文本长度。
     * @return 短信条数
     */
    public static int getSmsSegments(int textLength) {
        // Above 140 the count stays 3 for any length, so 71 gives 2, 141 gives 3 and 500 also 3;
        // zero and negative lengths give 1.
        if (textLength > 70) {
            return textLength <= 140 ? 2 : 3;
        }
        return 1;
    }

    public static boolean isLetter(char ch) {
        // Only ASCII letters count; accented or CJK characters give false.
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }
}

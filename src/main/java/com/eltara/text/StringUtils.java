/*
 * Collects static string helpers used across the app. These cover emptiness checks that also treat
 * the literal text "null" as empty, truncation, and regex validators for URLs, phone numbers,
 * e-mail and ID numbers. They also cover cleaning of names and addresses, phone masking and
 * normalisation, and price and time formatting. Many public methods are aliases that forward to
 * one implementation, so changing a core method such as isNullOrEmpty, cleanName, isMobile or
 * formatTime changes every alias. Several checks delegate to helpers in other classes (PhoneUtils,
 * PhoneRegex, DateUtils and a second StringUtils) whose rules decide the result.
 */
package com.eltara.text;

import android.text.TextUtils;

import com.eltara.session.PatternMatchChecker;
import com.eltara.d.validate.PhoneUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * String擴展類
 */
public class StringUtils {

    private static final String DOMAIN_PATTERN = "(\\w*\\.?){1}\\.(com.cn|net.cn|gov.cn|org\\.nz|" +
            "org.cn|com|net|org|gov|cc|biz|info|cn|co)$";

    /**
     * 字符串缩略<br>
     * 若为空則返回空串，若长度小于6则返回全部，否则返回前6位+缩略号
     * @param s s
     * @return 字符串
     */
    public static String abbreviate(String s) {
        // Uses isNullOrEmpty, so the text "null" also becomes "".
        if (isNullOrEmpty(s)) {
            return "";
        }

        // A string of exactly six characters is not under the limit, so "abcdef" becomes
        // "abcdef..."; ellipsize, by contrast, keeps such a string as it is.
        if (s.length() < 6) {
            return s;
        }

        return s.substring(0, 6) + "...";
    }

    /**
     * 字符串缩略<br>
     * 若为空則返回空串，若长度小于一定值则返回全部，否则返回前一定值位+缩略号
     * @param s s
     * @param length 保留的字符串长度
     * @return 字符串
     */
    public static String abbreviateTo(String s, int length) {
        if (isNullOrEmpty(s)) {
            return "";
        }

        // Same boundary as abbreviate: abbreviateTo("abc", 3) gives "abc...".
        if (s.length() < length) {
            return s;
        }

        return s.substring(0, length) + "...";
    }

    /**
     * 判断JSONArray中是否存在该值
     * @param array JSONArray
     * @param value value
     * @return 存在返回1，否则返回-1
     */
    public static int containsLong(JSONArray array, long value) {
        if (array == null) return -1;
        for (int i = 0; i < array.length(); i++) {
            // optLong yields 0 for an entry that is missing or not a number, so searching for 0
            // also matches such entries; the result is a flag, 1 or -1, never a position.
            if (value == array.optLong(i)) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * 字符串是否为空<br>
     * 靠谱版，对"null"字符串也返回真值
     *
     * @param s s
     * @return true or false
     */
    public static boolean isNullOrEmpty(String s) {
        // null, "" and the exact text "null" count as empty; whitespace such as " " does not (see
        // isBlank for that).
        if ("null".equals(s)) {
            return true;
        }

        return TextUtils.isEmpty(s);
    }

    /**
     * 字符串是否不为空<br>
     * 对"null"字符串返回假值
     *
     * @param s s
     * @return true or false
     */
    public static boolean isNotEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    /**
     * 空字符转换
     *
     * @param s s
     * @return 字符串
     */
    public static String nullToEmpty(String s) {
        return StringUtils.isNullOrEmpty(s) ? "" : s;
    }

    /**
     * 正则替换字符串<br>
     * <br>
     * 正则表达式使用说明：<br>
     * 字符：<br>
     * \\d 数字<br>
     * \\w 数字字母下划线<br>
     * \\s 空白字符<br>
     * . 任意字符<br>
     * <br>
     * 表示次数：<br>
     * * 表示0次或多次<br>
     * + 表示一次或多次<br>
     * ? 表示0次或1次<br>
     * {n} 表示n次<br>
     * {n,} 表示n次或多次，i.e.至少n次<br>
     * {n,m} 表示n到m次<br>
     * <br>
     * <br>
     * 注：反斜杠在正则表达式中是一个特殊字符，所以在Java字符串中需要写两个反斜杠（\\），而不是一个（\）。
     *
     * @param patternStr 正则表达式
     * @param replacement 替换字符串
     * @param s s
     * @return 字符串
     */
    public static String regexReplace(String patternStr, String replacement, String s) {
        // Empty input, including "null", gives "" without running the pattern; otherwise
        // String.replaceAll applies, so $ and \ in the replacement act as group references and
        // escapes.
        if (isNullOrEmpty(s)) {
            return "";
        }

        return s.replaceAll(patternStr, replacement);
    }

    public static boolean isQqNumber(String s) {
        // The whole string must match: a non-zero first digit followed by 5 to 10 digits, so 6 to
        // 11 digits in all; "012345" fails.
        Pattern pattern = Pattern.compile("[1-9][0-9]{5,10}");
        Matcher matcher = pattern.matcher(s);
        return matcher.matches();
    }

    public static boolean isSqlInjection(String s) {
        // find() reports an occurrence anywhere, so "selection" matches through "select". The
        // lookarounds let "createtime", "updatetime", "isdelete" and "description" pass. Any text
        // with a < before a later > matches.
        String patternString = "(select|exec|insert|create(?!(time))|drop|table|grant|group_concat|" +
                "column_name|(?<!(is))(delete)|update(?!(time))|table_schema|truncate|(?<!(de))script|shutdown|reboot|\\<.*\\>)";

        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    public static boolean isValid(String s) {
        return new PatternMatchChecker().check(s);
    }

    /**
     * 判断一个字符串是否为URL
     */
    public static boolean isUrl(String url) {
        if (url == null || "".equals(url)) {
            return false;
        } else {
            try {
                //正则表达式的模式 属于java.util.regex包下
                Pattern patt = Pattern.compile("^[a-zA-Z]+://[^\\s]*");
                //正则表达式的匹配器 属于java.util.regex包下
                Matcher matcher = patt.matcher(url);
                //进行正则匹配
                boolean matFlag = matcher.matches();
                return matFlag;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
    /**
     * 是否合法Web URL
     *
     * @param url url
     * @return bool
     */
    public static boolean isWebUrl(String url) {
        if (url == null || "".equals(url)) {
            return false;
        }

        try {
            // Only lowercase http, https, ftp and file schemes pass, and the whole string must
            // match, so a space anywhere after :// fails.
            Pattern pattern = Pattern.compile("(https?|ftp|file)://[^\\s]*");
            Matcher matcher = pattern.matcher(url);

            return matcher.matches();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isEqual(String s1, String s2) {
        return s1.equals(s2);
    }

    public static boolean contains(String s1, String s2) {
        // A null s1 gives false; when s1 is non-null, s2 must be non-null as well.
        if(s1 != null){
            return s1.contains(s2);
        }
        return false;
    }

    public static String extractDomain(String s) {
        if (isNullOrEmpty(s)) {
            return null;
        }

        Pattern p = Pattern.compile(DOMAIN_PATTERN);
        Matcher m = p.matcher(s);
        if (m.find()) {
            return m.group();
        }

        return null;
    }

    /**
     * 判斷是否為 "/xxxxxx/" 加換行 格式
     * @param s s
     * @return bool
     */
    public static boolean isSlashPath(String s) {
        // The whole string must match: a slash, six or more characters from the class, a slash and
        // a trailing newline; "/abcdef/" without the newline fails.
        return s != null && s.matches("/[\\w\\$\\*\\+-\\.\\?#]{6,}/\n");
    }

    public static boolean isSingleItem(String s, String split) {
        // null, "" and "null" count as a single item.
        if(isNullOrEmpty(s)) return true;
        // split takes a regex and drops trailing empty strings, so "a," gives one part and stays
        // single, while "a,b" gives two.
        String[] strarray = s.split(split);
        // Text starting with 澳门 is never single, whatever separators it contains.
        if (s.startsWith("澳门")) {
            return false;
        }
        if (strarray.length >= 2)
            return false;
        else
            return true;
    }
    public static boolean isSingleCommaItem(String s) {
        return isSingleItem(s, ",");
    }

    /**
     * 去除字符串中的所有尖括號 (<, >)
     */

    public static String stripAngleBrackets(String s){
        if (s == null) {
            return null;
        }
        return s.replaceAll("<", "").replaceAll(">", "");
    }

    /**
     * 將字符串中的所有尖括號 (<, >) 替換為圓括號
     */
    public static String replaceAngleBrackets(String s) {
        if (s == null) return null;

        String res = s;
        res = res.replaceAll("<", "(");
        res = res.replaceAll(">", ")");

        return res;
    }

    public static String extractDigits(String in) {
        if(in == null)
            return null;
        // All digit runs are joined: "a1b23" gives "123", and text with no digits gives "".
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(in);
        StringBuilder out = new StringBuilder();
        while(m.find()) out.append(m.group());
        return out.toString();
    }

    public static int countDiffChars(String s1, String s2) {
        try {
            // Both strings must pass PhoneUtils.isMobileNumber, otherwise the result is -1.
            // Differences are counted position by position over s1's length, so two numbers
            // differing only in the last digit give 1. Any exception is printed and also yields
            // -1.
            if (PhoneUtils.isMobileNumber(s1) && PhoneUtils.isMobileNumber(s2)) {
                if (s1.equals(s2)) {
                    return 0;
                }

                char[] chars1 = s1.toCharArray();
                char[] chars2 = s2.toCharArray();

                int count = 0;
                for (int i = 0; i < chars1.length; i++) {
                    if (chars1[i] != chars2[i]) {
                        count++;
                    }
                }
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 手機號碼脫敏
     */
    public static String maskPhone(String phone) {
        if (PhoneUtils.isMobileNumber(phone)) {
            StringBuilder sb = new StringBuilder(phone);
            // Positions 3 to 6 become ****, e.g. an accepted 13812345678 becomes 138****5678.
            sb.replace(3, 7, "****");
            return sb.toString();
        } else if (PhoneUtils.isPhoneLike(phone)) {
            StringBuilder sb = new StringBuilder(phone);
            sb.replace(phone.length() - 4, phone.length(), "****");
            return sb.toString();
        }

        // Any other string longer than four characters also loses its last four, e.g. "abcdef"
        // becomes "ab****"; shorter strings and null come back unchanged.
        if (phone != null && phone.length() > 4) {
            StringBuilder sb = new StringBuilder(phone);
            sb.replace(phone.length() - 4, phone.length(), "****");
            return sb.toString();
        }

        return phone;
    }

    /**
     * 按短信字數計算短信條數
     */
    public static int getSmsCount(int textLength) {
        // Zero and negative lengths also give one message.
        int size = 1;
        // 1 to 70 characters is one message, 71 to 140 is two, over 140 is three.
        if (textLength > 70 && textLength <= 140) {
            size = 2;
        } else if (textLength > 140) {
            size = 3;
        }
        return size;
    }

    public static boolean isLetter(char c) {
        // ASCII letters only; accented or Chinese characters give false.
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    // ---- members the callers of the other StringUtils names use ----

    public static boolean isEmpty(String s) {
        return isNullOrEmpty(s);
    }

    public static boolean isEmptyText(CharSequence s) {
        // Trims first, so "  " and " null " both count as empty.
        return s == null || isNullOrEmpty(s.toString().trim());
    }

    public static boolean isBlank(String s) {
        // Same trimming rule as isEmptyText: " " and " null " are blank.
        return s == null || isNullOrEmpty(s.trim());
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean hasText(String s) {
        return isNotBlank(s);
    }

    public static String trimToEmpty(String s) {
        // Unlike nullToEmpty, the text "null" is kept: trimToEmpty(" null ") gives "null".
        return s == null ? "" : s.trim();
    }

    public static String emptyIfNull(String s) {
        // The text "null" is returned as is, unlike nullToEmpty.
        return s == null ? "" : s;
    }

    public static String nonNull(String s) {
        return emptyIfNull(s);
    }

    public static String toDisplayText(String s) {
        return nullToEmpty(s);
    }

    public static String formatText(String s) {
        return s == null ? "" : s.trim();
    }

    public static String ellipsize(String s, int maxLength) {
        // A string of exactly maxLength characters is returned unchanged, and null or "null"
        // becomes "".
        if (s == null || s.length() <= maxLength) {
            return nullToEmpty(s);
        }
        return s.substring(0, maxLength) + "...";
    }

    public static String replaceAll(String regex, String replacement, String s) {
        // Argument order is regex, replacement, target; a null target gives "", but the text
        // "null" is processed like any other string.
        return s == null ? "" : s.replaceAll(regex, replacement);
    }

    public static int indexOfLong(JSONArray array, long value) {
        // Returns containsLong's 1 or -1, never an index.
        return containsLong(array, value);
    }

    /**
     * Names and addresses lose the characters the server rejects: quotes, angle brackets,
     * backslashes, line breaks and emoji.
     */
    public static String cleanName(String s) {
        // First strips double and single quotes, angle brackets, backslash, CR, LF and tab, then
        // surrogate code units and code points above U+FFFF. The trim runs last, so spaces exposed
        // at either end go too: " <Tom> " becomes "Tom".
        return s == null ? "" : s.replaceAll("[\"'<>\\\\\\r\\n\\t]", "").replaceAll("[\\ud800-\\udfff\\x{10000}-\\x{10FFFF}]", "").trim();
    }

    /**
     * This method and the six after it all forward to cleanName.
     */
    public static String filterName(String s) {
        return cleanName(s);
    }

    public static String formatName(String s) {
        return cleanName(s);
    }

    public static String normalize(String s) {
        return cleanName(s);
    }

    public static String cleanAddress(String s) {
        return cleanName(s);
    }

    public static String filterAddress(String s) {
        return cleanName(s);
    }

    public static String formatAddress(String s) {
        return cleanName(s);
    }

    public static String filterWords(String s) {
        return cleanName(s);
    }

    /**
     * A region name must have at least two comma-separated levels ("广东省,广州市,番禺区");
     * names starting with 澳门 are accepted as they are.
     */
    public static boolean isInvalidRegion(String xzqName) {
        return com.eltara.utils.string.StringUtils.isXzqNameNotOk(xzqName);
    }

    /**
     * This method and the two after it forward to isInvalidRegion.
     */
    public static boolean isBadRegionFormat(String xzqName) {
        return isInvalidRegion(xzqName);
    }

    public static boolean isInvalidArea(String xzqName) {
        return isInvalidRegion(xzqName);
    }

    public static boolean isXzqFormatInvalid(String xzqName) {
        return isInvalidRegion(xzqName);
    }

    public static String formatXzqName(String xzqName) {
        // Commas become #: "广东省,广州市" gives "广东省#广州市"; null or "null" gives "".
        return nullToEmpty(xzqName).replace(',', '#');
    }

    /**
     * Checks shape only: 17 digits plus a digit or X/x, or 15 digits. Surrounding whitespace must
     * be trimmed first, as isIdCard does.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");

    public static boolean isMobile(String s) {
        // Trims before delegating, so " 13812345678 " is judged as the number alone; null gives
        // false.
        return s != null && com.eltara.utils.regex.PhoneRegex.isCellPhone(s.trim());
    }

    public static boolean isMobileNumber(String s) {
        return isMobile(s);
    }

    public static boolean isValidPhone(String s) {
        return isMobile(s);
    }

    public static boolean isValidAccount(String s) {
        // Accepts either a mobile number or an e-mail address, both trimmed.
        return isMobile(s) || isEmail(s);
    }

    public static boolean isTelNumber(String s) {
        return s != null && com.eltara.utils.regex.PhoneRegex.isFixedPhone(s.trim());
    }

    public static boolean isTelephone(String s) {
        return isTelNumber(s);
    }

    public static boolean isPhoneNumber(String s) {
        // True for a mobile number or a fixed-line number.
        return isMobile(s) || isTelNumber(s);
    }

    public static boolean isEmail(String s) {
        return s != null && com.eltara.utils.string.StringUtils.isEmail(s.trim());
    }

    public static boolean isValidEmail(String s) {
        return isEmail(s);
    }

    public static boolean isIdCard(String s) {
        return s != null && ID_CARD.matcher(s.trim()).matches();
    }

    public static boolean isIdCardNo(String s) {
        return isIdCard(s);
    }

    public static boolean isIdCardNumber(String s) {
        return isIdCard(s);
    }

    public static boolean isNonNumeric(String s) {
        // null and "" count as non-numeric, since \d+ needs at least one digit; " 123 " does not,
        // because it is trimmed first.
        return s == null || !s.trim().matches("\\d+");
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isValidUrl(String url) {
        return isUrl(url);
    }

    public static boolean isInvalid(String url) {
        // The negation of isUrl, so null or "" gives true.
        return !isUrl(url);
    }

    public static boolean isIllegal(String s) {
        return isSqlInjection(s);
    }

    /**
     * Digits only: spaces, dashes and a leading +86 are dropped.
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Whitespace and dashes are removed before the prefix test, so "+86 138-1234-5678" gives
        // "13812345678"; other characters, such as parentheses or a 0086 prefix, remain.
        String s = phone.replaceAll("[\\s-]", "");
        if (s.startsWith("+86")) {
            s = s.substring(3);
        }
        return s;
    }

    public static String removeDash(String phone) {
        // Only dashes go; spaces are kept.
        return phone == null ? "" : phone.replace("-", "");
    }

    public static String formatPhone(String phone) {
        return normalizePhone(phone);
    }

    public static String formatMobile(String phone) {
        return normalizePhone(phone);
    }

    public static String normalizeNumber(String number) {
        // Keeps only ASCII letters and digits: "SF 12-34" gives "SF1234".
        return number == null ? "" : number.replaceAll("[^0-9A-Za-z]", "");
    }

    public static String formatNumber(int number) {
        return String.valueOf(number);
    }

    /**
     * A price with at most two decimals, trailing zeros dropped: 12.50 → "12.5", 3.0 → "3".
     */
    public static String formatPrice(double price) {
        // String.valueOf keeps the shortest decimal text, so 2.345 rounds half-up to "2.35".
        // toPlainString avoids exponent form, so 100.0 gives "100", not "1E+2".
        return new java.math.BigDecimal(String.valueOf(price)).setScale(2, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(String price) {
        try {
            // Unparseable text, null and NaN all end in the catch, and the input comes back
            // through nullToEmpty: "abc" stays "abc" and null gives "".
            return formatPrice(Double.parseDouble(price));
        } catch (Exception e) {
            return nullToEmpty(price);
        }
    }

    /**
     * The first number in the text, e.g. "¥12.5元" → "12.5"; "" when there is none.
     */
    public static String getPriceFromString(String s) {
        if (s == null) {
            return "";
        }
        // An optional minus sign, digits and an optional fraction; a thousands separator ends the
        // match, so "1,200元" gives "1".
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(s);
        return m.find() ? m.group() : "";
    }

    /**
     * Expected arrival as "MM月dd日 上午/下午"; "" when not set.
     */
    public static String formatRecTime(long recTime) {
        // Zero or negative times skip formatting and give "".
        String text = recTime > 0 ? com.eltara.utils.date.DateUtils.formatDateWithPeriod(recTime) : null;
        return text == null ? "" : text;
    }

    public static String formatTime(long recTime) {
        return formatRecTime(recTime);
    }

    /**
     * {MM-dd, 今天/明天/昨天 or the date, HH:mm}; null when time is null.
     */
    public static String[] formatTime(android.content.Context context, Long time) {
        return com.eltara.utils.date.DateUtils.getRelativeDateParts(time);
    }

    /**
     * {day, HH:mm} of a "yyyy-MM-dd HH:mm:ss" text, the day as 今天/昨天 when relative is set;
     * null when the text is no time.
     */
    public static String[] formatTime(android.content.Context context, String time, boolean relative) {
        return com.eltara.utils.date.DateUtils.splitDateTimeRelative(context, time, relative);
    }

    /**
     * This method and the next two forward to the three-argument formatTime.
     */
    public static String[] formatDateTime(android.content.Context context, String time, boolean relative) {
        return formatTime(context, time, relative);
    }

    public static String[] splitDateTime(android.content.Context context, String time, boolean relative) {
        return formatTime(context, time, relative);
    }

    public static String[] splitTimeParts(android.content.Context context, String time, boolean relative) {
        return formatTime(context, time, relative);
    }
}

/*
 * Picks tracking-number candidates out of free text and checks account strings. Candidates are the
 * runs NAME_PATTERN finds: 5 to 40 letters, digits, hyphens or underscores. Letter-heavy runs are
 * dropped and longer runs preferred. extractExpressNumber and findBestNumber treat 11-character
 * runs, which PhoneUtils.isMobile may flag as mobile numbers, as a fallback. extractExpressNumber
 * builds on getExpressNumberList, while the other two scan the text themselves.
 */
package com.eltara.utils.regex;

import android.text.TextUtils;

import com.eltara.utils.log.LogUtils;
import app.validate.EmptyValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressNumberExtractor {

    public static String extractLongestNumber(String text) {
        if (TextUtils.isEmpty(text)) return null;
        String longestNumber = null;
        // Starting at 1 and skipping only shorter runs lets a later run of equal length replace
        // the earlier one, e.g. "12345 67890" returns "67890"; null comes back when no run
        // survives.
        int max = 1;
        Matcher m = RegexPatterns.NAME_PATTERN.matcher(text);

        while (m.find()) {
            String number = m.group();
            boolean isLetter = number != null && RegexPatterns.LETTERS_PATTERN.matcher(number).matches();
            if (isLetter || number == null) continue;
            if (number.length() < max) continue;

            max = number.length();
            longestNumber = number;

        }
        return longestNumber;
    }

    public static String extractExpressNumber(String text) {
        List<String> numberList = getExpressNumberList(text);
        if (numberList == null || numberList.isEmpty()) return "";

        // Collections.sort is stable, so runs of equal length keep their text order after this
        // longest-first sort.
        Collections.sort(numberList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                if (s1.length() < s2.length()) return 1;
                if (s1.length() > s2.length()) return -1;
                return 0;
            }
        });

        // An 11-character longest run is held back in favour of a later, necessarily shorter
        // entry, e.g. ["13812345678", "SF1234567"] returns "SF1234567".
        if (numberList.get(0).length() != 11) {
            return numberList.get(0);
        }
        if (numberList.size() == 1) {
            return numberList.get(0);
        }
        for (int i = 1; i < numberList.size(); i++) {
            if (numberList.get(i).length() != 11) {
                return numberList.get(i);
            }
        }
        // Every run is 11 characters here; the first non-mobile one wins, e.g. "YT123456789" over
        // "13812345678", otherwise the first run.
        for (int i = 0; i < numberList.size(); i++) {
            if (!PhoneUtils.isMobile(numberList.get(i))) {
                return numberList.get(i);
            }
        }
        return numberList.get(0);
    }

    /**
     * Only all-letter runs are dropped here, so runs with three or more letters still count;
     * returns null for empty text and "" when nothing survives.
     */
    public static String findBestNumber(String text) {
        if (TextUtils.isEmpty(text)) return null;

        Matcher m = RegexPatterns.NAME_PATTERN.matcher(text);
        List<String> numbers = new ArrayList<>();
        List<String> small = new ArrayList<>();
        List<String> big = new ArrayList<>();

        while (m.find()) {
            String number = m.group();

            if (number == null) continue;

            boolean isLetter = RegexPatterns.LETTERS_PATTERN.matcher(number).matches();
            if (isLetter) continue;

            int length = number.length();

            // Runs are bucketed by length; any run longer than 11 beats all others, then the
            // longest shorter run, so "13812345678 12345" returns "12345".
            if (length == 11) {
                numbers.add(number);
            } else {
                if (length > 11) {
                    big.add(number);
                } else {
                    small.add(number);
                }
            }
        }

        if (big.size() > 0) {
            Collections.sort(big, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    if (s1.length() < s2.length()) return 1;
                    if (s1.length() > s2.length()) return -1;
                    return 0;
                }
            });
            return big.get(0);
        }

        if (small.size() > 0) {
            Collections.sort(small, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    if (s1.length() < s2.length()) return 1;
                    if (s1.length() > s2.length()) return -1;
                    return 0;
                }
            });
            return small.get(0);
        }

        for (int i = 1; i < numbers.size(); i++) {
            if (numbers.get(i).length() != 11) {
                return numbers.get(i);
            }
        }
        // Only 11-character runs remain at this point; the first non-mobile one beats text order.
        for (int i = 0; i < numbers.size(); i++) {
            if (!PhoneUtils.isMobile(numbers.get(i))) {
                return numbers.get(i);
            }
        }

        if (numbers.size() > 0) {
            return numbers.get(0);
        }

        return "";
    }

    /**
     * 获取快递单号
     */
    public static List<String> getExpressNumberList(String text) {
        List<String> numberList = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return numberList;

        Matcher m = RegexPatterns.NAME_PATTERN.matcher(text);
        while (m.find()) {
            String expressNumber = m.group();
            LogUtils.logWarningMessage("getExpressNumberList:" + expressNumber);
            // Runs with three or more consecutive letters are dropped, e.g. "ABC12345", while
            // "AB12345" is kept; the list is never null.
            if (containsLetterWord(expressNumber)) continue;

            numberList.add(expressNumber);
        }
        return numberList;
    }

    /**
     * 是否是合法的用户账号
     */
    public static boolean isPhone(String username) {
        EmptyValidator ev = new EmptyValidator();
        // A true result from validate rejects the value; otherwise the whole string must be at
        // least 2 lowercase letters, digits or underscores, so "13812345678" passes and "Abc"
        // fails.
        if (ev.validate(username)) return false;
        Matcher m = RegexPatterns.LOWER_NAME_PATTERN.matcher(username);
        return m.matches();
    }

    /**
     * All three checks must hold over the whole string: isNotFiltered, not letters only, and 5 to
     * 40 letters, digits, hyphens or underscores; e.g. "abc12" passes, "abcde" and "ab1" fail.
     */
    public static boolean isValidAccount(String account) {
        // 非空
        if (RegexHelper.isNotFiltered(account) &&
                // 不是纯字母
                !RegexHelper.matchesRegex(account, "^[a-zA-Z]+$") &&
                // 是指定长度，指定字符的格式
                RegexHelper.matchesRegex(account, RegexPatterns.NAME_FULL_REGEX)) {
            return true;
        }
        return false;
    }

    /**
     * 含3个及以上连续英文字母的组合
     */
    private static boolean containsLetterWord(String text) {
        EmptyValidator ev = new EmptyValidator();
        // A true result from validate counts as containing no letter word.
        if (ev.validate(text)) return false;

        Pattern p = Pattern.compile("[a-zA-Z]{3,}");
        Matcher m = p.matcher(text);
        boolean b = m.find();
        return b;
    }
}

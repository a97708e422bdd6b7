/*
 * Finds tracking-number candidates in free text as runs of 5 to 40 letters, digits, hyphens or
 * underscores, then picks one by length. The extract methods filter differently.
 * extractLongestNumber and extractBestNumber drop all-letter runs. extractTrackingNumber goes
 * through getExpressNumberList, which drops runs holding three letters in a row. In
 * extractTrackingNumber and extractBestNumber, an eleven-character candidate in mobile-number form
 * is returned only when no other candidate remains. isValidCode checks a whole string against the
 * same character set instead of searching inside it.
 */
package com.eltara.d.validate;

import android.text.TextUtils;

import com.eltara.session.EmptyChecker;
import com.eltara.util.log.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for extracting and validating tracking numbers (快递单号).
 */
public class ExpressNumberUtils {
    /**
     * 从文本中提取最长的非纯字母候选串
     */
    public static String extractLongestNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        String longest = null;
        // Every candidate has at least 5 characters, so starting at 1 lets the first accepted one
        // in. Using >= means a later candidate of equal length wins a tie.
        int maxLen = 1;
        // The match is greedy up to 40, so a 45-digit run is found as a 40-character piece
        // followed by a 5-character piece.
        Matcher m = RegexPatterns.trackingPattern.matcher(text);
        while (m.find()) {
            String candidate = m.group();
            // Example: "abcde 12345 A1234567" skips "abcde" as all letters and returns "A1234567".
            // The result is null when no candidate remains.
            if ((candidate == null || !RegexPatterns.lettersPattern.matcher(candidate).matches())
                && (candidate != null && candidate.length() >= maxLen)) {
                maxLen = candidate.length();
                longest = candidate;
            }
        }
        return longest;
    }

    /**
     * 从文本中提取最有可能的快递单号
     */
    public static String extractTrackingNumber(String text) {
        List<String> list = getExpressNumberList(text);
        if (list == null || list.isEmpty()) {
            return "";
        }

        // Collections.sort is stable, so equal-length candidates keep their order in the text.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return compareByLengthDesc((String) a, (String) b);
            }

            public int compareByLengthDesc(String first, String second) {
                if (first.length() < second.length()) {
                    return 1;
                }
                if (first.length() > second.length()) {
                    return -1;
                }
                return 0;
            }
        });

        // Example: "13812345678 AB12345" sorts to [13812345678, AB12345] and returns "AB12345",
        // because any shorter candidate beats an 11-character longest one.
        if (list.get(0).length() == 11) {
            if (list.size() == 1) {
                return list.get(0);
            }

            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).length() != 11) {
                    return list.get(i);
                }
            }
            // Every candidate is 11 characters here. For "13812345678 10012345678", the second one
            // is returned, since its second digit 0 fails the mobile format.
            for (int i = 0; i < list.size(); i++) {
                if (!PhoneUtils.isMobileNumber(list.get(i))) {
                    return list.get(i);
                }
            }
        }

        // Reached when the longest candidate is not 11 characters, or when every candidate is an
        // 11-character mobile number.
        return list.get(0);
    }

    /**
     * 从文本中提取最有可能的快递单号
     */
    public static String extractBestNumber(String text) {
        // Returns null on empty text, but "" when no candidate survives.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        Matcher m = RegexPatterns.trackingPattern.matcher(text);
        List<String> bestList = new ArrayList<>();
        List<String> bestList2 = new ArrayList<>();
        List<String> bestList3 = new ArrayList<>();

        while (m.find()) {
            String group = m.group();
            if (group == null) {
                continue;
            }
            if (RegexPatterns.lettersPattern.matcher(group).matches()) {
                continue;
            }

            int len = group.length();
            // Candidates are split into three buckets: exactly 11 characters, longer, and shorter.
            // The longest longer one wins first, then the longest shorter one, and only then an
            // 11-character one.
            if (len == 11) {
                bestList.add(group);
            } else if (len > 11) {
                bestList3.add(group);
            } else {
                bestList2.add(group);
            }
        }

        if (bestList3.size() > 0) {
            Collections.sort(bestList3, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    return compareByLengthDesc((String) a, (String) b);
                }

                public int compareByLengthDesc(String first, String second) {
                    if (first.length() < second.length()) {
                        return 1;
                    }
                    if (first.length() > second.length()) {
                        return -1;
                    }
                    return 0;
                }
            });
            return bestList3.get(0);
        } else if (bestList2.size() > 0) {
            Collections.sort(bestList2, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    return compareByLengthDesc((String) a, (String) b);
                }

                public int compareByLengthDesc(String first, String second) {
                    if (first.length() < second.length()) {
                        return 1;
                    }
                    if (first.length() > second.length()) {
                        return -1;
                    }
                    return 0;
                }
            });
            return bestList2.get(0);
        } else {
            for (int i = 1; i < bestList.size(); i++) {
                if (bestList.get(i).length() != 11) {
                    return bestList.get(i);
                }
            }

            // Among 11-character candidates, the first one in text order that isn't in mobile
            // format wins. Failing that it returns the first one, or "" when there were none.
            for (int i = 0; i < bestList.size(); i++) {
                if (!PhoneUtils.isMobileNumber(bestList.get(i))) {
                    return bestList.get(i);
                }
            }

            return bestList.size() > 0 ? bestList.get(0) : "";
        }
    }

    /**
     * 获取文本中的运单号列表
     */
    public static List<String> getExpressNumberList(String text) {
        // Always returns a new mutable list, empty for empty text. extractTrackingNumber sorts
        // this list in place.
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }

        Matcher m = RegexPatterns.trackingPattern.matcher(text);
        while (m.find()) {
            String group = m.group();
            // Each raw candidate is passed to LogHelper.logError before filtering.
            LogHelper.logError("getExpressNumberList:" + group);
            if (containsLongLetters(group)) {
                continue;
            }
            list.add(group);
        }

        return list;
    }

    private static boolean containsLongLetters(String text) {
        if (new EmptyChecker().check(text)) {
            return false;
        }
        // Example: "AB12345" has only two letters in a row and is kept, while "ABC123" is dropped.
        // Text flagged by the checker counts as having no letter run.
        Pattern p = Pattern.compile("[a-zA-Z]{3,}");
        return p.matcher(text).find();
    }

    public static boolean isPhoneNumber(String s) {
        if (new EmptyChecker().check(s)) {
            return false;
        }
        // Whole-string match of lowercase letters, digits and underscores, at least 2 long.
        // "ab_12" passes, "AB12" does not.
        return RegexPatterns.lowerAlnumPattern.matcher(s).matches();
    }

    public static boolean isValidCode(String code) {
        // Example: "AB-123" passes. "ABCDE" fails as all letters, "A1" fails as shorter than 5,
        // and "AB 123" fails on the space.
        return RegexValidator.passesFilter(code)
            && !RegexValidator.findRegex(code, "^[a-zA-Z]+$")
            && RegexValidator.findRegex(code, RegexPatterns.trackingStrictRegex);
    }
}

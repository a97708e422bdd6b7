/*
 * Package-private regex helpers. findRegex compiles its regex on every call, and both find methods
 * succeed on a match anywhere unless the regex is anchored.
 */
package com.eltara.d.validate;

import com.eltara.session.EmptyChecker;

import java.util.regex.Pattern;

public class RegexValidator {
    static boolean passesFilter(String text) {
        return !new EmptyChecker().check(text);
    }

    static boolean findRegex(String text, String regex) {
        Pattern p = Pattern.compile(regex);
        return p.matcher(text).find();
    }

    static boolean findPattern(String text, Pattern pattern) {
        return pattern.matcher(text).find();
    }
}

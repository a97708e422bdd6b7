package com.eltara.utils.regex;

import androidx.annotation.NonNull;

import app.validate.EmptyValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {

    /**
     * Whether the value is not empty
     */
    static boolean isNotFiltered(String value) {
        EmptyValidator ev = new EmptyValidator();
        // Not empty means EmptyValidator rejects the value.
        return !ev.validate(value);
    }

    /**
     * Whether the regex finds a match in the value
     */
    static boolean matchesRegex(String value, @NonNull String regex) {
        // Uses find(), so a match anywhere in the value counts unless the regex is anchored. The
        // regex is compiled on every call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        boolean b = m.find();
        return b;
    }

    /**
     * Whether the pattern finds a match in the value
     */
    static boolean matchesPattern(String value, @NonNull Pattern pattern) {
        // Also uses find() rather than matches().
        Matcher m = pattern.matcher(value);
        boolean b = m.find();
        return b;
    }
}

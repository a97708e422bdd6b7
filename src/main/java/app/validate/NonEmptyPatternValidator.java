/*
 * Rejects whatever the parent treats as empty, then accepts text in which the digits pattern
 * matches anywhere, not necessarily the whole string.
 */
package app.validate;

import com.eltara.utils.regex.RegexPatterns;

import java.util.regex.Pattern;

/**
 * 非空模式验证器
 */
public class NonEmptyPatternValidator extends EmptyValidator{
    @Override
    public boolean validate(String text) {
        if (super.validate(text)) {
            return false;
        }

        Pattern pattern = RegexPatterns.DIGITS_PATTERN;
        return pattern.matcher(text).find();
    }
}

/*
 * Rejects null, empty or literal-null text through a new EmptyValidator, then requires the whole
 * string, not just a substring, to match the email pattern.
 */
package app.validate;

import com.eltara.utils.regex.RegexPatterns;

import java.util.regex.Pattern;

/**
 * 模式验证器
 */
public class StrictPatternValidator implements Validator {
    @Override
    public boolean validate(String text) {
        EmptyValidator emptyValidator = new EmptyValidator();
        if (emptyValidator.validate(text)) {
            return false;
        }

        Pattern pattern = RegexPatterns.EMAIL_PATTERN;
        return pattern.matcher(text).matches();
    }
}

/*
 * Accepts text only when it is non-blank and the emoji pattern finds at least one match anywhere
 * in it.
 */
package app.validate;

import com.eltara.utils.regex.RegexPatterns;

public class ContainsPatternValidator implements Validator {
    @Override
    public boolean validate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        return RegexPatterns.EMOJI_PATTERN.matcher(text).find();
    }
}

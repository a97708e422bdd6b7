/*
 * Removes every emoji-pattern match from text; null and blank input come back unchanged instead.
 */
package app.validate;

import com.eltara.utils.regex.RegexPatterns;

public class PatternStripper implements StringCleaner {
    @Override
    public String clean(String text) {
        if (text == null || text.trim().isEmpty()) {
            return text;
        }

        return RegexPatterns.EMOJI_PATTERN.matcher(text).replaceAll("");
    }
}

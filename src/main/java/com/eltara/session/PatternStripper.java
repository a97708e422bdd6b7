/*
 * Deletes every RegexPatterns.emojiPattern match; null or whitespace-only input comes back
 * unchanged, as the same reference.
 */
package com.eltara.session;

import com.eltara.d.validate.RegexPatterns;

public class PatternStripper implements Transformer2{
    @Override
    public String transform(String input) {
        if (  input == null || input.trim().isEmpty()  ) {
            return input;
        }

        return RegexPatterns.emojiPattern.matcher( input ).replaceAll("");
    }

}

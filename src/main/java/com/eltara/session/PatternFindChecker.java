/*
 * False for null or whitespace-only input; otherwise true when RegexPatterns.emojiPattern matches
 * anywhere within the string.
 */
package com.eltara.session;

import com.eltara.d.validate.RegexPatterns;

public class PatternFindChecker implements Checker{
    @Override
    public boolean check(String input) {
        if (  input == null || input.trim().isEmpty()  ) {
            return false;
        }

        return RegexPatterns.emojiPattern.matcher( input ).find();
    }

}

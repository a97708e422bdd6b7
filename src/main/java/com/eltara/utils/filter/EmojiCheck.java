/*
 * Reports whether a non-blank string contains at least one match of the shared emoji pattern
 * anywhere in it.
 */
package com.eltara.utils.filter;

import com.eltara.utils.regex.Kd100Regex;

public class EmojiCheck implements Kd100Check {
    @Override
    public boolean check(String data) {
        if (data == null || data.trim().isEmpty()) {
            return false;
        }
        return Kd100Regex.EMOJIPATTERN.matcher(data).find();

    }
}

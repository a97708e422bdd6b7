/*
 * Removes every match of the shared emoji pattern from a string, and returns null, empty or blank
 * input unchanged.
 */
package com.eltara.utils.filter;

import com.eltara.utils.regex.Kd100Regex;

public class EmojiFilter implements Kd100Filter {
    @Override
    public String filter(String data) {
        if (data == null || data.trim().isEmpty()) {
            return data;
        }
        return Kd100Regex.EMOJIPATTERN.matcher(data).replaceAll("");
    }
}

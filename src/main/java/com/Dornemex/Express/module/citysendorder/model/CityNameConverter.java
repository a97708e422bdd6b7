/*
 * Turns a string into one lowercase pinyin string by converting each char on its own with the
 * pinyinhelper library and joining the results.
 */
package com.Dornemex.Express.module.citysendorder.model;

public class CityNameConverter {

    public static String toPinyin(String chinese) throws Exception {
        if (chinese == null) {
            throw new NullPointerException("city data is null");
        }
        char[] chiNames = chinese.toCharArray();

        StringBuilder pinyin = new StringBuilder();
        // Results are joined with no separator, and an empty input skips the loop and returns an
        // empty string.
        for (char chiName : chiNames) {
            String pinyinStr = com.github.promeg.pinyinhelper.Pinyin.toPinyin(chiName).toLowerCase();
            pinyin.append(pinyinStr);
        }
        return pinyin.toString();
    }
}

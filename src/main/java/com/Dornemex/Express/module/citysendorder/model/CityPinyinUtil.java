/*
 * Converts a city name to lowercase pinyin one character at a time, and throws
 * NullPointerException when the input is null.
 */
package com.Dornemex.Express.module.citysendorder.model;

public class CityPinyinUtil{

    public static String toPinyin(String city) throws Exception{

        if (city == null)
            throw new NullPointerException("city data is null");


        // 逐字转换为小写拼音
        char[] ss = city.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : ss) {
            // The per-character results are joined with no separator, so the syllables run
            // together in the output.
            sb.append(com.github.promeg.pinyinhelper.Pinyin.toPinyin(c).toLowerCase());
        }
       return sb.toString();
    }

}

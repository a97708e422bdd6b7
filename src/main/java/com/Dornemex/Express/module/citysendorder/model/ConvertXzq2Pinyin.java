/*
 * Converts a region name to one lowercase pinyin string, one character at a time.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 行政区转拼音工具类
 */
public class ConvertXzq2Pinyin {

    /**
     * 行政区地址转小写拼音
     */
    public static String covnertCity2Pinyin(String city) throws Exception {
        // A null city is rejected with a NullPointerException rather than returning a value.
        if(city!=null){
            char[] cs = city.toCharArray();
            StringBuilder builder=new StringBuilder();
            //逐个字符转换为拼音
            for (char c : cs) {
                // Syllables are joined with no separator, so "北京" becomes "beijing".
                String pinyin=Pinyin.toPinyin(c).toLowerCase();
                builder.append(pinyin);
            }
            return builder.toString();
        }else{
            throw new NullPointerException("city data is null");
        }
    }
}

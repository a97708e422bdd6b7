/*
 * Returns true only when EmptyCheck finds the input non-empty and the whole string matches the
 * shared email pattern.
 */
package com.eltara.utils.filter;

import com.eltara.utils.regex.Kd100Regex;

/**
 * 邮箱格式校验
 */
public class EmailCheck implements Kd100Check {


    @Override
    public boolean check(String data) {
        if (new EmptyCheck().check(data)){
            return false;
        }
        return Kd100Regex.EMAILPATTERN.matcher(data).matches();
    }
}

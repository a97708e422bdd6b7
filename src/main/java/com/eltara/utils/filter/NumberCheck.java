/*
 * Reports whether a string that EmptyCheck deems non-empty contains a match of the shared number
 * pattern; find means a partial match is enough.
 */
package com.eltara.utils.filter;

import com.eltara.utils.regex.Kd100Regex;

public class NumberCheck extends EmptyCheck {

    @Override
    public boolean check(String data) {
        if (super.check(data)) {
            return false;
        }
        return Kd100Regex.NUMBERPATTERN.matcher(data).find();
    }
}

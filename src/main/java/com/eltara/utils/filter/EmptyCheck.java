/*
 * Treats null, a zero-length string and the text null in any letter case as empty.
 */
package com.eltara.utils.filter;

public class EmptyCheck implements Kd100Check {
    @Override
    public boolean check(String data) {
        return data == null || data.length() == 0 || "null".equalsIgnoreCase(data);
    }
}

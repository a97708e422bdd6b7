/*
 * Single-method contract for string validators that answer true or false for one input.
 */
package com.eltara.utils.filter;

public interface Kd100Check {
    boolean check(String data);
}

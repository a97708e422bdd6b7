/*
 * Single-method contract: test one string and answer true or false.
 */
package com.eltara.session;

/*
检查字符串，返回boolean
 */
public interface Checker {
    boolean check(String input);

}

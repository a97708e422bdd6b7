/*
 * Single-method contract: take a string, return a processed string.
 */
package com.eltara.session;

/*
输入字符串，输出一个处理过后的字符串
 */
public interface Transformer2 {
    String transform(String input);
}

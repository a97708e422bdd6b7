/*
 * Single-method contract for transformers that return a filtered version of one input string.
 */
package com.eltara.utils.filter;

public interface Kd100Filter {

    String filter(String data);
}

/*
 * Holds three public strings that start empty rather than null.
 */
package com.Dornemex.Express.model;

/**
 * @desription 三个文本
 */
public class TextTripleBean {
    public String first = "";
    public String second = "";
    public String third = "";
}

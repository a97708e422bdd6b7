/*
 * Extends the title and content text bean with one extra string field.
 */
package com.Dornemex.Express.model;

/**
 * @desription 带扩展信息的文本
 */
public class ExtendedTextBean extends BaseTextBean {
    public String extra;
}

/*
 * Holds public title and content strings, which the text beans that extend it inherit unchanged.
 */
package com.Dornemex.Express.model;

/**
 * @desription 文本的实体
 */
public class BaseTextBean {
    public String title;
    public String content;
}

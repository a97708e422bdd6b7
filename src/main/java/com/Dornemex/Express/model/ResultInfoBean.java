/*
 * Bundles a success flag, a message, a title and an int type.
 */
package com.Dornemex.Express.model;

/**
 * @desription 结果
 */
public class ResultInfoBean {

    public boolean success;
    public String message;
    public String title;
    public int type;
}

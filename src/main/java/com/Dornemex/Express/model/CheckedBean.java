/*
 * Wraps one public checked flag, which is false until a caller sets it.
 */
package com.Dornemex.Express.model;

/**
 * @desription 是否被选中
 */
public class CheckedBean {

    public boolean checked;
}

/*
 * Holds one public selected flag, which is false until set.
 */
package com.Dornemex.Express.model;

/**
 * @desription 选择bean
 */
public class SelectionBean {

    public boolean selected = false;
}

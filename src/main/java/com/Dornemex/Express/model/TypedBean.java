/*
 * Wraps an int type set by the constructor; TYPE_DEFAULT is 1.
 */
package com.Dornemex.Express.model;

public class TypedBean {

    public static final int TYPE_DEFAULT = 1;

    public int type;

    public TypedBean(int type) {
        this.type = type;
    }
}

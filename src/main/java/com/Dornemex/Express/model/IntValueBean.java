/*
 * Wraps one int that is set at construction and can be changed later through the setter.
 */
package com.Dornemex.Express.model;

public class IntValueBean {

    private int value;

    public IntValueBean(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

/*
 * Holds one private string value, null until set, with a getter and setter.
 */
package com.Dornemex.Express.model;

/**
 * @desription 只有 value
 */
public class ValueBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds a name and value pair of strings with getters and setters, plus a private selected flag
 * that starts false.
 */
package com.Dornemex.Express.model;

/**
 * @desription 普通的名称, 选项类
 */
public class NameValueBean {
    private String name;
    private String value;

    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

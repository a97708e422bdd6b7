/*
 * An option with a name and a value, plus selected and visible flags that start false.
 */
package com.Dornemex.Express.model;

/**
 * @desription 选项
 */
public class OptionBean {

    public String name;
    public String value;

    public boolean selected = false;
    public boolean visible = false;
}

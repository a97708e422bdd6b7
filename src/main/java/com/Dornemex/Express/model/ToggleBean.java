/*
 * Holds a public enabled flag set by the constructor; TRUE_FLAG and FALSE_FLAG name the two
 * boolean values.
 */
package com.Dornemex.Express.model;

/**
 * @desription 开关
 */
public class ToggleBean {

    public static final boolean TRUE_FLAG = true;
    public static final boolean FALSE_FLAG = false;

    public boolean enabled = false;

    public ToggleBean(boolean enabled) {
        this.enabled = enabled;
    }
}

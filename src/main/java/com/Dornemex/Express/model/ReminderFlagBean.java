/*
 * Holds a public enabled flag set by the constructor.
 */
package com.Dornemex.Express.model;

/**
 * @desription 提醒开关
 */
public class ReminderFlagBean {

    public boolean enabled = false;

    public ReminderFlagBean(boolean enabled) {
        this.enabled = enabled;
    }
}

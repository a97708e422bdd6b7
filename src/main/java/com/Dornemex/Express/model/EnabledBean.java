/*
 * Keeps one private enabled flag, false by default, behind a getter and setter.
 */
package com.Dornemex.Express.model;

/**
 * @desription 可用
 */
public class EnabledBean {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

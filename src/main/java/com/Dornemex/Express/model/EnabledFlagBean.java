/*
 * Keeps a package-private enabled flag, starting false, with a getter and setter.
 */
package com.Dornemex.Express.model;

public class EnabledFlagBean {

    boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

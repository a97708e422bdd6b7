/*
 * Keeps one private enabled flag, false by default, with a getter and setter.
 */
package com.Dornemex.Express.model;

public class ToggleStateBean {

    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Holds an enabled flag that must be given at construction, since the only constructor takes it.
 */
package com.Dornemex.Express.model;

public class EnabledStateBean {

    private boolean enabled;

    public EnabledStateBean(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

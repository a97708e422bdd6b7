/*
 * A boolean holder that must be built with an explicit value, since its only constructor takes
 * one; setEnabled can change it afterwards.
 */
package com.Dornemex.Express.event;

public class BooleanToggleEvent {
    public BooleanToggleEvent(boolean enabled){
        this.enabled=enabled;
    }

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

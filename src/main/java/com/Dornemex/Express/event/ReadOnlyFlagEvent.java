/*
 * Boolean set only by the constructor; with no setter, it cannot change afterwards.
 */
package com.Dornemex.Express.event;

public class ReadOnlyFlagEvent {
    public ReadOnlyFlagEvent(boolean enabled){
        this.enabled=enabled;
    }
   private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }
}

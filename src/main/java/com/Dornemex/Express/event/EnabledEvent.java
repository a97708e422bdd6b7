/*
 * Public boolean set by the only constructor, so a value must always be given.
 */
package com.Dornemex.Express.event;

public class EnabledEvent {
    public EnabledEvent(boolean enabled){
        this.enabled=enabled;
    }
    public boolean enabled;
}

/*
 * Private boolean defaulting to false, exposed only through getEnabled and setEnabled.
 */
package com.Dornemex.Express.event;

public class FlagEvent {
    private boolean enabled = false;

    public boolean getEnabled(){
        return  enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled=enabled;
    }
}

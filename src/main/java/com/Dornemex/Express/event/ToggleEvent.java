/*
 * Public boolean set by the constructor; FALSE_STATE and TRUE_STATE name the two values a boolean
 * can take.
 */
package com.Dornemex.Express.event;

public class ToggleEvent {

    public ToggleEvent(boolean enabled){
        this.enabled=enabled;
    }

    /**停用*/
    public static final boolean  FALSE_STATE = false;
    /**启用*/
    public static final boolean  TRUE_STATE = true;


    public boolean enabled;

}

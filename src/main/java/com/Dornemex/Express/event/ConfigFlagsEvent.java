/*
 * Plain public fields: a boolean, two strings and an int level, with no accessors.
 */
package com.Dornemex.Express.event;

public class ConfigFlagsEvent {
    public boolean enabled;
    public String text;
    public String label;

    public int level;
}

package com.Dornemex.Express.module.tuia;

/**
 * App keys and slot ids of the Tuia ad slots (first, second, and the one shown after a delay).
 * A slot whose key or id is blank is not shown; none is configured in this build.
 */
public class TuiaConfig {
    public static String firstAppKey;
    public static String firstSlotId;
    public static String secondAppKey;
    public static String secondSlotId;
    public static String delayedAppKey;
    public static String delayedSlotId;
}

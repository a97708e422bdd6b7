/*
 * One public int counter, explicitly initialised to 0 and written directly by callers.
 */
package com.Dornemex.Express.event;

public class CounterEvent {
    public int counter=0;
}

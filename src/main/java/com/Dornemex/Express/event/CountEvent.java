/*
 * A single public int count, read and written directly; it starts at 0.
 */
package com.Dornemex.Express.event;

public class CountEvent {
    public int count;
}

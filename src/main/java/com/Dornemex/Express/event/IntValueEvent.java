/*
 * A single public int value, 0 until the caller assigns it.
 */
package com.Dornemex.Express.event;

public class IntValueEvent {
    public int value;
}

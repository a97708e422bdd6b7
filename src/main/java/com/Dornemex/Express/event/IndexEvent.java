/*
 * Int index given at construction; the field stays public and writable.
 */
package com.Dornemex.Express.event;

public class IndexEvent {
    public IndexEvent(int index) {
        this.index = index;
    }
    public int index;

}

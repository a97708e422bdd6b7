/*
 * Holds a public long timestamp; the no-argument constructor sets it to 0 explicitly.
 */
package com.Dornemex.Express.event;

public class LongTimestampEvent {
    public LongTimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
    public LongTimestampEvent() {
        this.timestamp = 0;
    }

    public long timestamp;
}

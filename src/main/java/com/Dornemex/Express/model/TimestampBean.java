/*
 * Wraps one long timestamp; the no-argument constructor leaves it at zero.
 */
package com.Dornemex.Express.model;

/**
 * @desription 时间信息
 */
public class TimestampBean {

    public long timestamp;

    public TimestampBean(long timestamp) {
        this.timestamp = timestamp;
    }

    public TimestampBean() {
        this.timestamp = 0;
    }
}

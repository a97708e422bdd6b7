/*
 * Holds one count as a long and three more as strings, each set and read through its own getter
 * and setter pair. The long count defaults to 0, while each string count stays null until its
 * setter is called.
 */
package com.Dornemex.Express.event;

/**
 * 运单数量刷新事件
 *
 */
public class EventExpCount {
    private long onTheWayCount;
    /**
     * Kept as text rather than a number, so receivers get whatever string was set, or null if none
     * was.
     */
    private String sAllCount;
    private String sUnSingedCount;
    private String sSignCount;

    public long getOnTheWayCount() {
        return onTheWayCount;
    }

    public void setOnTheWayCount(long onTheWayCount) {
        this.onTheWayCount = onTheWayCount;
    }

    public String getsAllCount() {
        return sAllCount;
    }

    public void setsAllCount(String sAllCount) {
        this.sAllCount = sAllCount;
    }

    public String getsUnSingedCount() {
        return sUnSingedCount;
    }

    public void setsUnSingedCount(String sUnSingedCount) {
        this.sUnSingedCount = sUnSingedCount;
    }

    public String getsSignCount() {
        return sSignCount;
    }

    public void setsSignCount(String sSignCount) {
        this.sSignCount = sSignCount;
    }
}

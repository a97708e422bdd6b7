/*
 * Holds two int counters, doingTotal and waitPayTotal, with getters and setters; both read 0 until
 * set because they are primitives.
 */
package com.Dornemex.Express.pojo;

public class OrderStatusBean {
    private int doingTotal;
    private int waitPayTotal;

    public int getDoingTotal() {
        return doingTotal;
    }

    public int getWaitPayTotal() {
        return waitPayTotal;
    }

    public void setDoingTotal(int doingTotal) {
        this.doingTotal = doingTotal;
    }

    public void setWaitPayTotal(int waitPayTotal) {
        this.waitPayTotal = waitPayTotal;
    }
}

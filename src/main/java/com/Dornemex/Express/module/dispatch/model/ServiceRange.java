/*
 * A plain pair of int bounds with no checks, so min may be greater than max, and both default to
 * 0.
 */
package com.Dornemex.Express.module.dispatch.model;

public class ServiceRange {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}

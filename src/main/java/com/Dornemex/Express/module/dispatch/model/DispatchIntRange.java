/*
 * Mutable pair of int bounds with no check that start is not greater than end.
 */
package com.Dornemex.Express.module.dispatch.model;

public class DispatchIntRange {
    private int start;
    private int end;

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}

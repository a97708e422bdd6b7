/*
 * Position is fixed by the constructor and public, while count starts at 0 and changes only
 * through setCount.
 */
package com.Dornemex.Express.event;

public class PositionCountEvent {
    private int count = 0;
    public int position;

    public PositionCountEvent(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

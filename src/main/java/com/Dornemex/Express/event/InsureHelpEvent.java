package com.Dornemex.Express.event;

/**
 * EventBus event with the number of parcels insured today.
 */
public class InsureHelpEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

package com.Dornemex.Express.event;

/**
 * EventBus event with the number of orders that can be paid together.
 */
public class BatchPayEvent {
    private int count;

    public BatchPayEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

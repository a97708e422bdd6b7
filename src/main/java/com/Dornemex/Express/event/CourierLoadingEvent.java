package com.Dornemex.Express.event;

/**
 * EventBus event posted when the courier list starts loading; onlyBest tells whether only the best couriers are loaded.
 */
public class CourierLoadingEvent {
    public boolean onlyBest;

    public CourierLoadingEvent(boolean onlyBest) {
        this.onlyBest = onlyBest;
    }
}

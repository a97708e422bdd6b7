package com.Dornemex.Express.event;

/**
 * EventBus event with the insured value in yuan.
 */
public class ValueAddedEvent {
    public int valins;
}

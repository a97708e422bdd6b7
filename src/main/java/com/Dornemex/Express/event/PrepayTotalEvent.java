package com.Dornemex.Express.event;

/**
 * EventBus event with the number of pre-placed orders.
 */
public class PrepayTotalEvent {
    public int prepayTotal;
}

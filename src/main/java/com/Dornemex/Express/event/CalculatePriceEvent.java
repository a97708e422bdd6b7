package com.Dornemex.Express.event;

/**
 * EventBus event CalculatePriceEvent: posted and subscribed as is; it carries no data.
 */
public class CalculatePriceEvent {
}

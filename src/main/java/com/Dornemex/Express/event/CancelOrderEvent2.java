package com.Dornemex.Express.event;

/**
 * EventBus event CancelOrderEvent2: posted and subscribed as is; it carries no data.
 */
public class CancelOrderEvent2 {
}

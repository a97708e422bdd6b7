package com.Dornemex.Express.event;

/**
 * EventBus event PaySuccessEvent: posted and subscribed as is; it carries no data.
 */
public class PaySuccessEvent {
}

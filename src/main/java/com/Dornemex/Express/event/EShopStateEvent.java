package com.Dornemex.Express.event;

/**
 * EventBus event EShopStateEvent: posted and subscribed as is; it carries no data.
 */
public class EShopStateEvent {
}

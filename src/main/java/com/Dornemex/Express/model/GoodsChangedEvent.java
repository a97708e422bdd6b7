package com.Dornemex.Express.model;

/**
 * EventBus event GoodsChangedEvent: posted and subscribed as is; it carries no data.
 */
public class GoodsChangedEvent {
}

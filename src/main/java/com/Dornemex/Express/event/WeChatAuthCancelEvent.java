package com.Dornemex.Express.event;

/**
 * EventBus event WeChatAuthCancelEvent: posted and subscribed as is; it carries no data.
 */
public class WeChatAuthCancelEvent {
}

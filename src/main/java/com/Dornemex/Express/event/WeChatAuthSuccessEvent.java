package com.Dornemex.Express.event;

/**
 * EventBus event WeChatAuthSuccessEvent: posted and subscribed as is; it carries no data.
 */
public class WeChatAuthSuccessEvent {
}

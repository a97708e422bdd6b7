package com.Dornemex.Express.model;

/**
 * EventBus event WxPayResultEvent: posted and subscribed as is; it carries no data.
 */
public class WxPayResultEvent {
}

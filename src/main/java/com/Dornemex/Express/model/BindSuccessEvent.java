package com.Dornemex.Express.model;

/**
 * EventBus event BindSuccessEvent: posted and subscribed as is; it carries no data.
 */
public class BindSuccessEvent {
}

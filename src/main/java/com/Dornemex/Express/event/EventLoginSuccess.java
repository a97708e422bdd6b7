package com.Dornemex.Express.event;

/**
 * EventBus event EventLoginSuccess: posted and subscribed as is; it carries no data.
 */
public class EventLoginSuccess {
}

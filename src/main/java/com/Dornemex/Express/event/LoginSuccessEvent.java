package com.Dornemex.Express.event;

/**
 * EventBus event LoginSuccessEvent: posted and subscribed as is; it carries no data.
 */
public class LoginSuccessEvent {
}

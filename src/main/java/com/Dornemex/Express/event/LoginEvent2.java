package com.Dornemex.Express.event;

/**
 * EventBus event LoginEvent2: posted and subscribed as is; it carries no data.
 */
public class LoginEvent2 {
}

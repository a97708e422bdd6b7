package com.Dornemex.Express.event;

/**
 * EventBus event AppUserInfoEvent: posted and subscribed as is; it carries no data.
 */
public class AppUserInfoEvent {
}

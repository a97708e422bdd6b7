package com.Dornemex.Express.event;

/**
 * EventBus event TimeShowRuleChangedEvent: posted and subscribed as is; it carries no data.
 */
public class TimeShowRuleChangedEvent {
}

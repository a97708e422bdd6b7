package com.Dornemex.Express.model;

/**
 * EventBus event TimeShowRuleEvent: posted and subscribed as is; it carries no data.
 */
public class TimeShowRuleEvent {
}

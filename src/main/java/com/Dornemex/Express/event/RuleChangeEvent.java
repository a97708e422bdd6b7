package com.Dornemex.Express.event;

/**
 * EventBus event RuleChangeEvent: posted and subscribed as is; it carries no data.
 */
public class RuleChangeEvent {
}

package com.Dornemex.Express.event;

/**
 * EventBus event ScoreSuccessEvent: posted and subscribed as is; it carries no data.
 */
public class ScoreSuccessEvent {
}

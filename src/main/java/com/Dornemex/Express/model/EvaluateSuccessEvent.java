package com.Dornemex.Express.model;

/**
 * EventBus event EvaluateSuccessEvent: posted and subscribed as is; it carries no data.
 */
public class EvaluateSuccessEvent {
}

package com.Dornemex.Express.model;

/**
 * EventBus event UpdateUIEvent: posted and subscribed as is; it carries no data.
 */
public class UpdateUIEvent {
}

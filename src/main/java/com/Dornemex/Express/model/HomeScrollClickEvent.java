package com.Dornemex.Express.model;

/**
 * EventBus event HomeScrollClickEvent: posted and subscribed as is; it carries no data.
 */
public class HomeScrollClickEvent {
}

package com.Dornemex.Express.model;

/**
 * EventBus event HomeResetEvent: posted and subscribed as is; it carries no data.
 */
public class HomeResetEvent {
}

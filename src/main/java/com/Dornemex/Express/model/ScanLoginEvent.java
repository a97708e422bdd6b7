package com.Dornemex.Express.model;

/**
 * EventBus event ScanLoginEvent: posted and subscribed as is; it carries no data.
 */
public class ScanLoginEvent {
}

package com.Dornemex.Express.event;

/**
 * EventBus event GlobalDialogEvent: posted and subscribed as is; it carries no data.
 */
public class GlobalDialogEvent {
}

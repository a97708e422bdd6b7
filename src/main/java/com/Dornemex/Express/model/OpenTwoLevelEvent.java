package com.Dornemex.Express.model;

/**
 * EventBus event OpenTwoLevelEvent: posted and subscribed as is; it carries no data.
 */
public class OpenTwoLevelEvent {
}

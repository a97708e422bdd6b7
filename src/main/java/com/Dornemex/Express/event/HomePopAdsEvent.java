package com.Dornemex.Express.event;

/**
 * EventBus event HomePopAdsEvent: posted and subscribed as is; it carries no data.
 */
public class HomePopAdsEvent {
}

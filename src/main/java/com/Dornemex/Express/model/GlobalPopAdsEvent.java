package com.Dornemex.Express.model;

/**
 * EventBus event GlobalPopAdsEvent: posted and subscribed as is; it carries no data.
 */
public class GlobalPopAdsEvent {
}

package com.Dornemex.Express.event;

/**
 * EventBus event GlobalInformAdsEvent: posted and subscribed as is; it carries no data.
 */
public class GlobalInformAdsEvent {
}

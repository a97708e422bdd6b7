package com.Dornemex.Express.model;

/**
 * EventBus event StickerUpdateEvent: posted and subscribed as is; it carries no data.
 */
public class StickerUpdateEvent {
}

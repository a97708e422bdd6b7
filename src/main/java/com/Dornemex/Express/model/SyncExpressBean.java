package com.Dornemex.Express.model;

/**
 * EventBus message SyncExpressBean: posted and subscribed as is; it carries no data.
 */
public class SyncExpressBean {
}

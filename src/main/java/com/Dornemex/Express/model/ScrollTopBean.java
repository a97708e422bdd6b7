package com.Dornemex.Express.model;

/**
 * EventBus message ScrollTopBean: posted and subscribed as is; it carries no data.
 */
public class ScrollTopBean {
}

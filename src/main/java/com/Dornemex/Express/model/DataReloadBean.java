package com.Dornemex.Express.model;

/**
 * EventBus message DataReloadBean: posted and subscribed as is; it carries no data.
 */
public class DataReloadBean {
}

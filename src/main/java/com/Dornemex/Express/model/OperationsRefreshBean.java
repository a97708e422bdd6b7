package com.Dornemex.Express.model;

/**
 * EventBus message OperationsRefreshBean: posted and subscribed as is; it carries no data.
 */
public class OperationsRefreshBean {
}

package com.Dornemex.Express.model;

/**
 * EventBus message ScoreSuccessBean: posted and subscribed as is; it carries no data.
 */
public class ScoreSuccessBean {
}

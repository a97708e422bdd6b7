package com.Dornemex.Express.model;

/**
 * EventBus message RuleChangeBean: posted and subscribed as is; it carries no data.
 */
public class RuleChangeBean {
}

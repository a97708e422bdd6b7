package com.Dornemex.Express.model;

/**
 * EventBus message CouponConfigChangedBean: posted and subscribed as is; it carries no data.
 */
public class CouponConfigChangedBean {
}

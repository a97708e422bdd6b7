package com.Dornemex.Express.pojo;

/**
 * Recently cancelled order.
 */
public class RecentCancelOrderBean {
}

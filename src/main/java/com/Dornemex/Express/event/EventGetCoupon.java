package com.Dornemex.Express.event;

/**
 * [刷新优惠券列表]
 *
 */
public class EventGetCoupon {
}

/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.Dornemex.Express.pojo;

public class CouponDataEventBus {
}

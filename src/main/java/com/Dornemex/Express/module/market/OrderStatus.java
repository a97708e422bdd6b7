/*
 * Integer order status codes, held as implicitly static final annotation fields.
 */
package com.Dornemex.Express.module.market;

public @interface OrderStatus {
    int ORDER_ALL = 0;
    int ORDER_WAIT_PAY = 1;
    int ORDER_PACKING = 2;
    int ORDER_PENDING = 3;
    int ORDER_SIGNED = 4;
    int ORDER_GOT = 10;
}

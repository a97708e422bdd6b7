/*
 * Declares four int codes, 1 to 4, each naming an order urge status.
 */
package com.Dornemex.Express.module.dispatchorder.model;

public @interface OrderUrgeType {

    public static final int TYPE_NOT_OVER_TIME = 1;

    public static final int TYPE_OVER_TIME_NOT_CALL = 2;

    public static final int TYPE_OVER_TIME_NOT_SERVICE = 3;

    public static final int TYPE_HAVE_URGE_ORER = 4;
}

/*
 * Groups four int order-status codes, 0 through 3.
 */
package com.Dornemex.Express.module.market;

public @interface OrderStatusType {
    int ALL = 0;
    int ING = 1;
    int WAIT_PAY = 2;
    int FINISH = 3;
}

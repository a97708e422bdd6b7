/*
 * Declares the contract that turns a state string into an OrderState.
 */
package com.Dornemex.Express.module.orderdetail.factory;

import com.Dornemex.Express.module.orderdetail.model.OrderState;

public interface OrderDetailFactory {

    OrderState createDetail(String state);
}

/*
 * Lists the detailed order and dispatch states that the detail screens use, each with a short
 * description. Order_State_Other is the fallback.
 */
package com.Dornemex.Express.module.orderdetail.model;

/**
 * @Description: 根据应用场景，具体细化的订单/寄件状态
 */
public enum OrderState {
    Pending_Order(""),
    Order_Received(""),
    To_Be_Prepaid(""),
    To_Be_Paid(""),
    Collecting(""),
    Picked_Up(""),
    On_The_Way(""),
    Have_Been_Received(""),
    Returned(""),
    Reassigned(""),
    User_Cancel("用户主动取消"),
    System_Cancel(""),
    Order_State_Other("默认状态,兜底用");

    private String description;

    OrderState(String description) {
        this.description = description;
    }
}

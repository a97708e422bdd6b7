/*
 * Maps a status code string to an OrderState through the OrderDetailFactory contract.
 */
package com.Dornemex.Express.module.orderdetail.model;

import com.Dornemex.Express.module.orderdetail.factory.OrderDetailFactory;

/**
 * @Description: 根据状态码创建具体的状态
 */
public class OrderStateParser implements OrderDetailFactory{

    @Override
    public OrderState createDetail(String statusCode) {
        // Codes "1" and "2" both map to Collecting. Any code not listed, such as "3" or "8", falls
        // back to Order_State_Other. A null code throws NullPointerException from the string
        // switch.
        switch (statusCode){
            case "0":
                return OrderState.Pending_Order;
            case "1":
                return OrderState.Collecting;
            case "2":
                return OrderState.Collecting;
            case "4":
                return OrderState.System_Cancel;
            case "5":
                return OrderState.On_The_Way;
            case "10":
                return OrderState.Picked_Up;
            case "6":
                return OrderState.Have_Been_Received;
            case "7":
                return OrderState.User_Cancel;
            default:
                return OrderState.Order_State_Other;
        }
    }
}

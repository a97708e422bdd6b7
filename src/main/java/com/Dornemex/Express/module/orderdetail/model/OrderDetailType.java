/*
 * Lists order-detail types, each pairing a code and label with the OrderDetailFactory that parses
 * its state strings. fromCode resolves a code to its type and falls back to UNKNOWN, whose handler
 * is null, so callers of getHandler must check for it.
 */
package com.Dornemex.Express.module.orderdetail.model;

import com.Dornemex.Express.module.orderdetail.factory.OrderDetailFactory;

/**
 * 订单类型
 */
public enum OrderDetailType{

    Office_Order("6","官方", new OrderStateParser()),

    UNKNOWN("", "未知订单类型", null);

    private String code;
    private String label;
    private OrderDetailFactory handler;

    OrderDetailType(String code, String label, OrderDetailFactory handler) {
        this.code = code;
        this.label = label;
        this.handler = handler;
    }

    public String getCode() {
        return code;
    }

    public OrderDetailFactory getHandler() {
        return handler;
    }

    /**
     * A null code matches no type and returns UNKNOWN.
     */
    public static OrderDetailType fromCode(String code) {
        for (OrderDetailType type:OrderDetailType.values()){
            if (type.getCode().equals(code)){
                return type;
            }
        }
        return UNKNOWN;
    }
}

package com.Dornemex.Express.pojo;

/**
 * Red packet offered for sharing a query result: price and type (0 coupon, 1 top-limit fee).
 */
public class QueryShareRedBean {
    private String price;
    private int type;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

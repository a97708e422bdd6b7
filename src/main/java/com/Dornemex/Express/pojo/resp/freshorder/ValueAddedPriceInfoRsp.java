package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;

/**
 * One value-added service of a fresh-send price: its name and its price in yuan as text.
 */
public class ValueAddedPriceInfoRsp implements Serializable {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

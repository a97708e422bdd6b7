package com.Dornemex.Express.pojo;

/**
 * One insurance offer: the highest payout and its price, both as text.
 */
public class ValinsPriceRspBean {
    private String valinspay;
    private String valinspayPrice;

    public String getValinspay() {
        return valinspay;
    }

    public void setValinspay(String valinspay) {
        this.valinspay = valinspay;
    }

    public String getValinspayPrice() {
        return valinspayPrice;
    }

    public void setValinspayPrice(String valinspayPrice) {
        this.valinspayPrice = valinspayPrice;
    }
}

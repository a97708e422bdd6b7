package com.Dornemex.Express.pojo.resp.zalvalix;

/**
 * Exchange rate to yuan used by the customs declaration.
 */
public class ExchangeRateBean {
    private double rate;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}

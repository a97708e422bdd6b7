/*
 * Holds up to four text strings in fixed positions. It is built either empty, through the
 * no-argument constructor and setters, or all at once through the four-argument constructor. No
 * field is checked, so any may be null, and the getters return exactly what was stored.
 */
package com.Dornemex.Express.module.market.bean;

public class MarketTextBean {
    private String first;
    private String second;
    private String third;
    private String fourth;

    public MarketTextBean() {
    }

    public MarketTextBean(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}

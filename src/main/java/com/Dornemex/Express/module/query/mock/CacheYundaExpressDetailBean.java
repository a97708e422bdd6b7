/*
 * Serializable cache record for one tracked shipment: its number, carrier, signed flag, cache time
 * and the raw query result kept as a JSON string. Callers fill it through setters, and
 * CacheYundaExpressListBean keeps a list of these records.
 */
package com.Dornemex.Express.module.query.mock;

import java.io.Serializable;

public class CacheYundaExpressDetailBean implements Serializable {
    private String number;//单号
    private String com;//快递公司
    /**
     * Starts false, so a record counts as unsigned until setSigned(true) is called.
     */
    private boolean isSigned = false;//是否已经签收
    private long cachedTime;//缓存的时间
    /**
     * The query result is stored as JSON text rather than as parsed objects, so readers must parse
     * it themselves.
     */
    private String resultJsonObjectString;


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }


    public long getCachedTime() {
        return cachedTime;
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }


    public String getResultJsonObjectString() {
        return resultJsonObjectString;
    }

    public void setResultJsonObjectString(String resultJsonObjectString) {
        this.resultJsonObjectString = resultJsonObjectString;
    }
}

/*
 * Holds one carrier-and-product option for cabinet shipping as a plain Serializable bean. It keeps
 * string fields for company and product identity, long fields for the three box prices, timings
 * and flags, and a boolean for insurance support. Each field is filled and read only through its
 * own accessor pair. No method derives one value from another, so any rule about which
 * combinations are valid belongs to the code that fills or reads the bean.
 */
package com.Dornemex.Express.pojo.resp.order.fengcao;

import java.io.Serializable;

public class CabinetAvailibleCom implements Serializable {


    /**
     * expressCompanyName : 中通
     * expressComanyId : 1
     * cutOffTime : 50
     * bigboxprice : 15
     * code : ZTO
     * expressProductCode : 1
     * kuaidiCom : zhongtongkuaidi
     * totalAvg : 2
     * middleboxprice : 20
     * isArrive : 0
     * smallboxprice : 10
     * arriveTime : 17:00:00
     * service :
     * arrival : 0
     * expressProductName : 标准快递
     * idxChar : 中
     * logo :
     * com : zhongtong
     * payway : 0
     * servicetype : dispatch
     * name : 中通快递标准快递
     */

    private static final long serialVersionUID = -5791161416490858927L;
    /**
     * The fixed serialVersionUID above keeps the stream identifier stable across builds. Renaming
     * a field or changing its type below still changes what an older serialized instance can
     * restore into.
     */
    private String expressCompanyName;
    /**
     * expressComanyId is a String, while expressProductCode below is a long. A product code that
     * is not a whole number cannot be held here, and one left unset reads 0.
     */
    private String expressComanyId;
    private String cutOffTime;
    /**
     * bigboxprice, middleboxprice and smallboxprice are whole numbers, so fractional amounts
     * cannot be represented. A price that was never set reads 0, which looks the same as a real
     * zero price.
     */
    private long bigboxprice;
    private String code;
    private long expressProductCode;
    private String kuaidiCom;
    private long totalAvg;
    private long middleboxprice;
    /**
     * isArrive and arrival are longs, not booleans, so callers must compare against numbers, for
     * example isArrive == 0. When unset, both read 0.
     */
    private long isArrive;
    private long smallboxprice;
    private String arriveTime;
    private String service;
    private long arrival;
    private String expressProductName;
    private String idxChar;
    private String logo;
    private String com;
    /**
     * payway and servicetype are Strings, unlike the numeric flags above. Tests against them need
     * string equality, such as "0".equals(payway) rather than a numeric comparison.
     */
    private String payway;
    private String servicetype;
    private String name;
    /**
     * supportValins starts as false, so an option whose source never sets it counts as not
     * insurable.
     */
    private boolean supportValins;

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressComanyId() {
        return expressComanyId;
    }

    public void setExpressComanyId(String expressComanyId) {
        this.expressComanyId = expressComanyId;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }

    public long getBigboxprice() {
        return bigboxprice;
    }

    public void setBigboxprice(long bigboxprice) {
        this.bigboxprice = bigboxprice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getExpressProductCode() {
        return expressProductCode;
    }

    public void setExpressProductCode(long expressProductCode) {
        this.expressProductCode = expressProductCode;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public long getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(long totalAvg) {
        this.totalAvg = totalAvg;
    }

    public long getMiddleboxprice() {
        return middleboxprice;
    }

    public void setMiddleboxprice(long middleboxprice) {
        this.middleboxprice = middleboxprice;
    }

    public long getIsArrive() {
        return isArrive;
    }

    public void setIsArrive(long isArrive) {
        this.isArrive = isArrive;
    }

    public long getSmallboxprice() {
        return smallboxprice;
    }

    public void setSmallboxprice(long smallboxprice) {
        this.smallboxprice = smallboxprice;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public long getArrival() {
        return arrival;
    }

    public void setArrival(long arrival) {
        this.arrival = arrival;
    }

    public String getExpressProductName() {
        return expressProductName;
    }

    public void setExpressProductName(String expressProductName) {
        this.expressProductName = expressProductName;
    }

    public String getIdxChar() {
        return idxChar;
    }

    public void setIdxChar(String idxChar) {
        this.idxChar = idxChar;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The flag is read through canInsured, not through a get- or is-prefixed accessor named after
     * the field. Code that pairs accessors by the JavaBeans naming pattern will find
     * setSupportValins with no matching getter.
     */
    public boolean canInsured() {
        return supportValins;
    }

    public void setSupportValins(boolean supportValins) {
        this.supportValins = supportValins;
    }
}

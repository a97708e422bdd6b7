/*
 * Describes one company offered for an order. Beyond plain accessors, isAvailable decides
 * usability from the useable flag and the service-type list, and weight starts at 1 rather than
 * Java's default 0.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;
import java.util.List;

public class CompanyListRsp implements Serializable {

    private String com;
    private String description;
    private String logo;
    private String name;
    private String payway;
    private String serviceTime;
    private List<ServiceTypesRsp> serviceTypes;
    private String sign;
    private String totalAvg;
    /**
     * A long that stays 0 when never set.
     */
    private long type;
    private String useable;
    /**
     * Starts at 1, so an instance whose weight is never set still carries 1.
     */
    private int weight = 1;

    public String getCom() {
        return com;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPayway() {
        return payway;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public List<ServiceTypesRsp> getServiceTypes() {
        return serviceTypes;
    }

    public String getSign() {
        return sign;
    }

    public String getTotalAvg() {
        return totalAvg;
    }

    public long getType() {
        return type;
    }

    public String getUseable() {
        return useable;
    }

    /**
     * Both conditions must hold. "y" with one service type gives true. "Y" with an empty or null
     * list gives false. A null useable also gives false without throwing, because the literal is
     * compared first.
     */
    public boolean isAvailable(){
        return "Y".equalsIgnoreCase(useable) && serviceTypes != null && !serviceTypes.isEmpty();
    }

    public int getWeight() {
        return weight;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceTypes(List<ServiceTypesRsp> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}

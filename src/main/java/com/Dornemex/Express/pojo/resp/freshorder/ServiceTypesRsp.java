/*
 * Describes one service type option with its price, coupon deduction, fee detail list, expected
 * arrival text and included services, plus a selected flag for the option the user picks. Values
 * are only stored and returned; price is not reduced by couponPrice here.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;
import java.util.List;

/**
 * 服务类型
 */
public class ServiceTypesRsp implements Serializable {
    //明细
    private List<FeeDetailsRsp> feeDetails;
    //优惠券抵扣费用
    private double couponPrice;

    //费用
    private double price;

    //预计送达
    private String predictArrive;

    //服务类型
    private String serviceType;

    //包含服务
    private String includeService;

    //默认没选
    private boolean selected=false;


    public List<FeeDetailsRsp> getFeeDetails() {
        return feeDetails;
    }

    public void setFeeDetails(List<FeeDetailsRsp> feeDetails) {
        this.feeDetails = feeDetails;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPredictArrive() {
        return predictArrive;
    }

    public void setPredictArrive(String predictArrive) {
        this.predictArrive = predictArrive;
    }

    public String getIncludeService() {
        return includeService;
    }

    public void setIncludeService(String includeService) {
        this.includeService = includeService;
    }

    /**
     * Starts false and changes only through setSelected, so a freshly built object never counts as
     * chosen.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Built by plain concatenation, with feeDetails printed by the list's own toString;
     * couponPrice is the one field left out of the output.
     */
    @Override
    public String toString() {
        return "ServiceTypesRsp{" +
                "feeDetails=" + feeDetails +
                ", serviceType='" + serviceType + '\'' +
                ", price=" + price +
                ", predictArrive='" + predictArrive + '\'' +
                ", includeService='" + includeService + '\'' +
                ", selected=" + selected +
                '}';
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }
}

/*
 * Models an order bill in three parts: a price breakdown, a list of base fee rows, and extra data
 * about auto-pay, complaint status and sign time, plus an offline flag. FeeDetail is the element
 * type of both itemised lists inside DetailBillBean. Every amount and weight in the breakdown and
 * the rows is a String, so callers must parse before doing arithmetic and handle unparsable or
 * null text. The outer class and each nested class implement Serializable, and the lists are
 * ArrayLists, so the whole bill can be serialized as one object graph.
 */
package com.Dornemex.Express.pojo.resp.pay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeOrderBillBean implements Serializable {

    private DetailBillBean detail;
    /**
     * Declared as ArrayList so the field stays serializable; the getter widens it to List, but
     * setBaseFeeList still accepts only an ArrayList.
     */
    private ArrayList<BaseBillBean> baseFeeList;
    private ExtBillBean extData;
    /**
     * Starts false and changes only through setOffline; no other member here reads it.
     */
    private boolean isOffline = false;

    public List<BaseBillBean> getBaseFeeList() {
        return baseFeeList;
    }

    public DetailBillBean getDetail() {
        return detail;
    }

    public ExtBillBean getExtData() {
        return extData;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setBaseFeeList(ArrayList<BaseBillBean> baseFeeList) {
        this.baseFeeList = baseFeeList;
    }

    public void setDetail(DetailBillBean detail) {
        this.detail = detail;
    }

    public void setExtData(ExtBillBean extData) {
        this.extData = extData;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * 费用详情
     */
    public static class DetailBillBean implements Serializable {

        /**
         * Each price is kept as the text it arrives as, with no numeric check; totalprice is not
         * computed from the other fields here, so it can disagree with them.
         */
        private String valinspayPrice;//保价费
        private String costprice;//成本
        private String baseprice;//基础费用
        private String otherprice;//其它费用
        private String pickprice;//上门费
        private String totalprice;//合计费用
        private String disCountsAmounts;//优惠金额
        /**
         * Packaging fee, stored like the other prices as unparsed text.
         */
        private String packagingFee;
        private String firstPrice;//首重费用
        private String firstWeight;//首重重量
        private String overPrice;//续重费用
        private String overWeight;//续重重量
        private String overUnitPrice;//续重单价
        private String valinspay;//保价价格

        /**
         * Both lists use FeeDetail items and may be null when never set, since no default is
         * assigned.
         */
        private ArrayList<FeeDetail> discountPriceInfo;//优惠金额的信息
        private ArrayList<FeeDetail> otherPriceInfo;//其它费用的信息

        public String getBaseprice() {
            return baseprice;
        }

        public String getCostprice() {
            return costprice;
        }

        public String getDisCountsAmounts() {
            return disCountsAmounts;
        }

        public ArrayList<FeeDetail> getDiscountPriceInfo() {
            return discountPriceInfo;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public String getFirstWeight() {
            return firstWeight;
        }

        public ArrayList<FeeDetail> getOtherPriceInfo() {
            return otherPriceInfo;
        }

        public String getOtherprice() {
            return otherprice;
        }

        public String getOverPrice() {
            return overPrice;
        }

        public String getOverUnitPrice() {
            return overUnitPrice;
        }

        public String getOverWeight() {
            return overWeight;
        }

        public String getPackagingFee() {
            return packagingFee;
        }

        public String getPickprice() {
            return pickprice;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public String getValinspay() {
            return valinspay;
        }

        public String getValinspayPrice() {
            return valinspayPrice;
        }

        public void setBaseprice(String baseprice) {
            this.baseprice = baseprice;
        }

        public void setCostprice(String costprice) {
            this.costprice = costprice;
        }

        public void setDisCountsAmounts(String disCountsAmounts) {
            this.disCountsAmounts = disCountsAmounts;
        }

        public void setDiscountPriceInfo(ArrayList<FeeDetail> discountPriceInfo) {
            this.discountPriceInfo = discountPriceInfo;
        }

        public void setFirstPrice(String firstPrice) {
            this.firstPrice = firstPrice;
        }

        public void setFirstWeight(String firstWeight) {
            this.firstWeight = firstWeight;
        }

        public void setOtherPriceInfo(ArrayList<FeeDetail> otherPriceInfo) {
            this.otherPriceInfo = otherPriceInfo;
        }

        public void setOtherprice(String otherprice) {
            this.otherprice = otherprice;
        }

        public void setOverPrice(String overPrice) {
            this.overPrice = overPrice;
        }

        public void setOverUnitPrice(String overUnitPrice) {
            this.overUnitPrice = overUnitPrice;
        }

        public void setOverWeight(String overWeight) {
            this.overWeight = overWeight;
        }

        public void setPackagingFee(String packagingFee) {
            this.packagingFee = packagingFee;
        }

        public void setPickprice(String pickprice) {
            this.pickprice = pickprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public void setValinspay(String valinspay) {
            this.valinspay = valinspay;
        }

        public void setValinspayPrice(String valinspayPrice) {
            this.valinspayPrice = valinspayPrice;
        }
    }

    /**
     * Extra bill state; autoPayRemain is a long with no unit fixed here, and signTime is kept as a
     * plain string rather than a parsed date.
     */
    public static class ExtBillBean implements Serializable {
        private long autoPayRemain;
        private String complaintStatus;
        private String signTime;

        public long getAutoPayRemain() {
            return autoPayRemain;
        }

        public String getComplaintStatus() {
            return complaintStatus;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setAutoPayRemain(long autoPayRemain) {
            this.autoPayRemain = autoPayRemain;
        }

        public void setComplaintStatus(String complaintStatus) {
            this.complaintStatus = complaintStatus;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }
    }

    /**
     * One display row of the base fee list, where value holds the amount text for the charge named
     * in desc.
     */
    public static class BaseBillBean implements Serializable {
        private String desc;//chargeFees：快递费   上门费、保价费
        private String descAdd;//文本描述：如：2-3kg，2元/kg
        private String value;//金额：如：0.32元

        public String getDesc() {
            return desc;
        }

        public String getDescAdd() {
            return descAdd;
        }

        public String getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDescAdd(String descAdd) {
            this.descAdd = descAdd;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One itemised entry in DetailBillBean's discount or other-fee list; remark and amount are
     * text, and desc is a second free-text field that nothing here reads.
     */
    public static class FeeDetail implements Serializable {

        private String remark;//描述
        private String amount;//金额
        private String desc;

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getRemark() {
            return remark;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

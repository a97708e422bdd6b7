/*
 * Describes one company option in the return-shipment quote list: fifteen descriptive or price
 * fields plus a selection flag, each with a plain getter and setter that store and return values
 * unchanged. No accessor validates or converts anything, so formatting and arithmetic on the
 * amounts happen wherever the bean is read.
 */
package com.Dornemex.Express.pojo;

// 退货寄件可选快递公司及运费信息中的每一项
public class QueryReturnSentComBean {
    private String costTotalPrice; // 运费累计
    private String couponPrice; // 优惠券
    private String firstWeightPrice; // 首重
    /**
     * freightPrice is an int while costTotalPrice, couponPrice, firstWeightPrice, overPrice,
     * overWeightPrice and totalprice are strings, so comparing or summing it with them needs a
     * conversion first.
     */
    private int freightPrice; // 运费金额
    /**
     * Starts false, so a newly built item is unselected until setSelected(true) is called.
     */
    private boolean isSelected = false; // 是否选中
    private String kuaidiCom; // 快递公司编码
    private String logo; // 快递公司logo
    private String name; // 快递公司名
    private String overPrice; // 超出运费
    private String overWeightPrice; // 超重价格
    private String serviceType; // 服务编码
    private String serviceTypeName; // 服务类型
    private String sign; // 标签
    private String tips; // 标签备注
    /**
     * Spelled totalprice rather than totalPrice, and its accessors follow that spelling; keep the
     * field, getter and setter names in step when renaming.
     */
    private String totalprice; // 总金额
    /**
     * An int like freightPrice, so an unset bean reports 0 here rather than null.
     */
    private int type; // 类型

    public String getCostTotalPrice() {
        return costTotalPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public int getFreightPrice() {
        return freightPrice;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOverPrice() {
        return overPrice;
    }

    public String getOverWeightPrice() {
        return overWeightPrice;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getSign() {
        return sign;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public int getType() {
        return type;
    }

    /**
     * The getter is isSelected() and the setter is setSelected(), not isIsSelected or
     * setIsSelected; both read and write the single isSelected field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCostTotalPrice(String costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setFirstWeightPrice(String firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverPrice(String overPrice) {
        this.overPrice = overPrice;
    }

    public void setOverWeightPrice(String overWeightPrice) {
        this.overWeightPrice = overWeightPrice;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one market order as returned for display. The fields are plain values behind getters and
 * setters, and a few fields have only setters here. Two reads go beyond a plain getter.
 * getExpressCompany hides empty or placeholder company values. canCancel decides from the status
 * string whether the order may still be cancelled.
 */
package com.Dornemex.Express.module.market;

import com.eltara.text.StringUtils;

public class MarketOrder {
    /**
     * This field is public and also has a getter and setter, so callers may read it either way.
     */
    public long createTime;
    /**
     * GotType is an empty annotation with no retention or target declared. It only marks intent
     * and does not limit which ints are accepted. The four constants below run from 0 to 3.
     */
    public @interface GotType{}
    public static final int GOT_TYPE_SELF = 0;
    public static final int GOT_TYPE_COURIER = 1;
    public static final int GOT_TYPE_EXPRESS = 2;
    public static final int GOT_TYPE_OTHER = 3;
    private String orderNo;//	订单号	String
    private long userId;//	用户ID	number
    private String sendName;//	寄件人姓名	String
    private String status;//	订单状态	String
    private String receiverName;//	收件人姓名	String
    private String orderSource;//	订单来源	String
    private String expressName;//	快递员姓名	String
    private String expressNo;//	快递员单号	String
    private String expressPhone;//	快递员电话	String
    private String expressCompany;//	快递员公司	String
    private String remark;//	寄件人备注	String
    private String payType;//	支付方式	String
    private String sign;//	快递员（小蚂蚁）标识	String
    private String joinSign;//	加盟网点标识	String
    private String logo;//	快递员头像	String
    private String mktName;//	快递员名称	String
    private long expId;//	订单ID	number

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    /**
     * Example: "UNKNOWN_CO" and "" both return null, while "unknown_co" is returned as it stands,
     * because startsWith is case-sensitive. Callers must handle a null result.
     */
    public String getExpressCompany() {
        // 空值或以 UNKNOWN 开头时返回 null
        if (!StringUtils.isEmpty(expressCompany) && !expressCompany.startsWith("UNKNOWN")) {
            return expressCompany;
        }
        return null;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setJoinSign(String joinSign) {
        this.joinSign = joinSign;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMktName(String mktName) {
        this.mktName = mktName;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    /**
     * 根据当前订单状态，是否允许取消订单
     */
    public boolean canCancel(){
        // Example: status "GOTWAIT" gives false, and "DONE" gives true. A null status also gives
        // true, because a literal's equals returns false for null. Matching is exact and
        // case-sensitive, so "gotwait" counts as cancellable.
        return !"SENTWAIT".equals(status)
                && !"PRINTWAIT".equals(status)
                && !"GOTWAIT".equals(status);
    }
}

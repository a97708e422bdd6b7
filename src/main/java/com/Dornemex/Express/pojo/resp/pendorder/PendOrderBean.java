/*
 * Holds one pending order as a flat set of private fields, each reached through a plain getter and
 * setter pair with no checks, conversion or derived values. Sender and receiver details sit in
 * parallel groups, each split into province, city, county and street address plus a name and
 * phone. No field depends on another, so callers may fill them in any order and any subset; unset
 * strings read back as null and unset numbers as zero.
 */
package com.Dornemex.Express.pojo.resp.pendorder;

public class PendOrderBean {

    /**
     * Ids are int primitives, so a record whose id was never set reads back 0 rather than null,
     * and a caller cannot tell an absent value from an explicit zero.
     */
    private int id;
    /**
     * Both timestamps are long, so they hold values past the int range; the class stores them as
     * given and never compares lastModifiedTime with createTime.
     */
    private long lastModifiedTime;
    private int status;
    private String platForm;
    private String ordersource;
    private String formId;
    private String kuaIdicom;
    private String sign;
    /**
     * The sender address is spread over four strings that nothing joins, so a full address has to
     * be built by the caller from all four.
     */
    private String sendprovince;
    private String sendcity;
    private String sendcounty;
    private int optor;
    private String sendaddress;
    private String cargo;
    private String remark;
    private String payment;
    private String sendName;
    private String sendphone;
    /**
     * Receiver fields mirror the sender group field for field; the class keeps them exactly as
     * set, so an empty string and null stay distinct.
     */
    private String recprovince;
    private String reccity;
    private String reccounty;
    private String recaddress;
    private String recName;
    private String recphone;
    /**
     * points is a String rather than a number, so the class never parses or checks it; a caller
     * doing arithmetic must convert it and handle non-numeric text itself.
     */
    private String points;
    private int userId;
    private int recUserId;
    private String sentUnit;
    private int valinspay;
    private long createTime;
    private String serviceType;
    private String recopenId;
    private String priceTimeinfo;


    /**
     * Getters return the stored value directly; for String fields that is the same reference that
     * was set, and since String is immutable callers cannot change the held text through it.
     */
    public int getId() {
        return id;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public int getStatus() {
        return status;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public String getFormId() {
        return formId;
    }

    public String getKuaIdicom() {
        return kuaIdicom;
    }

    public String getSign() {
        return sign;
    }

    public String getSendprovince() {
        return sendprovince;
    }

    public String getSendcity() {
        return sendcity;
    }

    public String getSendcounty() {
        return sendcounty;
    }

    public int getOptor() {
        return optor;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public String getCargo() {
        return cargo;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayment() {
        return payment;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendphone() {
        return sendphone;
    }

    public String getRecprovince() {
        return recprovince;
    }

    public String getReccity() {
        return reccity;
    }

    public String getReccounty() {
        return reccounty;
    }

    public String getRecaddress() {
        return recaddress;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecphone() {
        return recphone;
    }

    public String getPoints() {
        return points;
    }

    public int getUserId() {
        return userId;
    }

    public int getRecUserId() {
        return recUserId;
    }

    public String getSentUnit() {
        return sentUnit;
    }

    public int getValinspay() {
        return valinspay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getRecopenId() {
        return recopenId;
    }

    public String getPriceTimeinfo() {
        return priceTimeinfo;
    }

    /**
     * Setters take any value, including negative ids or statuses and null strings, and overwrite
     * the previous value without notice.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setKuaIdicom(String kuaIdicom) {
        this.kuaIdicom = kuaIdicom;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    public void setSendcity(String sendcity) {
        this.sendcity = sendcity;
    }

    public void setSendcounty(String sendcounty) {
        this.sendcounty = sendcounty;
    }

    public void setOptor(int optor) {
        this.optor = optor;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * The parameter is spelled in lower case but writes the camel-case field sendName, which is
     * what getSendName returns.
     */
    public void setSendName(String sendname) {
        this.sendName = sendname;
    }

    public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
    }

    public void setRecprovince(String recprovince) {
        this.recprovince = recprovince;
    }

    public void setReccity(String reccity) {
        this.reccity = reccity;
    }

    public void setReccounty(String reccounty) {
        this.reccounty = reccounty;
    }

    public void setRecaddress(String recaddress) {
        this.recaddress = recaddress;
    }

    /**
     * Same pattern as setSendName: the lower-case parameter fills recName.
     */
    public void setRecName(String recname) {
        this.recName = recname;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRecUserId(int recUserId) {
        this.recUserId = recUserId;
    }

    public void setSentUnit(String sentUnit) {
        this.sentUnit = sentUnit;
    }

    /**
     * valinspay is stored with no range check, so any int, negative included, is kept as given.
     */
    public void setValinspay(int valinspay) {
        this.valinspay = valinspay;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setRecopenId(String recopenId) {
        this.recopenId = recopenId;
    }

    public void setPriceTimeinfo(String priceTimeinfo) {
        this.priceTimeinfo = priceTimeinfo;
    }
}

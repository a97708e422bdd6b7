/*
 * Holds the detail of one pending order as a flat set of fields. These cover the sender's and
 * recipient's names, phones and province, city, county and address, plus carrier, cargo and
 * service details, a status code and its label, and several ids and timestamps. Every getter and
 * setter stores or returns its field with no check or conversion. Object fields start as null and
 * numeric ones as 0. No method reads any other field, so related pairs such as status and
 * statusName, or created and createTime, are never kept in step by this class.
 */
package com.Dornemex.Express.pojo.resp.pendorder;

public class PendOrderDetailBean {

    /**
     * remark : 12
     * payment : 2
     * statusName : 等待接单
     * created : 2019-04-22 12:25:45
     * points : 0
     * reccity : 南宁市
     * reccounty : 兴宁区
     * sentUnit : 中通快递
     * sign : A
     * priceTimeinfo : 1554687500000,1554818100000
     * serviceType : 小件
     * status : 1
     * optor : 1
     * kuaIdicom : zhongtong
     * recprovince : 广西壮族自治区
     * ordersource : KD_ZKCW
     * sendprovince : 广西壮族自治区
     * sendcity : 柳州市
     * cargo : 文档
     * sendcounty : 城中区
     * expid : 2350
     */

    private String remark;
    /**
     * Stored as text even though the example value is numeric, so compare it with equals rather
     * than parsing it silently.
     */
    private String payment;
    /**
     * Phone numbers are kept as strings, so leading zeros or a plus sign survive unchanged.
     */
    private String recphone;
    private String statusName;
    /**
     * A text timestamp, held apart from the numeric createTime and lastModifiedTime. Setting one
     * never updates the others.
     */
    private String created;
    private String recName;
    /**
     * This id and the other long ids (userId, recUserId, expid) default to 0 when unset, so 0
     * cannot be told apart from a missing value.
     */
    private long id;
    /**
     * Held as a String although the example shows a number. Parse it before doing arithmetic, and
     * handle null.
     */
    private String points;
    private String formId;
    private String reccity;
    private String recaddress;
    private String reccounty;
    private String sentUnit;
    private String sign;
    /**
     * Kept unparsed. The example holds two comma-separated numbers, so callers must split and
     * convert it themselves.
     */
    private String priceTimeinfo;
    private String serviceType;
    /**
     * The numeric status code. statusName carries the display text separately, and nothing here
     * derives one from the other.
     */
    private int status;
    private String sendName;
    private String sendphone;
    private long userId;
    /**
     * A plain int with no range check, defaulting to 0 when unset.
     */
    private int optor;
    /**
     * A carrier code string that sits alongside the display name in sentUnit. The two are set
     * independently.
     */
    private String kuaIdicom;
    private String recopenId;
    private long recUserId;
    private String sendaddress;
    private String recprovince;
    /**
     * Raw source tag, such as the example value. Compare it as a string, for instance against
     * constants defined elsewhere.
     */
    private String ordersource;
    private String sendprovince;
    private String sendcity;
    private String cargo;
    private String platForm;
    private String sendcounty;
    private long expid;
    /**
     * An int that defaults to 0 when unset, so absence reads the same as an explicit 0.
     */
    private int valinspay;

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /**
     * A numeric time kept beside createTime. Units and base are whatever the setter was given,
     * since nothing here converts them.
     */
    private long lastModifiedTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    private long createTime;

    public String getReccounty() {
        return reccounty;
    }

    public void setReccounty(String reccounty) {
        this.reccounty = reccounty;
    }

    public String getKuaIdicom() {
        return kuaIdicom;
    }

    public void setKuaIdicom(String kuaIdicom) {
        this.kuaIdicom = kuaIdicom;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSendcounty() {
        return sendcounty;
    }

    public void setSendcounty(String sendcounty) {
        this.sendcounty = sendcounty;
    }

    public String getRecprovince() {
        return recprovince;
    }

    public void setRecprovince(String recprovince) {
        this.recprovince = recprovince;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getRecphone() {
        return recphone;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRecopenId() {
        return recopenId;
    }

    public void setRecopenId(String recopenId) {
        this.recopenId = recopenId;
    }

    public long getRecUserId() {
        return recUserId;
    }

    public void setRecUserId(long recUserId) {
        this.recUserId = recUserId;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPriceTimeinfo() {
        return priceTimeinfo;
    }

    public void setPriceTimeinfo(String priceTimeinfo) {
        this.priceTimeinfo = priceTimeinfo;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public String getRecaddress() {
        return recaddress;
    }

    public void setRecaddress(String recaddress) {
        this.recaddress = recaddress;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOptor() {
        return optor;
    }

    public void setOptor(int optor) {
        this.optor = optor;
    }

    public String getSendphone() {
        return sendphone;
    }

    public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
    }

    public int getValinspay() {
        return valinspay;
    }

    public void setValinspay(int valinspay) {
        this.valinspay = valinspay;
    }

    public String getSendcity() {
        return sendcity;
    }

    public void setSendcity(String sendcity) {
        this.sendcity = sendcity;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSentUnit() {
        return sentUnit;
    }

    public void setSentUnit(String sentUnit) {
        this.sentUnit = sentUnit;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSendprovince() {
        return sendprovince;
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public String getReccity() {
        return reccity;
    }

    public void setReccity(String reccity) {
        this.reccity = reccity;
    }
}

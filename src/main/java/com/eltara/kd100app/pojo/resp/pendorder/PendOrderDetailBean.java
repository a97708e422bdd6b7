/*
 * Mutable record whose private fields each have a matching getter and setter, with the
 * contact-style fields grouped by rec and send prefixes. Setters store the argument as given, with
 * no validation and no update of related fields, so any consistency between fields is up to the
 * code that fills the object. Unset fields keep Java defaults: null for strings and zero for the
 * numeric ones.
 */
package com.eltara.kd100app.pojo.resp.pendorder;

/*
* 待发货订单详情
* */
public class PendOrderDetailBean {

    private String cargo;
    /**
     * createTime is numeric and created is text; the class keeps them apart, so setting one never
     * changes the other and the two can disagree.
     */
    private long createTime;
    private String created;
    /**
     * expid and id are separate long values with nothing here linking them; both read as zero
     * until set.
     */
    private long expid;
    private String formId;
    private long id;
    /**
     * Field, getter and setter all use the casing kuaIdicom; when renaming, keep all three in
     * step, because the accessors are the only public route to this private field.
     */
    private String kuaIdicom;
    /**
     * Only stored here; no other setter updates it when fields change.
     */
    private long lastModifiedTime;
    /**
     * A zero here cannot be told apart from a value that was never set, as with every primitive
     * field in this class.
     */
    private int optor;
    private String ordersource;
    private String payment;
    private String platForm;
    /**
     * points, payment and priceTimeinfo are strings, so any arithmetic needs parsing by the
     * caller, including a null check.
     */
    private String points;
    private String priceTimeinfo;
    private String recName;
    /**
     * recUserId and userId are independent longs; nothing here ties either one to the rec- or
     * send-prefixed contact fields.
     */
    private long recUserId;
    /**
     * The rec-prefixed strings form one address and contact block, and the send-prefixed strings
     * below repeat it, except that recopenId has no send-side counterpart; each is set on its own,
     * so a partly filled block is possible.
     */
    private String recaddress;
    private String reccity;
    private String reccounty;
    private String recopenId;
    private String recphone;
    private String recprovince;
    private String remark;
    private String sendName;
    private String sendaddress;
    private String sendcity;
    private String sendcounty;
    private String sendphone;
    private String sendprovince;
    private String sentUnit;
    private String serviceType;
    private String sign;
    /**
     * status and statusName are set separately, and setStatus does not refresh statusName, so code
     * that changes one must also change the other to keep them matching.
     */
    private int status;
    private String statusName;
    private long userId;
    private int valinspay;

    /**
     * Getters hand back the stored value directly, including null for strings that were never set.
     */
    public String getCargo() {
        return cargo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreated() {
        return created;
    }

    public long getExpid() {
        return expid;
    }

    public String getFormId() {
        return formId;
    }

    public long getId() {
        return id;
    }

    public String getKuaIdicom() {
        return kuaIdicom;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public int getOptor() {
        return optor;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public String getPayment() {
        return payment;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getPoints() {
        return points;
    }

    public String getPriceTimeinfo() {
        return priceTimeinfo;
    }

    public String getRecName() {
        return recName;
    }

    public long getRecUserId() {
        return recUserId;
    }

    public String getRecaddress() {
        return recaddress;
    }

    public String getReccity() {
        return reccity;
    }

    public String getReccounty() {
        return reccounty;
    }

    public String getRecopenId() {
        return recopenId;
    }

    public String getRecphone() {
        return recphone;
    }

    public String getRecprovince() {
        return recprovince;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public String getSendcity() {
        return sendcity;
    }

    public String getSendcounty() {
        return sendcounty;
    }

    public String getSendphone() {
        return sendphone;
    }

    public String getSendprovince() {
        return sendprovince;
    }

    public String getSentUnit() {
        return sentUnit;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSign() {
        return sign;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public long getUserId() {
        return userId;
    }

    public int getValinspay() {
        return valinspay;
    }

    /**
     * Setters assign without checks, so null strings and zero or negative numbers are stored as
     * given.
     */
    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKuaIdicom(String kuaIdicom) {
        this.kuaIdicom = kuaIdicom;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setOptor(int optor) {
        this.optor = optor;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPriceTimeinfo(String priceTimeinfo) {
        this.priceTimeinfo = priceTimeinfo;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecUserId(long recUserId) {
        this.recUserId = recUserId;
    }

    public void setRecaddress(String recaddress) {
        this.recaddress = recaddress;
    }

    public void setReccity(String reccity) {
        this.reccity = reccity;
    }

    public void setReccounty(String reccounty) {
        this.reccounty = reccounty;
    }

    public void setRecopenId(String recopenId) {
        this.recopenId = recopenId;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public void setRecprovince(String recprovince) {
        this.recprovince = recprovince;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public void setSendcity(String sendcity) {
        this.sendcity = sendcity;
    }

    public void setSendcounty(String sendcounty) {
        this.sendcounty = sendcounty;
    }

    public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    public void setSentUnit(String sentUnit) {
        this.sentUnit = sentUnit;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValinspay(int valinspay) {
        this.valinspay = valinspay;
    }
}

/*
 * Mutable holder for the fields of an SMS send request: the target phone, a valicode, a
 * refer_source, an sms_type, a validType and a ticket with randStr pair. Every field is a String
 * that starts null, and the setters store values as given, so any format or presence check is left
 * to the caller.
 */
package com.Dornemex.Express.pojo.login.req;

public class SendSmsReq {

    private String phone ;
    private String valicode;
    private String refer_source;
    private String sms_type;
    private String validType;
    /**
     * ticket and randStr are separate fields with no link enforced here; a caller that needs both
     * must set both.
     */
    private String ticket;
    private String randStr;

    public String getValicode() {
        return valicode;
    }

    public void setValicode(String valicode) {
        this.valicode = valicode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRefer_source() {
        return refer_source;
    }

    public void setRefer_source(String refer_source) {
        this.refer_source = refer_source;
    }

    public String getSms_type() {
        return sms_type;
    }

    public void setSms_type(String sms_type) {
        this.sms_type = sms_type;
    }

    public String getValidType() {
        return validType;
    }

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }
}

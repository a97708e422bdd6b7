/*
 * Holds one shipment record as mutable fields that are set one at a time through setters. Most
 * getters return a field unchanged. getCourierCode normalises placeholder codes to null, and
 * isNotWaiting derives a flag from status. No field is validated on set.
 */
package com.Dornemex.Express.module.market;

import app.util.StringUtils;

/**
 * 快递信息
 */
public class ExpressInfo {

    /**
     * These int constants run from 0 to 3, but the kind field is a String, and this class does not
     * convert between the two.
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    private String number;
    private String courierName;
    private String courierCode;
    /**
     * Public, so it can also be written directly without setExpressId.
     */
    public long expressId;
    private String state;
    private String from;
    private String company;
    private String status;
    private String to;
    private long createTime;
    private String kind;
    private String extra;
    private String note;

    public String getNumber() {
        return number;
    }

    public String getTo() {
        return to;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpressId() {
        return expressId;
    }

    public String getCourierCode() {
        // Blank codes and codes with the "UNKNOWN" prefix both come back as null; for example,
        // "UNKNOWN_1" or "  " yields null, while "ABC" is returned as is.
        if (StringUtils.isBlank(courierCode) || courierCode.startsWith("UNKNOWN")){
            return null;
        }
        return courierCode;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getState() {
        return state;
    }

    public String getFrom() {
        return from;
    }

    public String getCompany() {
        return company;
    }

    public String getStatus() {
        return status;
    }

    public String getKind() {
        return kind;
    }

    public boolean isNotWaiting() {
        // The result is true unless status exactly matches one of three case-sensitive values; a
        // null status gives true.
        final boolean irregular = !"SENTWAIT".equals(status);
        final boolean printwait = !"PRINTWAIT".equals(status);
        final boolean gotwait = !"GOTWAIT".equals(status);
        return irregular && printwait && gotwait;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpressId(long expressId) {
        this.expressId = expressId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A nested annotation type with no members and no declared retention or target.
     */
    public @interface StateFlag {
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}

/*
 * Holds one invoice record as plain mutable state. It has eighteen private fields, each read by a
 * getter and written by a setter that stores its argument unchanged with no checks. Nothing ties
 * the fields together, so callers may set any subset in any order. A field never set keeps Java's
 * default: 0 for the numeric fields and null for the strings. Because the class is Serializable,
 * an instance can go through Java object serialization, and the fixed serialVersionUID decides
 * whether a previously written stream still matches this class.
 */
package com.Dornemex.Express.pojo.resp.invoice;

import java.io.Serializable;

public class InvoiceHistoryBean implements Serializable {

    /**
     * Kept constant so that serialized instances stay readable. Changing it makes streams written
     * with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7123450509472320718L;

    private int status;
    private String content;
    private String email;
    private String invoiceno;
    private String kdorgpdfurl;
    private String remark;
    private String snapshoturl;
    private String taxnum;
    private String title;
    private long id;
    /**
     * Stored as a double, so the amount carries binary floating-point rounding. This class applies
     * no scale or rounding of its own.
     */
    private double price;
    private long userid;
    private String fpdm;
    private String fphm;
    private int orderCount;
    private int type;
    /**
     * Both times are raw long values. The class applies no unit or time zone and does not check
     * that lastModifiedTime is at or after createTime.
     */
    private long createTime;
    private long lastModifiedTime;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getInvoiceno() {
        return invoiceno;
    }

    public String getKdorgpdfurl() {
        return kdorgpdfurl;
    }

    public String getRemark() {
        return remark;
    }

    public String getSnapshoturl() {
        return snapshoturl;
    }

    public String getTaxnum() {
        return taxnum;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public long getUserid() {
        return userid;
    }

    public String getFpdm() {
        return fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    public void setKdorgpdfurl(String kdorgpdfurl) {
        this.kdorgpdfurl = kdorgpdfurl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSnapshoturl(String snapshoturl) {
        this.snapshoturl = snapshoturl;
    }

    public void setTaxnum(String taxnum) {
        this.taxnum = taxnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}

/*
 * Holds one record as thirteen mutable fields, each read and written through a getter and setter
 * pair that returns or stores the value unchanged, with no validation or derived state. Numeric
 * fields start at 0 and String fields at null until set, so a caller cannot tell an unset number
 * from a real zero. With no constructor of its own, an instance is built empty and then filled
 * through the setters.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class IntegralRecodsBean {
    /**
     * actualPrice is a long while credits is an int, so the two hold different ranges, and nothing
     * here converts or relates one to the other.
     */
    private long actualPrice;
    private int addorcut;
    /**
     * Both time fields are raw longs, and nothing here checks that lastModifiedTime is not earlier
     * than createTime.
     */
    private long createTime;
    private int credits;
    private String description;
    private long id;
    private String itemCode;
    private long lastModifiedTime;
    private String operation;
    private String ordernum;
    private String platform;
    private int status;
    private long userId;

    public long getActualPrice() {
        return actualPrice;
    }

    public int getAddorcut() {
        return addorcut;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCredits() {
        return credits;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getPlatform() {
        return platform;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setActualPrice(long actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAddorcut(int addorcut) {
        this.addorcut = addorcut;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

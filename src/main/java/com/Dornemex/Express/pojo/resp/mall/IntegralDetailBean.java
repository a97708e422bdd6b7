/*
 * Holds a list of detail rows together with message, an int status and recodeurl. setData keeps
 * the List reference it is handed, and getData returns that same reference, so changes a caller
 * makes to the list through either path show in the bean. Data is null until set, so it needs a
 * null check before iteration. Each DataBean row has thirteen fields: longs for id, actualPrice,
 * userId, createTime and lastModifiedTime; ints for addorcut, credits and status; and strings for
 * operation, description, platform, itemCode and ordernum.
 */
package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

public class IntegralDetailBean {

    private String message;
    private int status;
    /**
     * A plain string with no format check. A field of the same name also sits on IntegralMallBean.
     */
    private String recodeurl;

    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getRecodeurl() {
        return recodeurl;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRecodeurl(String recodeurl) {
        this.recodeurl = recodeurl;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so rows can be created without an IntegralDetailBean and collected into
     * the list passed to setData.
     */
    public static class DataBean {
        private String operation;
        private long id;
        /**
         * actualPrice is a long while credits is an int. Nothing in this class relates or checks
         * the two against each other.
         */
        private long actualPrice;
        private long lastModifiedTime;
        private String description;
        private String platform;
        /**
         * A plain int with no constants or range check, so any int value is accepted and stored.
         */
        private int addorcut;
        /**
         * Spelled userId here, while InvoiceHistoryBean uses userid. The accessor names follow
         * each class's own spelling.
         */
        private long userId;
        private int credits;
        private String itemCode;
        private int status;
        private long createTime;
        private String ordernum;

        public String getOperation() {
            return operation;
        }

        public long getId() {
            return id;
        }

        public long getActualPrice() {
            return actualPrice;
        }

        public long getLastModifiedTime() {
            return lastModifiedTime;
        }

        public String getDescription() {
            return description;
        }

        public String getPlatform() {
            return platform;
        }

        public int getAddorcut() {
            return addorcut;
        }

        public long getUserId() {
            return userId;
        }

        public int getCredits() {
            return credits;
        }

        public String getItemCode() {
            return itemCode;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setActualPrice(long actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setLastModifiedTime(long lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setAddorcut(int addorcut) {
            this.addorcut = addorcut;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * These accessors come after the others but behave the same way. getOrdernum returns null
         * until setOrdernum is called.
         */
        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }
    }
}

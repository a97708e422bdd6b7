/*
 * Groups a batch order result with an order key and a remark so they travel together. The fields
 * are package-private and set through plain setters with no checks, so any of them may be null.
 */
package com.Dornemex.Express.module.market.bean;

import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;

public class BatchOrderInfo {
    BatchMarketOrderBean batchOrder;
    String orderKey;
    String orderRemark;

    public BatchMarketOrderBean getBatchOrder() {
        return batchOrder;
    }

    public void setBatchOrder(BatchMarketOrderBean batchOrder) {
        this.batchOrder = batchOrder;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
}

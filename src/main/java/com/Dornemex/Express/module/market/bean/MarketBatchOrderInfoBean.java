/*
 * Plain holder that groups a batch order object with a note string and a title string. The fields
 * are package-private, so classes in the same package can read them directly as well as through
 * the accessors.
 */
package com.Dornemex.Express.module.market.bean;

import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;

public class MarketBatchOrderInfoBean {
    BatchMarketOrderBean batchOrder;
    String batchNote;
    String batchTitle;

    public BatchMarketOrderBean getBatchOrder() {
        return batchOrder;
    }

    public String getBatchNote() {
        return batchNote;
    }

    public String getBatchTitle() {
        return batchTitle;
    }

    public void setBatchOrder(BatchMarketOrderBean batchOrder) {
        this.batchOrder = batchOrder;
    }

    public void setBatchNote(String batchNote) {
        this.batchNote = batchNote;
    }

    public void setBatchTitle(String batchTitle) {
        this.batchTitle = batchTitle;
    }
}

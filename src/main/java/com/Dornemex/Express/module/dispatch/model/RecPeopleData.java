/*
 * Bundles, for one recipient, the address book entry, the goods and the batch fee estimate; only
 * the goods getter has logic.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.eltara.common.database.table.AddressBook;

/**
 * 收件人及下单相关信息数据
 */
public class RecPeopleData {

    private AddressBook addressBook;
    private DispatchGoodBean dispatchGoodBean;
    private DispatchFeedBean4Batch dispatchFeedBean4Batch;

    public AddressBook getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public DispatchGoodBean getDispatchGoodBean() {
        // When none is set, lazily creates and keeps a default goods entry with a fixed name and
        // weight "1", so callers never get null. After setDispatchGoodBean(null), the next call
        // creates a fresh default.
        if(dispatchGoodBean == null){
            dispatchGoodBean = new DispatchGoodBean();
            dispatchGoodBean.setGoodsName("日用品");
            dispatchGoodBean.setWeight("1");
        }
        return dispatchGoodBean;
    }

    public void setDispatchGoodBean(DispatchGoodBean dispatchGoodBean) {
        this.dispatchGoodBean = dispatchGoodBean;
    }

    public DispatchFeedBean4Batch getDispatchFeedBean4Batch() {
        return dispatchFeedBean4Batch;
    }

    public void setDispatchFeedBean4Batch(DispatchFeedBean4Batch dispatchFeedBean4Batch) {
        this.dispatchFeedBean4Batch = dispatchFeedBean4Batch;
    }
}

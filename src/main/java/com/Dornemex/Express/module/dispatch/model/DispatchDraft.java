/*
 * Holds one shipment being prepared: an address-book entry plus a goods bean. The goods bean is
 * filled in on first read, so getGoodBean does not return null unless setGoodBean stores null
 * after that first read.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.eltara.common.database.table.AddressBook;

public class DispatchDraft {
    private AddressBook addressBook;
    private DispatchGoodBean goodBean;

    public AddressBook getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public DispatchGoodBean getGoodBean() {
        // On first access this creates a default bean with a fixed goods name and picture value.
        // It keeps that instance, so later calls return the same object until setGoodBean replaces
        // it.
        if(goodBean==null){
            goodBean=new DispatchGoodBean();
            goodBean.setGoodName("日用品");
            goodBean.setPictureUrl("1");
        }
        return goodBean;
    }

    public void setGoodBean(DispatchGoodBean goodBean) {
        this.goodBean = goodBean;
    }
}

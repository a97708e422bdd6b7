/*
 * A mutable holder that pairs a SpecialCourierBean with a sender and a receiver AddressBook, with
 * no logic of its own.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;

public class CourierShunXinJiNoCourier {

    /**
     * 调度员信息
     */
    private SpecialCourierBean specialCourierBean;

    /**
     * The accessor name differs from the field: getDispatchBean and setDispatchBean read and write
     * specialCourierBean.
     */
    public SpecialCourierBean getDispatchBean() {
        return specialCourierBean;
    }

    public void setDispatchBean(SpecialCourierBean specialCourierBean) {
        this.specialCourierBean = specialCourierBean;
    }

    public AddressBook getSendAddressBook() {
        return sendAddressBook;
    }

    public void setSendAddressBook(AddressBook sendAddressBook) {
        this.sendAddressBook = sendAddressBook;
    }

    public AddressBook getRecAddressBook() {
        return recAddressBook;
    }

    public void setRecAddressBook(AddressBook recAddressBook) {
        this.recAddressBook = recAddressBook;
    }

    /**
     * 寄件人地址簿
     */
    private AddressBook sendAddressBook;

    /**
     * Receiver counterpart of sendAddressBook; null until setRecAddressBook is called.
     */
    private AddressBook recAddressBook;

}

/*
 * Carries a tab index and optional sender and receiver AddressBook entries as one event object. A
 * receiver reads currentTab, which is 0 unless set, and whichever address books the poster filled
 * in, checking each for null.
 */
package com.Dornemex.Express.pojo;

import com.eltara.common.database.table.AddressBook;

public class SwitchSentTabEventBus {
    private int currentTab = 0;//当前tab索引
    private AddressBook sendAddressBook;//寄件地址簿item，可能为空
    private AddressBook recAddressBook;//收件地址簿item，可能为空

    public int getCurrentTab() {
        return currentTab;
    }

    public AddressBook getRecAddressBook() {
        return recAddressBook;
    }

    public AddressBook getSendAddressBook() {
        return sendAddressBook;
    }

    /**
     * No range check is made, so any int, even a negative one, is stored as given.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public void setRecAddressBook(AddressBook recAddressBook) {
        this.recAddressBook = recAddressBook;
    }

    public void setSendAddressBook(AddressBook sendAddressBook) {
        this.sendAddressBook = sendAddressBook;
    }
}

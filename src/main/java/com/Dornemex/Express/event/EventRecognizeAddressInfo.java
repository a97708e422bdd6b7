/*
 * Carries a send address and a receive address as AddressBook records, each null until its own
 * setter runs. Receivers may therefore get only one side filled, and the shape matches
 * EventUpdateAddressInfo.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

/**
 * 百度地址识别信息后通知
 *
 */
public class EventRecognizeAddressInfo {
    private AddressBook sendAddress;
    private AddressBook receiveAddress;

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public AddressBook getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(AddressBook receiveAddress) {
        this.receiveAddress = receiveAddress;
    }
}

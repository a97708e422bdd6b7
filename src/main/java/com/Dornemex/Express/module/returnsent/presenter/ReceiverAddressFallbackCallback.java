/*
 * Handles the back-address check of a receiver book that arrived together with a sender book. A
 * returned address becomes the receiver in model and view. A null result opens the return-address
 * check dialog for that original receiver book.
 */
package com.Dornemex.Express.module.returnsent.presenter;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.eltara.common.database.table.AddressBook;

class ReceiverAddressFallbackCallback implements SuccessCallback<AddressBook> {

    final SenderAddressCallback outer;

    ReceiverAddressFallbackCallback(SenderAddressCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callBack(AddressBook addressBook) {
        if (addressBook != null) {
            outer.presenter.model.setRecAddress(addressBook);
            outer.presenter.view.setPickupAddress(addressBook);
        } else {
            outer.presenter.showReturnAddressCheckDialog(outer.receiveBook);
        }
    }
}

/*
 * Handles the result of the back-address check that starts after the clipboard address dialog
 * closes. A returned address becomes the receiver in both model and view. A null result opens the
 * return-address check dialog for the pasted book.
 */
package com.Dornemex.Express.module.returnsent.presenter;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.eltara.common.database.table.AddressBook;

class ClipboardAddressFallbackCallback implements SuccessCallback<AddressBook> {

    final ClipboardDismissCallback outer;

    ClipboardAddressFallbackCallback(ClipboardDismissCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callBack(AddressBook addressBook) {
        if (addressBook != null) {
            outer.presenter.model.setRecAddress(addressBook);
            outer.presenter.view.setPickupAddress(addressBook);
        } else {
            outer.presenter.showReturnAddressCheckDialog(outer.book);
        }
    }
}

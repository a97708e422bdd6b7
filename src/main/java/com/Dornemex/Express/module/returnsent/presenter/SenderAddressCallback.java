/*
 * Runs after SendAddressChecker confirms the sender from the combined sender and receiver result.
 * It stores the sender in the model, the per-user send cache and the view. It then validates the
 * paired receiver with checkBackAddr and ReceiverAddressFallbackCallback, and unless
 * checkUnsupportedAddress rejects it, requests a price and refreshes goods and view.
 */
package com.Dornemex.Express.module.returnsent.presenter;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;

class SenderAddressCallback implements SuccessCallback<AddressBook> {

    final ReturnSentDispatchPresenter presenter;
    final AddressBook receiveBook;

    SenderAddressCallback(ReturnSentDispatchPresenter presenter, AddressBook receiveBook) {
        this.presenter = presenter;
        this.receiveBook = receiveBook;
    }

    @Override
    public void callBack(AddressBook addressBook) {
        // Read before overwriting so that handleAddressChange can compare the old and new text.
        AddressBook oldAddr = presenter.model.getSendAddress();
        presenter.model.setSendAddress(addressBook);
        SendAddressCache.getInstance().setSendAddress(addressBook, Account.getUserId());
        presenter.view.setAddressBook(addressBook);

        if (receiveBook != null && !presenter.checkUnsupportedAddress(receiveBook)) {
            presenter.model.checkBackAddr(
                    presenter.view.getActivity(),
                    presenter.requestTag,
                    receiveBook,
                    new ReceiverAddressFallbackCallback(this)
            );
        }

        // Runs right away without waiting for the receiver check, so the price may use the
        // previous receiver.
        presenter.queryPrice(true);
        presenter.handleAddressChange(addressBook, oldAddr);
        presenter.refreshSenderAddressView();
    }
}

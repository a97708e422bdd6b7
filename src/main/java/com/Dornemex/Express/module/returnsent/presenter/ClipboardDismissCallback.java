/*
 * Runs when the clipboard address dialog is dismissed. It validates the pasted book with the
 * model's checkBackAddr unless checkUnsupportedAddress rejects it, in which case that method shows
 * its own dialog. ClipboardAddressFallbackCallback later reads the presenter and book kept here.
 */
package com.Dornemex.Express.module.returnsent.presenter;

import com.Dornemex.Express.module.clipboard.ClipboardAddressDialogFragment;
import com.eltara.common.database.table.AddressBook;

class ClipboardDismissCallback implements ClipboardAddressDialogFragment.DismissListener {

    final ReturnSentDispatchPresenter presenter;
    final AddressBook book;

    ClipboardDismissCallback(ReturnSentDispatchPresenter presenter, AddressBook book) {
        this.presenter = presenter;
        this.book = book;
    }

    @Override
    public void onDismiss() {
        if (!presenter.checkUnsupportedAddress(book)) {
            presenter.model.checkBackAddr(
                    presenter.view.getActivity(),
                    presenter.requestTag,
                    book,
                    new ClipboardAddressFallbackCallback(this)
            );
        }
    }
}

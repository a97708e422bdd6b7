/*
 * Confirm-dialog listener for deleting one global address from GlobalAddressModifyListFragment. It
 * keeps the fragment, the book and the row position given by deleteAddress. On confirm it passes
 * them to the delete request, whose result callback later reads these same fields to update the
 * list.
 */
package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.address.globaladdress.model.IntAddressApi;
import com.Dornemex.Express.module.dialog.ConfirmDialog;

class GlobalAddressModifyDeleteListener implements ConfirmDialog.ConfirmDialogListener {

    final GlobalAddressModifyListFragment fragment;
    final GlobalAddressBook book;
    /**
     * Adapter row index captured when the dialog was built; a successful delete removes this row.
     */
    final int position;

    GlobalAddressModifyDeleteListener(
            GlobalAddressModifyListFragment fragment,
            GlobalAddressBook book,
            int position
    ) {
        this.fragment = fragment;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Sends the book through saveIntAddress as a delete. The outcome goes to the result
        // callback, which updates this fragment.
        IntAddressApi.saveIntAddress(
                fragment.activity,
                book,
                IntAddressApi.OptType.DELETE,
                fragment.getClass().getName(),
                new GlobalAddressModifyDeleteResultCallback(this)
        );
    }

    @Override
    public void onCancel() {
    }
}

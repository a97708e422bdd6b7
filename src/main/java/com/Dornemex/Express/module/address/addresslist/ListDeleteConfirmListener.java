/*
 * Handles the delete dialog of CitySendAddressListFragment. It keeps the fragment, the address and
 * the row position, and on confirm sends an OPT_DELETE through CitySendAddressApi.saveAddress,
 * tagged with the fragment's class name. The reply goes to ListDeleteResultCallback, and cancel
 * does nothing.
 */
package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

class ListDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final CitySendAddressListFragment fragment;
    final CitySendAddress address;
    final int position;

    ListDeleteConfirmListener(CitySendAddressListFragment fragment, CitySendAddress address, int position) {
        this.fragment = fragment;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressApi.saveAddress(
                fragment.getActivity(), address, com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressApi.OptType.OPT_DELETE, fragment.getClass().getName(), new ListDeleteResultCallback(this));
    }

    @Override
    public void onCancel() {
    }
}

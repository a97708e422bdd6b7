/*
 * Handles the delete dialog of CitySendAddressManagerListFragment. It holds the fragment, the
 * address and the row position for ManagerDeleteResultCallback, and on confirm sends an OPT_DELETE
 * through CitySendAddressApi.saveAddress using the fragment's activity field and its class name as
 * tag. Cancel does nothing.
 */
package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

class ManagerDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final CitySendAddressManagerListFragment fragment;
    final CitySendAddress address;
    final int position;

    ManagerDeleteConfirmListener(CitySendAddressManagerListFragment fragment, CitySendAddress address, int position) {
        this.fragment = fragment;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressApi.saveAddress(
                fragment.activity, address, com.Dornemex.Express.module.address.citysendaddress.model.CitySendAddressApi.OptType.OPT_DELETE, fragment.getClass().getName(), new ManagerDeleteResultCallback(this));
    }

    @Override
    public void onCancel() {
    }
}

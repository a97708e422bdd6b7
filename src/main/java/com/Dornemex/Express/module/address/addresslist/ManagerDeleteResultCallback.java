package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.widgets.toast.ToastUtil;

/**
 * Shows a toast chosen by whether data is null. When data is null it then removes the address from
 * the fragment's data and the row at the position captured when the dialog opened.
 */
class ManagerDeleteResultCallback implements SuccessCallback<CitySendAddress> {

    final ManagerDeleteConfirmListener listener;

    ManagerDeleteResultCallback(ManagerDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void callBack(CitySendAddress data) {
        String info = data == null ? "删除成功" : "删除失败";
        ToastUtil.show(info);
        if (data != null) return;
        listener.fragment.removeAddress(listener.address);
        listener.fragment.getAdapter().remove(listener.position);
    }
}

package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.eltara.widgets.toast.ToastUtil;

class GlobalAddressModifyDeleteResultCallback implements SuccessCallback<GlobalAddressBook> {

    final GlobalAddressModifyDeleteListener deleteListener;

    GlobalAddressModifyDeleteResultCallback(GlobalAddressModifyDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void callBack(GlobalAddressBook data) {
        // A null data means the delete succeeded. Only then is the book removed from the stored list
        // and the captured adapter row removed.
        ToastUtil.show(data == null ? "删除成功" : "删除失败");
        if (data == null) {
            deleteListener.fragment.removeAddress(deleteListener.book);
            deleteListener.fragment.addressAdapter.remove(deleteListener.position);
        }
    }
}

package com.Dornemex.Express.module.dispatch.model;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

/**
 * 下单页的寄件人校验入口：寄件人须留手机号；换了寄件城市时先让用户确认。
 * 校验通过回调选中的地址，寄件人没有手机号时回调 null（下单页随之清空寄件人），用户取消时不回调。
 */
public class DialogEntry {

    /**
     * 只校验手机号，不比较城市
     */
    public static void dispatchSendCheck(FragmentActivity activity, AddressBook sendBook, String lastXzq,
                                         RequestCallBack<AddressBook> callBack) {
        dispatchSendCheck(activity, sendBook, lastXzq, false, callBack);
    }

    /**
     * @param lastXzq  原寄件人的行政区（"省,市,区"）
     * @param checkXzq 为 true 时，新寄件人与原寄件人不在同一城市要先确认
     */
    public static void dispatchSendCheck(FragmentActivity activity, AddressBook sendBook, String lastXzq,
                                         boolean checkXzq, RequestCallBack<AddressBook> callBack) {
        if (sendBook == null) {
            callBack.callBack(null);
            return;
        }
        if (!AddressBookUtil.isSendContactIsMobile(sendBook)) {
            ToastUtil.toast("寄件人需填写手机号码，请重新选择");
            callBack.callBack(null);
            return;
        }
        if (checkXzq && StringUtils.isNotEmpty(lastXzq) && activity != null && !activity.isFinishing()
                && !AddressBookUtil.isSameCity(lastXzq, sendBook.getXzqName())) {
            ConfirmDialog dialog = new ConfirmDialog(activity, null,
                    "寄件城市已变更，可选的快递公司和价格会随之变化，确定使用该寄件地址吗？", "确定", "取消");
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    callBack.callBack(sendBook);
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
            return;
        }
        callBack.callBack(sendBook);
    }
}

/*
 * Screens an AddressBook before it reaches a caller's callback or predicate. A complete entry with
 * no mobile number is replaced by null, optionally after a dialog, and any other entry passes
 * through unchanged. checkAddressWithCallback and checkAddressWithFilter hold the same check: the
 * first ends in a Callback and the second returns a Predicate result. The checkAddress,
 * prepareSendAddress and resolveSendAddress overloads only fix or forward the alert flag to
 * checkAddressWithCallback.
 */
package com.Dornemex.Express.module.dispatch.model;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.Predicate;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.eltara.common.database.table.AddressBook;

public class AddressBookHelper {

    public static void checkAddressWithCallback(
            final FragmentActivity activity,
            AddressBook book,
            final String msg,
            boolean supportAlert,
            Callback<AddressBook> okCallback) {
        // Only an entry that isAddressBookComplete accepts is tested for a mobile number, so an
        // incomplete entry reaches the callback as given.
        if (AddressHelper.isAddressBookComplete(book)) {
            //选择了收件人,判断是否缺失手机号
            if (!AddressHelper.hasMobilePhone(book)) {
                if (supportAlert) {
                    DialogUtils.showNoFixedPhoneDialog(activity);
                }
                // Clearing the local reference is how failure is reported: the callback receives
                // null instead of the entry, and the caller's own reference is left as it was.
                book = null;
            }
        }
        if (null != okCallback) {
            okCallback.callBack(book);
        }
    }

    public static boolean checkAddressWithFilter(
            final FragmentActivity activity,
            AddressBook book,
            final String msg,
            boolean supportAlert,
            Predicate<AddressBook> okCallback) {
        if (AddressHelper.isAddressBookComplete(book)) {
            //选择了收件人,判断是否缺失手机号
            if (!AddressHelper.hasMobilePhone(book)) {
                if (supportAlert) {
                    DialogUtils.showNoFixedPhoneDialog(activity);
                }
                book = null;
            }
        }
        // With no predicate the method returns true, even when the entry was cleared above.
        if (null != okCallback) {
            return okCallback.test(book);
        }
        return true;
    }

    public static void checkAddress(
            final FragmentActivity activity,
            AddressBook book,
            final String msg,
            Callback<AddressBook> okCallback) {
        // This overload always shows the dialog when the mobile number is missing.
        checkAddressWithCallback(activity, book, msg, true, okCallback);
    }

    public static void checkAddress(
            final FragmentActivity activity,
            AddressBook book,
            final String msg,
            boolean supportAlert,
            Callback<AddressBook> okCallback) {
        checkAddressWithCallback(activity, book, msg, supportAlert, okCallback);
    }

    /**
     * 下单前检查发件地址，supportAlert 为 true 时缺手机号会弹窗提示
     */
    public static void prepareSendAddress(
            final FragmentActivity activity,
            AddressBook book,
            final String msg,
            boolean supportAlert,
            Callback<AddressBook> okCallback) {
        checkAddressWithCallback(activity, book, msg, supportAlert, okCallback);
    }

    /**
     * 选择发件地址后检查，缺手机号时弹窗提示
     */
    public static void resolveSendAddress(
            final FragmentActivity activity,
            AddressBook book,
            final String msg,
            Callback<AddressBook> okCallback) {
        checkAddressWithCallback(activity, book, msg, true, okCallback);
    }
}

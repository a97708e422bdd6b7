/*
 * Fetches plaintext numbers for a desensitized address book entry from the server and writes them
 * into that same object before invoking the callback. A null address is handed straight to the
 * callback. A non-desensitized address sends no request and gets no callback. The request is run
 * on the schedulers set by Transformer.switchObservableSchedulers.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.number.NumberUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

/**
 * 地址簿手机号填充
 */
public class AddressBookPhoneFiller implements AddressPhoneFiller<AddressBook> {
    @Override
    public void fillPhone(AddressBook address, Callback<AddressBook> callback) {
        if (address == null) {
            if (callback != null) {
                callback.callBack(address);
            }
            return;
        }
        // The entry is identified to the server by its cloud id converted to a string, together
        // with the account token.
        if (AddressHelper.isDesensitized((IAddress) address)) {
            RxMartinHttp.createApi(AddressApi.class).querySingleAddressBook(
                    NumberUtils.longToString(address.getCouldId()),
                    Account.getToken(),
                    "2",
                    "0"
            ).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {

                @Override
                protected void onSuccess(Object mo) {
                    handleResult((BaseDataResult<PlaintextAddress>) mo);
                }

                protected void handleResult(BaseDataResult<PlaintextAddress> result) {
                    // The callback fires only for a successful result carrying data; a failed or
                    // empty result leaves the address untouched and calls nothing.
                    if (result.isSuccess() && result.getData() != null) {
                        // Both the mobile and the fixed phone are overwritten, replacing the
                        // masked values in place.
                        address.setPhone(result.getData().getPhone());
                        address.setFixedPhone(result.getData().getFixedPhone());
                        if (callback != null) {
                            callback.callBack(address);
                        }
                    }
                }

                // Request errors are ignored, so the callback never runs when the lookup fails.
                @Override
                protected void onError(String e) {
                }
            });
        }
    }

}

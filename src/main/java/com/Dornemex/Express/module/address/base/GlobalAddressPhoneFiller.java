/*
 * Fetches the plaintext phone of a desensitized international address through
 * intaddressQuerySingleAddressBook and writes it into the given object before calling back. A null
 * address goes directly to the callback. An address that is not desensitized triggers no request
 * and no callback. Scheduling comes from Transformer.switchObservableSchedulers.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.number.NumberUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

/**
 * 国际寄件手机号填充
 */
public class GlobalAddressPhoneFiller implements AddressPhoneFiller<GlobalAddressBook> {
    @Override
    public void fillPhone(GlobalAddressBook address, Callback<GlobalAddressBook> callback) {
        if (address == null) {
            if (callback != null) {
                callback.callBack(address);
            }
            return;
        }
        if (AddressHelper.isDesensitized((IAddress) address)) {
            // The address is looked up by its cloud id converted to a string, along with the
            // account token.
            RxMartinHttp.createApi(AddressApi.class).intaddressQuerySingleAddressBook(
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
                    // Only a successful result with data leads to an update and a callback.
                    if (result.isSuccess() && result.getData() != null) {
                        // Only the mobile phone is replaced here; the fixed phone field is left as
                        // it was.
                        address.setPhone(result.getData().getPhone());
                        if (callback != null) {
                            callback.callBack(address);
                        }
                    }
                }

                // Errors are dropped, so a failed request never reaches the callback.
                @Override
                protected void onError(String e) {
                }
            });
        }
    }

}

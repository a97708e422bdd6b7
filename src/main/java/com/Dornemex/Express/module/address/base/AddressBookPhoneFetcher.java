/*
 * Fills in the real phone and fixed-line numbers of a desensitized AddressBook entry by querying
 * the single base-address endpoint and writing the reply back into the same object. fetchPhone
 * returns at once, and the update and callback happen later inside the observer, so callers should
 * read the phone from the callback argument, not right after the call.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.common.database.table.AddressBook;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.number.NumberUtils;

/**
 * 普通地址簿 (AddressBook) 手机号获取实现
 */
public class AddressBookPhoneFetcher implements AddressPhoneFetcher<AddressBook> {

    /**
     * Label returned to the observer through setTag for every request this instance starts.
     */
    private String tag;

    public AddressBookPhoneFetcher(String tag) {
        this.tag = tag;
    }

    @Override
    public void fetchPhone(AddressBook address, SuccessCallback<AddressBook> callback) {
        // A null address skips the request and is handed straight to the callback as null.
        if (address == null) {
            if (callback != null) {
                callback.callBack(address);
            }
            return;
        }
        // Only desensitized addresses start a request; for any other address nothing is fetched
        // and the callback is not called.
        if (AddressUtils.isAddressDesensitized(address)) {
            RxMartinHttp.createApi(AddressApi.class)
                    .querySingleBaseAddress(NumberUtils.format(address.getCouldId()), Account.getToken(), "2", "0")
                    .compose(Transformer.<BaseDataResult<PlaintextAddress>>switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<PlaintextAddress>>() {
                        @Override
                        protected String setTag() {
                            return tag;
                        }

                        @Override
                        protected void onSuccess(BaseDataResult<PlaintextAddress> result) {
                            // The address is changed in place, and the callback runs only when the
                            // result reports success with non-null data, so a failed or empty
                            // reply leaves the address untouched.
                            if (result.isSuccess() && result.getData() != null) {
                                address.setPhone(result.getData().getPhone());
                                address.setFixedPhone(result.getData().getFixedPhone());
                                if (callback != null) {
                                    callback.callBack(address);
                                }
                            }
                        }

                        @Override
                        protected void onError(String errorMessage) {

                        }
                    });
        }
    }
}

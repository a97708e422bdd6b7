/*
 * Recovers the real phone number of a desensitized GlobalAddressBook entry through the
 * querySingleAddress endpoint and stores it on the same object before invoking the callback.
 * Unlike the base and city-send fetchers, only the mobile phone is copied from the reply and the
 * fixed-line field is left as it was.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.number.NumberUtils;

/**
 * 全局地址簿 (GlobalAddressBook) 手机号获取实现
 */
public class GlobalAddressBookPhoneFetcher implements AddressPhoneFetcher<GlobalAddressBook> {

    /**
     * Passed in by the caller and given to the observer via setTag for each request.
     */
    private String tag;

    public GlobalAddressBookPhoneFetcher(String tag) {
        this.tag = tag;
    }

    @Override
    public void fetchPhone(GlobalAddressBook address, SuccessCallback<GlobalAddressBook> callback) {
        // Null input is reported to the callback as null without any network call.
        if (address == null) {
            if (callback != null) {
                callback.callBack(address);
            }
            return;
        }
        // Entries that are not desensitized are left as they are, and no callback is made for
        // them.
        if (AddressUtils.isAddressDesensitized(address)) {
            RxMartinHttp.createApi(AddressApi.class)
                    .querySingleAddress(NumberUtils.format(address.getCouldId()), Account.getToken(), "2", "0")
                    .compose(Transformer.<BaseDataResult<PlaintextAddress>>switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<PlaintextAddress>>() {
                        @Override
                        protected String setTag() {
                            return tag;
                        }

                        @Override
                        protected void onSuccess(BaseDataResult<PlaintextAddress> result) {
                            // Only the phone field is written here; the callback follows only when
                            // the result reports success and carries non-null data.
                            if (result.isSuccess() && result.getData() != null) {
                                address.setPhone(result.getData().getPhone());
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

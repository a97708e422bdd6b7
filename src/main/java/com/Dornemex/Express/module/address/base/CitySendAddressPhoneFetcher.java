/*
 * Restores the real phone and fixed-line numbers of a desensitized same-city sending address by
 * calling the single city-address endpoint and copying the reply onto the given CitySendAddress.
 * The work is asynchronous: fetchPhone only starts the request, and the completed address reaches
 * the caller later through the callback from the observer's success path.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.number.NumberUtils;

/**
 * 同城寄件地址 (CitySendAddress) 手机号获取实现
 */
public class CitySendAddressPhoneFetcher implements AddressPhoneFetcher<CitySendAddress> {

    /**
     * Supplied by the caller and returned from the observer's setTag for each request.
     */
    private String tag;

    public CitySendAddressPhoneFetcher(String tag) {
        this.tag = tag;
    }

    @Override
    public void fetchPhone(CitySendAddress address, SuccessCallback<CitySendAddress> callback) {
        // With no address there is nothing to query, so the callback gets null immediately.
        if (address == null) {
            if (callback != null) {
                callback.callBack(address);
            }
            return;
        }
        // A request goes out only when AddressUtils reports the address as desensitized; otherwise
        // the method returns without a request or a callback.
        if (AddressUtils.isAddressDesensitized(address)) {
            RxMartinHttp.createApi(AddressApi.class)
                    .querySingleCityAddress(NumberUtils.format(address.getCouldId()), Account.getToken(), "2", "0")
                    .compose(Transformer.<BaseDataResult<PlaintextAddress>>switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<PlaintextAddress>>() {
                        @Override
                        protected String setTag() {
                            return tag;
                        }

                        @Override
                        protected void onSuccess(BaseDataResult<PlaintextAddress> result) {
                            // Both phone fields are overwritten on the same object, then the
                            // callback is invoked; if the result is not successful or carries no
                            // data, neither happens.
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

/*
 * Resolves the masked phone numbers of a same-city delivery address. When
 * AddressBookUtil.isDataDesensitized flags the address, the single entry is fetched through the
 * city address query and its phone and fixed-line numbers are written back onto the passed object.
 * A null address skips the request and goes straight to the callback with null. The city-send edit
 * screen's presenter uses this to fill its contact field once the real number arrives, so the
 * callback can fire after initData has returned.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.utils.math.MathManager;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

/**
 * Description:
 * <p>
 * 同城配地址明文API
 *
 */
public class CitySendAddressPlaintextImp implements
        IPlaintextAddress<CitySendAddress> {

    private String mHttpTag;

    public CitySendAddressPlaintextImp(String httpTag) {
        mHttpTag = httpTag;
    }

    @Override
    public void getPlaintext(CitySendAddress address,
                             RequestCallBack<CitySendAddress> requestCallBack) {
        //地址为空，无需走接口
        if (address == null) {
            if (requestCallBack != null) {
                requestCallBack.callBack(address);
            }
            return;
        }
        //判断数据是否已脱敏
        if (AddressBookUtil.isDataDesensitized(address)) {
            // Follows the same lookup as the plain address book, but through
            // cityaddressQuerySingleAddressBook. The id is getCouldId parsed by
            // MathManager.parseLong, sent with the token and two fixed arguments.
            RxMartinHttp.createApi(AddressApi.class)
                    .cityaddressQuerySingleAddressBook(
                            MathManager.parseLong(address.getCouldId()),
                            Account.getToken(), "2", "0")
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(
                            new CommonObserver<BaseDataResult<PlaintextAddress>>() {
                                @Override
                                protected String setTag() {
                                    return mHttpTag;
                                }

                                @Override
                                protected void onSuccess(
                                        BaseDataResult<PlaintextAddress> result) {
                                    // Both numbers are copied and the callback invoked only for a
                                    // successful result with data. Callers therefore see the
                                    // updated instance itself, not a new object.
                                    if (result.isSuccess()
                                            && result.getData() != null) {
                                        address.setPhone(result.getData()
                                                .getPhone());
                                        address.setFixedPhone(result.getData().getFixedPhone());
                                        if (requestCallBack != null) {
                                            requestCallBack.callBack(address);
                                        }
                                    }
                                }

                                @Override
                                protected void onError(String message) {

                                }
                            });
        }
    }
}

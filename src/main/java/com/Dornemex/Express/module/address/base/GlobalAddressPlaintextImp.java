/*
 * Restores the real phone number of a masked international address-book entry. It queries that
 * single entry through intaddressQuerySingleAddressBook and writes the number back into the given
 * object. Unlike the plain and city-send versions, only the phone is copied and the fixed-line
 * number is left untouched. A null address is passed to the callback at once with no request. A
 * request is sent only when AddressBookUtil.isDataDesensitized flags the entry.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.utils.math.MathManager;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

/**
 * Description:
 * <p>
 * 国际地址簿明文地址API
 *
 */
public class GlobalAddressPlaintextImp implements
        IPlaintextAddress<GlobalAddressBook> {

    private String mHttpTag;

    public GlobalAddressPlaintextImp(String httpTag) {
        mHttpTag = httpTag;
    }

    @Override
    public void getPlaintext(GlobalAddressBook address,
                             RequestCallBack<GlobalAddressBook> requestCallBack) {
        //地址为空，无需走接口
        if (address == null) {
            if (requestCallBack != null) {
                requestCallBack.callBack(address);
            }
            return;
        }
        //判断数据是否已脱敏
        if (AddressBookUtil.isDataDesensitized(address)) {
            // The entry is identified by getCouldId parsed with MathManager.parseLong. The token
            // comes from Account, and the last two arguments are fixed.
            RxMartinHttp.createApi(AddressApi.class)
                    .intaddressQuerySingleAddressBook(
                            MathManager.parseLong(address.getCouldId()),
                            Account.getToken(), "2", "0")
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(
                            new CommonObserver<BaseDataResult<PlaintextAddress>>() {
                                @Override
                                protected String setTag() {
                                    // Each request carries the tag handed to the constructor.
                                    return mHttpTag;
                                }

                                @Override
                                protected void onSuccess(
                                        BaseDataResult<PlaintextAddress> result) {
                                    // The callback fires only when the response is successful and
                                    // has data. It receives the same object whose phone was just
                                    // replaced.
                                    if (result.isSuccess()
                                            && result.getData() != null) {
                                        address.setPhone(result.getData()
                                                .getPhone());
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

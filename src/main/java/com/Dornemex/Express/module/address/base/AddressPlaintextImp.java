/*
 * Fills in the real phone and fixed-line numbers of a masked address-book entry. It requests that
 * single entry from the server and copies the two numbers back into the same object. getPlaintext
 * hands a null address straight to the callback. For a non-null address, it sends a request only
 * when AddressBookUtil.isDataDesensitized reports the entry masked. Each request's observer
 * returns the constructor's tag from setTag.
 */
package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.math.MathManager;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

/**
 * Description:
 *
 * 普通地址簿明文地址API
 *
 */
public class AddressPlaintextImp implements IPlaintextAddress<AddressBook> {

    private String mHttpTag;

    public AddressPlaintextImp(String httpTag) {
        mHttpTag = httpTag;
    }

    @Override
    public void getPlaintext(AddressBook address, RequestCallBack<AddressBook> requestCallBack) {

        //地址为空，无需走接口
        if (address == null) {
            if (requestCallBack != null) {
                requestCallBack.callBack(address);
            }
            return;
        }

        //判断数据是否已脱敏
        if (AddressBookUtil.isDataDesensitized(address)) {
            // Looks up the entry by getCouldId parsed with MathManager.parseLong, together with
            // the session token and two fixed arguments.
            RxMartinHttp.createApi(AddressApi.class)
                    .querySingleAddressBook(
                            MathManager.parseLong(address.getCouldId()),
                            Account.getToken(), "2", "0")
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<PlaintextAddress>>() {
                        @Override
                        protected String setTag() {
                            return mHttpTag;
                        }

                        @Override
                        protected void onSuccess(BaseDataResult<PlaintextAddress> result) {
                            // The callback runs only when the result reports success and carries
                            // data. It receives the same address instance, which now holds the
                            // returned numbers.
                            if (result.isSuccess() && result.getData() != null) {
                                address.setPhone(result.getData().getPhone());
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

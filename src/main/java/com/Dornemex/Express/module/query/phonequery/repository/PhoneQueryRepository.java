/*
 * Wraps the bound-phone list request. The API is called with the current account token, and the
 * Observable goes through the shared scheduler transformer without a loading dialog. Subscribing
 * is left to the caller.
 */
package com.Dornemex.Express.module.query.phonequery.repository;

import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;

public class PhoneQueryRepository {

    public Observable<BaseDataResult<List<BindPhoneBean>>> queryBindPhones(){
        return RxMartinHttp
                .createApi(PhoneQueryApiService.class)
                .getBindPhoneQueryList(Account.getToken())
                .compose(Transformer.switchObservableSchedulers());
    }

}

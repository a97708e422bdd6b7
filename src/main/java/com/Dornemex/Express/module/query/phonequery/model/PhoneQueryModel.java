/*
 * Data source for the list of phone numbers bound to the current account. It builds the
 * PhoneQueryApiService client through RxMartinHttp and sends the stored account token. It returns
 * an Observable whose threading is set by the shared scheduler transformer.
 */
package com.Dornemex.Express.module.query.phonequery.model;

import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;

/**
 * @desc PhoneQueryModel
 */
public class PhoneQueryModel {
    //查询已绑定的手机号列表
    public Observable<BaseDataResult<List<BindPhoneBean>>> getBindPhoneList() {
        // The token is read from Account each time the method is called, so a login change affects
        // the next call.
        return RxMartinHttp.createApi(PhoneQueryApiService.class)
                .getBindPhoneQueryList(Account.getToken())
                .compose(Transformer.switchObservableSchedulers());
    }

}

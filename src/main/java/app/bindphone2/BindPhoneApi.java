/*
 * Builds a request for the current account's bound phone numbers, reading the token from Account
 * on each call and applying the shared Transformer to the returned Observable.
 */
package app.bindphone2;

import com.Dornemex.Express.api.service.PhoneQueryApi;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;

public class BindPhoneApi {

    public Observable<BaseDataResult<List<BindPhoneBean>>> queryBoundPhones() {
        String token = Account.getToken();
        return RxMartinHttp.createApi(PhoneQueryApi.class).getBoundPhones(token)
                .compose(Transformer.switchObservableSchedulers());
    }
}

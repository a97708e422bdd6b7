/*
 * Builds signed "sendActivityCoupon" requests that claim an activity coupon and returns them as
 * Observables with the library's scheduler switch applied. The two methods differ only in the
 * "cardtype" value they send. Nothing subscribes here, so the caller must subscribe and handle
 * success and error.
 */
package com.Dornemex.Express.module.payresult;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponRepository {

    /**
     * 领取 CARD_TYPE_PERPAYED 类型的活动券
     */
    public Observable<CouponBean> fetchPerpayCoupon() {
        // Equivalent to fetchCoupon("CARD_TYPE_PERPAYED").
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardtype", "CARD_TYPE_PERPAYED");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCoupon(MessageRequestParams.buildSignedBody("sendActivityCoupon", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * @param cardType 优惠券类型
     */
    public Observable<CouponBean> fetchCoupon(String cardType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json on Android, a null cardType removes the key, so the request is sent
            // without "cardtype".
            jsonObject.put("cardtype", cardType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCoupon(MessageRequestParams.buildSignedBody("sendActivityCoupon", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }
}

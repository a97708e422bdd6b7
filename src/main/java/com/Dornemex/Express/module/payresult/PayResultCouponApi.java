/*
 * Builds signed sendActivityCoupon requests that ask the server to issue an activity coupon of a
 * given card type. Each request is returned as an Observable with Transformer already applied, so
 * callers only subscribe.
 */
package com.Dornemex.Express.module.payresult;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultCouponApi  {

    /**
     * Fixed card type variant used by PayResultPresenter.loadCoupon. It is equivalent to
     * requestCoupon called with the same constant.
     */
    public Observable<CouponBean> requestPayedCoupon() {
        JSONObject params = new JSONObject();
        // JSONObject.put only throws for a null key or a non-finite number, so with this constant
        // the catch is not expected to run.
        try {
            params.put("cardtype", "CARD_TYPE_PERPAYED");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is sent until the returned Observable is subscribed.
        return RxMartinHttp.createApi(MainApiService.class)
                .sendActivityCoupon(MessageParams.buildSignedParams("sendActivityCoupon", params))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Same request with a caller-chosen card type. A null cardType makes JSONObject.put remove the
     * key, so the request then has no cardtype field.
     */
    public Observable<CouponBean> requestCoupon(String cardType) {
        JSONObject params = new JSONObject();
        try {
            params.put("cardtype", cardType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .sendActivityCoupon(MessageParams.buildSignedParams("sendActivityCoupon", params))
                .compose(Transformer.switchObservableSchedulers());
    }
}

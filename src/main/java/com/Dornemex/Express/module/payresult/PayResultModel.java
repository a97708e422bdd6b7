/*
 * Builds the coupon-issuing request sent after payment. The card type goes in as the only field of
 * the data object, and the observable is returned with schedulers switched for the caller to
 * subscribe to.
 */
package com.Dornemex.Express.module.payresult;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultModel {
    /**
     * Uses the fixed card type CARD_TYPE_PERPAYED; otherwise identical to the overload below.
     */
    public Observable<CouponBean> sendActivityCoupon() {
        JSONObject data = new JSONObject();
        try {
            data.put("cardtype", "CARD_TYPE_PERPAYED");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .sendActivityCoupon(ReqParamsHelper.getRequestParams("sendActivityCoupon", data))
                .compose(Transformer.switchObservableSchedulers());
    }
    /**
     * The caller chooses the card type. A null value makes put remove the key, so the request is
     * then sent without it.
     */
    public Observable<CouponBean> sendActivityCoupon(String cardType) {
        JSONObject data = new JSONObject();
        try {
            data.put("cardtype", cardType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .sendActivityCoupon(ReqParamsHelper.getRequestParams("sendActivityCoupon", data))
                .compose(Transformer.switchObservableSchedulers());
    }
}

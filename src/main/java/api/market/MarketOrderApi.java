/*
 * Builds signed request bodies for the market courier and order endpoints and returns the service
 * call as an Observable. Each method fills a JSONObject with its fields and passes it, with an
 * action name, to MessageRequestParams.buildSignedBody. It then calls the matching
 * ExpressApiService method on a service proxy that is created anew for each call. Five of the
 * seven methods compose Transformer.switchObservableSchedulers. submitOrder and submitOrderBatch
 * instead write into the JSON object the caller passes in and return the Observable without that
 * transformer.
 */
package api.market;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderApi {

    /**
     * Adds the operator and an optional pre-order id into the caller's params object, so that
     * object is changed in place and keeps those keys after the call.
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder(String sign, long preOrderId, JSONObject params) {

        try {
            // A zero preOrderId means there is no pre-order, so the preporderid key is left out
            // rather than sent as 0.
            if (preOrderId != 0) {
                params.put("preporderid", preOrderId);
            }
            params.put("optor", sign);
            Map<String, Object> pm = MessageRequestParams.buildSignedBody("submitOrder", params);
            // The Observable comes back without the scheduler switch the other methods compose, so
            // subscribeOn and observeOn are up to the caller.
            return RxMartinHttp.createApi(ExpressApiService.class)
                    .submitOrder(pm);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If a put throws, the error is printed and the request is still built from whatever keys were
     * added before the failure.
     */
    public Observable<BaseDataResult<String>> checkInner(String sign, String optor, double latitude, double longitude) {
        JSONObject params = new JSONObject();

        try {
            params.put("sign", sign);
            params.put("optor", optor);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            // Marks the latitude and longitude as GCJ02 coordinates; getMarketInfo sends the same
            // pair without this tag.
            params.put("ltype", "GCJ02");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> messageRequestParams = MessageRequestParams.buildSignedBody("checkinner", params);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .checkInner(messageRequestParams)
                .compose(
                        Transformer.switchObservableSchedulers());
    }

    /**
     * 获取营销快递员
     */
    public Observable<BaseDataResult<MarketInfo>> getMarketInfo(String sign, String optor, double latitude, double longitude) {
        JSONObject params = new JSONObject();

        try {
            params.put("sign", sign);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> messageRequestParams = MessageRequestParams.buildSignedBody("getMktInfo", params);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .getMarketInfo(messageRequestParams)
                .compose(
                        Transformer.switchObservableSchedulers());
    }

    /**
     * 绑定营销快递柜
     */
    public Observable<BaseDataResult> bindMarket(String sign, String optor, String qrcodeinfo) {
        JSONObject params = new JSONObject();

        try {
            params.put("sign", sign);
            params.put("optor", optor);
            params.put("qrcodeinfo", qrcodeinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The raw BaseDataResult return type declares no payload type for this call.
        Map<String, Object> messageRequestParams = MessageRequestParams.buildSignedBody("bindMkt", params);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .bindMarket(messageRequestParams)
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Unlike the other calls, this one adds no sign or optor and sends only the two province
     * values.
     */
    public Observable<BaseDataResult> checkStopSent(String startXzq, String toXzq) {
        JSONObject params = new JSONObject();
        try {
            params.put("sendProvince", startXzq);
            params.put("recProvince", toXzq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> messageRequestParams = MessageRequestParams.buildSignedBody("checkstopsent", params);

        return RxMartinHttp.createApi(ExpressApiService.class)
                .checkStopSent(messageRequestParams)
                .compose(
                        Transformer.switchObservableSchedulers());
    }

    /**
     * 获取时效和报价信息
     */
    public Observable<BaseDataResult<List<TimeAndPriceBean>>> getTimeAndPrice(String kuaidiCom, String signs, String startingXzq, String toXzq, String services) {
        JSONObject params = new JSONObject();
        try {
            params.put("kuaidiCom", kuaidiCom);
            params.put("signs", signs);
            // The platform is fixed to UNLOGINAPP rather than taken from a parameter.
            params.put("platform", "UNLOGINAPP");
            // replaceAll takes a regex, but # has no special meaning in one, so "A#B#C" becomes
            // "A,B,C". Both region arguments must be non-null, because the resulting exception is
            // not a JSONException and escapes the catch.
            params.put("startxzq", startingXzq.replaceAll("#", ","));
            params.put("toxzq", toXzq.replaceAll("#", ","));
            params.put("servicetype", services);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> pm = MessageRequestParams.buildSignedBody("getTimeAndPrice", params);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .getTimeAndPrice(pm)
                .compose(
                        Transformer.switchObservableSchedulers());
    }

    /**
     * Writes optor into the caller's obj, changing that object in place.
     */
    public Observable<BatchMarketOrderBean> submitOrderBatch(String optor, JSONObject obj) {
        try {
            obj.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the put fails, the caller's fields are dropped and an empty object is signed
            // instead, so a request is still sent.
            obj = new JSONObject();
        }
        // Like submitOrder, this returns the Observable without the scheduler switch.
        Map<String, Object> pm = MessageRequestParams.buildSignedBody("submitOrderBatch", obj);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .submitOrderBatch(pm);
    }
}

/*
 * Builds JSON bodies for the market endpoints, wraps each one with
 * ReqParamsHelper.getRequestParams under an action name, and returns the Observable from
 * MainApiService. No state is kept, and each call creates a new API instance through
 * RxMartinHttp.createApi. Most methods compose Transformer.switchObservableSchedulers, but the two
 * order submissions return the raw Observable, so their callers pick the threads. Every method
 * prints a JSONException; of these, only submitOneOrder returns null, and submitBatchOrder sends
 * an empty body.
 */
package com.Dornemex.Express.module.market.repository;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场在线业务 Repository，封装市场相关的网络接口请求
 */
public class MarketOnlineRepository {

    /**
     * 获取某市场某定位的市场信息
     *
     */
    public Observable<BaseDataResult<MarketInfo>> getMarketInfo(String sign, String optor, double lat, double lng) {
        // Uses the same "getMktInfo" action as CourierDetailModel, but adds the location as
        // latitude and longitude.
        JSONObject json = new JSONObject();

        try {
            json.put("sign", sign);
            json.put("latitude", lat);
            json.put("longitude", lng);
            json.put("optor", optor);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getMarketInfo(ReqParamsHelper.getRequestParams("getMktInfo", json))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 获取市场运费时效等信息
     *   kuaidiCom - 快递公司
     *   signs - 市场的sign
     *   platform - 平台，固定传UNLOGINAPP
     *   startxzq - 寄件人地区，多级之间的#替换为,
     *   toxzq - 收件人地区，多级之间的#替换为,
     *   servicetype - 服务类型
     *
     */
    public Observable<BaseDataResult<List<TimeAndPriceBean>>> getTimeAndPrice(String kuaidiCom, String signs, String startxzq, String toxzq, String servicetype) {
        JSONObject json = new JSONObject();

        try {
            json.put("kuaidiCom", kuaidiCom);
            json.put("signs", signs);
            json.put("platform", "UNLOGINAPP");
            // replaceAll takes "#" as a regex, so "A#B#C" becomes "A,B,C". A null region throws
            // NullPointerException here, which the JSONException catch does not cover.
            json.put("startxzq", startxzq.replaceAll("#", ","));
            json.put("toxzq", toxzq.replaceAll("#", ","));
            json.put("servicetype", servicetype);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getTimeAndPrice(ReqParamsHelper.getRequestParams("getTimeAndPrice", json))
                .compose(Transformer.switchObservableSchedulers());
    }


    /**
     * 绑定市场
     */
    public Observable<BaseDataResult> bindMkt(String cuserid, String optor, String qrcodeinfo) {
        JSONObject jsonBody = new JSONObject();
        try {
            // The cuserid argument is sent under the key "sign".
            jsonBody.put("sign", cuserid);
            jsonBody.put("optor", optor);
            jsonBody.put("qrcodeinfo", qrcodeinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .bindMkt(ReqParamsHelper.getRequestParams("bindMkt", jsonBody))
                .compose(Transformer.switchObservableSchedulers());
    }




    /**
     * 在线下单
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOneOrder(String optor, long preporderid, JSONObject jsonBody) {

        try {
            // A preporderid of 0 means none, and the key is left out rather than sent as 0.
            if (preporderid != 0) {
                jsonBody.put("preporderid", preporderid);
            }
            // Puts the fields directly into the caller's jsonBody, so that object gains optor and,
            // if given, preporderid.
            jsonBody.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the caller gets null instead of an Observable and has to check for it.
            return null;
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .submitOneOrder(ReqParamsHelper.getRequestParams("submitOrder", jsonBody));
    }

    /**
     * 批量下单
     */
    public Observable<BatchMarketOrderBean> submitBatchOrder(String optor, JSONObject body) {
        JSONObject jsonBody;
        try {
            // The caller's body object is used directly, so it gains optor. If putting optor
            // fails, an empty object is sent without any of the caller's fields.
            jsonBody = body;
            jsonBody.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonBody = new JSONObject();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitBatchOrder(ReqParamsHelper.getRequestParams("submitOrderBatch", jsonBody));
    }

    /**
     * 检查定位是否属于某个市场
     */
    public Observable<BaseDataResult<String>> checkInner(String sign, String optor, double latitude, double longitude) {
        JSONObject json = new JSONObject();
        try {
            json.put("sign", sign);
            json.put("optor", optor);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            // The coordinates are labelled GCJ02, so callers must pass latitude and longitude in
            // that coordinate system.
            json.put("ltype", "GCJ02");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .checkInner(ReqParamsHelper.getRequestParams("checkinner", json))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 检查是否为叫停省份
     */
    public Observable<BaseDataResult> checkStopSent(String sendProvince, String recProvince) {
        // Unlike the other requests here, this body carries no optor.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("sendProvince", sendProvince);
            jsonBody.put("recProvince", recProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .checkstopsent(ReqParamsHelper.getRequestParams("checkstopsent", jsonBody))
                .compose(Transformer.switchObservableSchedulers());
    }

}

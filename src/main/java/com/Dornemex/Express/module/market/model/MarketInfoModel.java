/*
 * Builds the signed market-info request and keeps the last received result so its company list can
 * be read later. The presenter calls requestMarketInfo, stores the response with setMarketInfo,
 * then reads getComList when it opens the supported-company screen.
 */
package com.Dornemex.Express.module.market.model;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketInfoModel {

    private String sign;
    private String optor;

    private MarketInfo marketInfo;

    public MarketInfoModel(String sign, String optor) {
        this.sign = sign;
        this.optor = optor;
    }

    /**
     * 获取竞米信息
     */
    public Observable<BaseDataResult<MarketInfo>> requestMarketInfo() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, so the request still goes out with whichever keys
        // were already added.
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The signing helper wraps the parameters under the action name getMktInfo, and the
        // composed transformer sets the schedulers for the call.
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchMarketInfo(MessageRequestParams.buildSignedBody("getMktInfo", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public ArrayList<ComBean> getComList() {
        // Before any info has been stored this returns a fresh empty list, so callers get a list
        // rather than null in that case.
        if (marketInfo == null) return new ArrayList<>();
        return (ArrayList<ComBean>) marketInfo.getComlist();
    }
}

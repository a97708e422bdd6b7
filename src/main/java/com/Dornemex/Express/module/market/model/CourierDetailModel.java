/*
 * Holds a market sign and operator given at construction and sends them as the "getMktInfo"
 * request. It also keeps whatever MarketInfo the caller stores back, so that the company list can
 * be read later. getMarketInfo only returns the request Observable and never stores its result.
 * Until setMarketInfo receives a non-null info, getComList returns an empty list.
 */
package com.Dornemex.Express.module.market.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierDetailModel {

    private MarketInfo mMarketInfo;
    private String mOptor;

    private String mMarketSign;

    public CourierDetailModel(String sign,String optor) {
        this.mMarketSign = sign;
        this.mOptor = optor;
    }

    /**
     * Returns a new empty list while no info is stored; otherwise the cast requires the stored
     * company list to be an ArrayList or null.
     */
    public  ArrayList<ComBean> getComList(){
        if(mMarketInfo == null){
            return new ArrayList<ComBean>();
        }else {
            return (ArrayList<ComBean>) mMarketInfo.getComlist();
        }
    }

    public void setMarketInfo(MarketInfo info) {
        mMarketInfo = info;
    }


    /**
     * 获取市场详情
     *
     */
    public Observable<BaseDataResult<MarketInfo>> getMarketInfo() {
        JSONObject json = new JSONObject();

        try {
            json.put("sign", mMarketSign);
            json.put("optor", mOptor);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getMarketInfo(ReqParamsHelper.getRequestParams("getMktInfo", json))
                .compose(Transformer.switchObservableSchedulers());
    }



}

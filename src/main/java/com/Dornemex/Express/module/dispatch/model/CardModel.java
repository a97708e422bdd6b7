/*
 * Builds the request body for the card-package list call in two forms and returns the resulting
 * Observable without subscribing to it. The caller adds schedulers and subscribes. The two methods
 * differ only in the fields they add next to cardtype: a fixed source value, or the stored
 * location.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardModel {

    /***
     * 获取卡包信息  source =dispatch
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageListFromDispatch() {
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("cardtype", "CARD_PACKAGE");
            dataObject.put("source", "dispatch");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .fetchCardPackageList(ReqParamsHelper.getRequestParams("fetchCardPackageList", dataObject));
    }

    /***
     * 获取卡包信息  有定位时附带经纬度
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageListFromCoupon() {
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("cardtype", "CARD_PACKAGE");
            // When no location is stored, only cardtype is sent, with no coordinate keys.
            if (AppProfileData.mMapLocation != null) {
                // The key string is sent exactly as written here. It is not the spelling that
                // DispatchCheckManager and DispatchCheckModel use for their longitude key.
                dataObject.put("longtitude", AppProfileData.mMapLocation.getLongitude());
                dataObject.put("latitude", AppProfileData.mMapLocation.getLatitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .fetchCardPackageList(ReqParamsHelper.getRequestParams("fetchCardPackageList", dataObject));
    }
}

/*
 * Builds signed card-package list requests and returns them as Observables for the caller to
 * subscribe to and schedule. Both methods send cardtype CARD_PACKAGE to the same endpoint under
 * the signing name fetchCardPackageList.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPackageRepository {
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackages() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardtype", "CARD_PACKAGE");
            jsonObject.put("source", "dispatch");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .fetchCardPackageList(
                        MessageParams.buildSignedParams("fetchCardPackageList", jsonObject)
                );
    }

    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchNearbyCardPackages() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardtype", "CARD_PACKAGE");
            // Without a known location only cardtype is sent. The coordinate keys, longtitude and
            // latitude, are added only when MainState holds a location.
            if (MainState.lastLocation != null) {
                jsonObject.put("longtitude", MainState.lastLocation.getLongitude());
                jsonObject.put("latitude", MainState.lastLocation.getLatitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .fetchCardPackageList(
                        MessageParams.buildSignedParams("fetchCardPackageList", jsonObject)
                );
    }
}

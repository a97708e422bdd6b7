/*
 * Requests the list of dispatch service options from MainApiService and hands it to a
 * RequestCallBack. Each method wraps the caller's JSON in ReqParamsHelper.getRequestParams under a
 * method-name string, applies Transformer.switchObservableSchedulers, and subscribes with a
 * DataObserver tagged by httpTag. On both the success and the error path the callback gets a
 * non-null list, so an empty list can mean either a failed request or no options. The two methods
 * differ only in the method-name string they send.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceTypeHttp {

    /**
     * Sends "expressBrandServiceList" as the method name; the observer's callbacks carry the
     * result to callBack.
     */
    public static void expressBrandServiceList(JSONObject jsonParams, String httpTag, final RequestCallBack<List<DispatchServiceOption>> callBack) {
        RxMartinHttp.createApi(MainApiService.class)
                .expressBrandServiceList(ReqParamsHelper.getRequestParams("expressBrandServiceList", jsonParams))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<DispatchServiceOption>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        //出错时，返回空数据
                        callBack.callBack(new ArrayList<>());
                    }

                    @Override
                    protected void onSuccess(List<DispatchServiceOption> data) {
                        // A null payload becomes an empty list, so callBack never receives null
                        // from this path.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        callBack.callBack(data);
                    }
                });
    }

    /**
     * 批量的
     * */
    public static void expressBatchBrandServiceList(JSONObject jsonParams, String httpTag, final RequestCallBack<List<DispatchServiceOption>> callBack) {
        // Calls the same expressBrandServiceList API method as the single variant; only the
        // "expressBrandServiceListBatch" name in the request params selects the batch behaviour.
        RxMartinHttp.createApi(MainApiService.class)
                .expressBrandServiceList(ReqParamsHelper.getRequestParams("expressBrandServiceListBatch", jsonParams))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<DispatchServiceOption>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        //出错时，返回空数据
                        callBack.callBack(new ArrayList<>());
                    }

                    @Override
                    protected void onSuccess(List<DispatchServiceOption> data) {
                        // A null payload becomes an empty list, as in the single variant.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        callBack.callBack(data);
                    }
                });
    }


}

/*
 * Fetches service price options under two signed commands, expressBrandServiceListBatch and
 * expressBrandServiceList, which are otherwise handled identically. Both run on the schedulers
 * from Transformer.switchObservableSchedulers. On every path the observer handles, the callback
 * receives a non-null list: the server list, an empty list when the data is null, or an empty list
 * on error.
 */
package com.Dornemex.Express.module.dispatch.model;

import androidx.annotation.NonNull;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceBrandRepo {


    /**
     * 批量获取运价的运价方案
     */

    public static void queryServiceBrandListBatch(JSONObject args,
                                                  String tag,
                                                  @NonNull SuccessCallback<List<ExpressServiceBean>> successCallback) {
        // successCallback is called without a null check, which is why it is marked @NonNull; a
        // null callback would throw when the reply arrives.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchSettings(MessageRequestParams.buildSignedBody("expressBrandServiceListBatch", args))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<ExpressServiceBean>>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<ExpressServiceBean> expressServiceBeans) {

                        //没有收集到数据时，会返回一个空的列表
                        if (expressServiceBeans == null) {
                            expressServiceBeans = new ArrayList<>();
                        }
                        // Both branches pass a non-null list, so callers can iterate without a
                        // null check but cannot tell an error from an empty result.
                        successCallback.callBack(expressServiceBeans);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // An error is reported as an empty list, and errorMsg is dropped.
                        successCallback.callBack(new ArrayList<>());
                    }

                });
    }

    /**
     * 获取运价的运价方案
     */
    public static void queryServiceBrandList(JSONObject args,
                                             String tag,
                                             @NonNull SuccessCallback<List<ExpressServiceBean>> successCallback) {
        // Uses the same body and handling as the batch variant; only the command name differs.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchSettings(MessageRequestParams.buildSignedBody("expressBrandServiceList", args))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<ExpressServiceBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<ExpressServiceBean> expressServiceBeans) {
                        //没有收集到数据时，会返回一个空的列表
                        if (expressServiceBeans == null) {
                            expressServiceBeans = new ArrayList<>();
                        }
                        successCallback.callBack(expressServiceBeans);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // As in the batch method, a failure and an empty reply look the same to
                        // the caller.
                        successCallback.callBack(new ArrayList<>());

                    }
                });
    }
}

/*
 * Fetches a carrier's service-type options with a signed expressBrandServiceList request. Success
 * and failure both end in callback.callBack with a non-null list: the server's list, an empty list
 * when the data is null, or an empty list on error.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.message.MessageParams;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpressBrandServiceLoader {

    /**
     * The callback must be non-null. Unlike the other loaders there is no null check, so a null
     * callback throws when the response or error arrives.
     */
    public static void loadExpressBrandServices(JSONObject params, String tag, final Callback<List<DispatchServiceOption>> callback) {
        RxMartinHttp.createApi(MainApiService.class)
                .expressBrandServiceList(MessageParams.buildSignedParams("expressBrandServiceList",params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<DispatchServiceOption>>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<DispatchServiceOption> dispatchServiceOptions) {
                        handleList(dispatchServiceOptions);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        //出错时返回空列表
                        callback.callBack(new ArrayList<>());
                    }

                    protected void handleList(List<DispatchServiceOption> data){
                        // 服务器返回 null 时统一修复为空集合
                        if(data==null){
                            data=new ArrayList<>();
                        }
                        callback.callBack(data);
                    }
                });
    }
}

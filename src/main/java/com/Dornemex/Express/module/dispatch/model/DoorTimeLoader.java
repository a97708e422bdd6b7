/*
 * Fetches the door-time list. The given params are passed to MessageParams.buildSignedParams with
 * the method name queryDoorTimeList, and the request goes through MainApiService.
 * Transformer.switchObservableSchedulers sets the threading, and a DataObserver hands the decoded
 * bean to the callback on success.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONObject;

public class DoorTimeLoader {

    public static void loadDoorTimeList(String tag, JSONObject params, final Callback<DispatchGotTimeBean> callback) {
        RxMartinHttp.createApi(MainApiService.class)
                .queryDoorTimeList(MessageParams.buildSignedParams("queryDoorTimeList",params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchGotTimeBean>() {

                    @Override
                    protected String setTag() {
                        // The caller's tag reaches the observer base class through this override.
                        return tag;
                    }

                    @Override
                    protected void onSuccess(DispatchGotTimeBean dispatchGotTimeBean) {
                        handleResult(dispatchGotTimeBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void handleResult(DispatchGotTimeBean data){
                        // A null callback is allowed; in that case the result is simply dropped.
                        if(callback!=null){
                            callback.callBack(data);
                        }
                    }
                });
    }

}

/*
 * Posts caller-supplied parameters under the signed queryDoorTimeList command and delivers the
 * parsed DispatchGotTimeBean to a callback. The request runs on the schedulers chosen by
 * Transformer.switchObservableSchedulers. Because DataObserver hands onSuccess the data object
 * itself, no success flag is checked here.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONObject;

public class DoorTimeRepo {

    /**
     * 获取各个派单的上门时间表的数据
     */
    public static void queryDoorTimeList(String tag, JSONObject params, SuccessCallback<DispatchGotTimeBean> callback) {

        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchGotTime(MessageRequestParams.buildSignedBody("queryDoorTimeList", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchGotTimeBean>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(DispatchGotTimeBean response) {
                        // A null callback is allowed and skipped. Errors are dropped without
                        // calling it, so the caller hears nothing on failure.
                        if (callback != null) {
                            callback.callBack(response);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

}

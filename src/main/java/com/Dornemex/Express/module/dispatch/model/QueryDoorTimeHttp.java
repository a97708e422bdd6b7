/*
 * Requests the door-time list from MainApiService.queryDoorTimeList and delivers the parsed
 * DispatchGotTimeBean to a RequestCallBack. ReqParamsHelper wraps the caller's JSONObject under
 * the name queryDoorTimeList. Both overloads send the same request and share the callback
 * handling; the second also passes a circle loading dialog built from a Context into the
 * transformer. The tag reaches the observer through setTag(), and neither overload calls the
 * callback on error, so a failure leaves the caller waiting with no result.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.content.Context;
import android.content.DialogInterface;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONObject;

public class QueryDoorTimeHttp {
    public static void getQueryDoorTime(String httpTag, JSONObject jsonObject,  RequestCallBack<DispatchGotTimeBean> callBack) {

        RxMartinHttp.createApi(MainApiService.class)
                .queryDoorTimeList(ReqParamsHelper.getRequestParams("queryDoorTimeList", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchGotTimeBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onSuccess(DispatchGotTimeBean queryDoorTimeData) {
                            // A null callback is skipped. A non-null one gets whatever
                            // DataObserver passes to onSuccess; unlike GoodListHttp, this code
                            // makes no isSuccess() check.
                            if (callBack != null) {
                                callBack.callBack(queryDoorTimeData);
                            }
                    }

                    @Override
                    protected void onError(String errMsg) {

                    }
                });
    }


    /**
     * Same request as above, but it needs a Context to build the loading dialog handed to the
     * transformer; the dialog's cancel listener is empty, so cancelling it notifies no one here.
     */
    public static void getQueryDoorTime(String httpTag, Context context, JSONObject jsonObject,
                                        final RequestCallBack<DispatchGotTimeBean> callBack) {
        RxMartinHttp.createApi(MainApiService.class)
                .queryDoorTimeList(ReqParamsHelper.getRequestParams("queryDoorTimeList", jsonObject))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(context,"加载中", false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                } )))
                .subscribe(new DataObserver<DispatchGotTimeBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onSuccess(DispatchGotTimeBean queryDoorTimeData) {
                        if (callBack != null) {
                            callBack.callBack(queryDoorTimeData);
                        }

                    }

                    @Override
                    protected void onError(String errMsg) {

                    }
                });
    }

}

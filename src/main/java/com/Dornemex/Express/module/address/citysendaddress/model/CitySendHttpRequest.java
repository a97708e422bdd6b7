/*
 * Saves, adds or deletes a city-delivery address through the saveCitySentAddr API. The address
 * fields and an operation type are packed into a JSON object, signed with MessageParams, and sent
 * while a cancellable loading dialog is shown. The callback receives the first address in the
 * returned list. On an error, or when the list is null or empty, it receives null. The tag ties
 * the dialog's cancel action to this request.
 */
package com.Dornemex.Express.module.address.citysendaddress.model;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitySendHttpRequest {


    public static void saveCitySendAddress(FragmentActivity activity, CitySendAddress address, int optType, final String tag, final Callback<CitySendAddress> callback) {

        // The keys are the server's field names; optType is one of the OptType values.
        JSONObject resultJsonObj = new JSONObject();
        try {
            resultJsonObj.put("xzqName", address.getXzqName());
            resultJsonObj.put("phone", address.getPhone());
            resultJsonObj.put("detailAddress", address.getDetailaddress());
            resultJsonObj.put("name", address.getName());
            resultJsonObj.put("optType", optType);
            resultJsonObj.put("id", address.getId());
            resultJsonObj.put("house", address.getHouse());
            resultJsonObj.put("latitude", address.getLatitude());
            resultJsonObj.put("longitude", address.getLongitude());
            resultJsonObj.put("ext", address.getExt());
            resultJsonObj.put("fixedPhone", address.getFixedPhone());
            resultJsonObj.put("building", address.getBuilding());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .saveCitySentAddr(MessageParams.buildSignedParams("saveCitySentAddr", resultJsonObj))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new DataObserver<List<CitySendAddress>>() {
                    @Override
                    protected void onSuccess(List<CitySendAddress> returnData) {
                        handleList(returnData);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failure gives the caller null, the same value as an empty result.
                        callback.callBack(null);
                    }

                    // Only the first element is used. A list like [a, b] reports a, and null or []
                    // reports null.
                    protected void handleList(List<CitySendAddress> list) {
                        if (null != list && !list.isEmpty()) {
                            callback.callBack(list.get(0));
                        } else {
                            callback.callBack(null);
                        }
                    }
                });
    }

    /**
     * Operation codes sent as optType: 0 update, 1 add, 2 delete.
     */
    public @interface OptType {
        /**
         * 更新地址
         */
        int UPDATE = 0;
        /**
         * 新增
         */
        int ADD = 1;

        /**
         * 删除
         */
        int DELETE = 2;
    }

}

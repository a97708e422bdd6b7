/*
 * Sends international address requests to the express API: a city lookup by country and postcode,
 * and a save that also carries edit and delete through an operation type. Each call builds a JSON
 * body, signs it under an action name with MessageRequestParams, sends it through an
 * ExpressApiService made by RxMartinHttp, and switches schedulers with Transformer. Results go to
 * a SuccessCallback, or, for saveIntAddressWithObserver, straight to the caller's DataObserver.
 * The tag labels the request for RxHttpManager, which the save methods use to cancel it when their
 * loading dialog is cancelled.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntAddressApi {
    public static void loadIntCities(String intCountry, String postCode, String tag, SuccessCallback<List<CityBean>> callback) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request still goes out with whatever keys were
        // added; a null value leaves its key out of the body, because JSONObject.put removes a
        // mapping when given null.
        try {
            jsonObject.put("intcountry", intCountry);
            jsonObject.put("postcode", postCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCities(MessageRequestParams.buildSignedBody("findIntCity", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CityBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<CityBean> data) {
                        // An empty or missing list and a failed request both reach the callback as
                        // null, so a null result covers both no matching cities and a failure.
                        if (null == data || data.isEmpty()) {
                            callback.callBack(null);
                        } else {
                            callback.callBack(data);
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        callback.callBack(null);
                    }
                });
    }


    public static void saveIntAddress(FragmentActivity activity, GlobalAddressBook addressBook, @OptType int optType, String tag, SuccessCallback<GlobalAddressBook> callback) {
        // The body mirrors the address with int-prefixed keys for the region and street fields,
        // plus optType and the address id; saveIntAddressWithObserver builds the same body, so a
        // key added here must be added there too.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intcountry", addressBook.getCountry());
            jsonObject.put("phone", addressBook.getPhone());
            jsonObject.put("intaddress", addressBook.getAddress());
            jsonObject.put("name", addressBook.getName());
            jsonObject.put("optType", optType);
            jsonObject.put("id", addressBook.getAddressId());
            jsonObject.put("intprovince", addressBook.getProvince());
            jsonObject.put("intcity", addressBook.getCity());
            jsonObject.put("intcounty", addressBook.getCounty());
            jsonObject.put("intpostcode", addressBook.getPostcode());
            jsonObject.put("company", addressBook.getCompany());
            jsonObject.put("email", addressBook.getEmail());
            jsonObject.put("intcommunity", addressBook.getCommunity());
            jsonObject.put("recordId", addressBook.getRecordId());
            jsonObject.put("comTaxNumber", addressBook.getComTaxNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A loading dialog is shown while the request runs; cancelling it calls
        // RxHttpManager.cancel with tag, the same value the observer reports from setTag.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchGlobalAddressList(MessageRequestParams.buildSignedBody("saveIntAddr", jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new DataObserver<List<GlobalAddressBook>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<GlobalAddressBook> data) {
                        // The server answers with a list; only its first entry is passed on as the
                        // saved address, and an empty list or an error gives null.
                        if (null == data || data.isEmpty()) {
                            callback.callBack(null);
                        } else {
                            callback.callBack(data.get(0));
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        callback.callBack(null);
                    }
                });
    }

    /**
     * Sends the same request as saveIntAddress, but the raw list and any error go to the given
     * observer; the dialog cancels by tag, while this request's own tag comes from that observer's
     * setTag.
     */
    public static void saveIntAddressWithObserver(FragmentActivity activity,GlobalAddressBook addressBook, @OptType int optType, String tag, DataObserver<List<GlobalAddressBook>> observer) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intcountry", addressBook.getCountry());
            jsonObject.put("phone", addressBook.getPhone());
            jsonObject.put("intaddress", addressBook.getAddress());
            jsonObject.put("name", addressBook.getName());
            jsonObject.put("optType", optType);
            jsonObject.put("id", addressBook.getAddressId());
            jsonObject.put("intprovince", addressBook.getProvince());
            jsonObject.put("intcity", addressBook.getCity());
            jsonObject.put("intcounty", addressBook.getCounty());
            jsonObject.put("intpostcode", addressBook.getPostcode());
            jsonObject.put("company", addressBook.getCompany());
            jsonObject.put("email", addressBook.getEmail());
            jsonObject.put("intcommunity", addressBook.getCommunity());
            jsonObject.put("recordId", addressBook.getRecordId());
            jsonObject.put("comTaxNumber", addressBook.getComTaxNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchGlobalAddressList(MessageRequestParams.buildSignedBody("saveIntAddr", jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(observer);
    }


    /**
     * Operation codes sent under "optType" in the save body; the optType parameters are annotated
     * with this type to mark which values they expect.
     */
    public @interface OptType {
        int EDIT = 0;
        int ADD = 1;
        int DELETE = 2;
    }
}

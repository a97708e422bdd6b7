/*
 * Sends international-address requests to the server through MainApiService. Each method puts its
 * fields into a JSONObject, signs the body with MessageParams.buildSignedParams under the
 * operation name, and switches schedulers with Transformer. It then subscribes a DataObserver
 * whose setTag returns the caller's tag, so RxHttpManager can cancel the request by that tag.
 * Results reach the caller only through Callback. A server error and an empty result both arrive
 * as null, so callers cannot tell them apart. saveIntAddress also shows a cancelable loading
 * dialog, and cancelling it cancels every request under the same tag.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalAddressHttpRequest {
    /**
     * Codes sent as "optType" by saveIntAddress: 0 updates, 1 adds and 2 deletes an address.
     */
    public @interface OptType {
        /**
         * 修改地址
         */
        int UPDATE = 0;

        /**
         * 添加地址
         */
        int ADD = 1;

        /**
         * 删除地址
         */
        int DELETE = 2;
    }

    /**
     * 新增或修改国际地址
     *
     * @param activity 组件
     */
    public static void saveIntAddress(FragmentActivity activity, final GlobalAddressBook addressBook, final int optType,
                                      final String tag, final Callback<GlobalAddressBook> callback) {
        // The fields of the book are copied one to one into the request body. In org.json, putting
        // a null value removes the key, so null fields are simply left out of the body.
        JSONObject content = new JSONObject();
        try {
            content.put("intcountry", addressBook.getCountry());
            content.put("phone", addressBook.getPhone());
            content.put("intaddress", addressBook.getAddress());
            content.put("name", addressBook.getName());

            content.put("optType", optType);
            content.put("id", addressBook.getAddressId());
            content.put("intprovince", addressBook.getProvince());
            content.put("intcity", addressBook.getCity());
            content.put("intcounty", addressBook.getCounty());
            content.put("intpostcode", addressBook.getPostcode());

            content.put("company", addressBook.getCompany());
            content.put("email", addressBook.getEmail());
            content.put("intcommunity", addressBook.getCommunity());
            content.put("recordId", addressBook.getRecordId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is signed under "saveIntAddr". The loading dialog is passed into the scheduler
        // transformer, and it is created cancelable with a cancel listener.
        RxMartinHttp.createApi(MainApiService.class)
                .saveIntAddr(MessageParams.buildSignedParams("saveIntAddr", content))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // This cancels every request registered under tag, which includes
                                // this one because setTag below returns the same tag.
                                RxHttpManager.getInstance().cancel(tag);
                            }

                        })))
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object data) {
                        // The unchecked cast relies on the saveIntAddr payload being parsed as a
                        // list of GlobalAddressBook.
                        handleList((List<GlobalAddressBook>) data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // An error gives the callback null, the same value as an empty result.
                        callback.callBack(null);
                    }

                    protected void handleList(List<GlobalAddressBook> data) {
                        // Only the first returned book is handed back; a null or empty list yields
                        // null.
                        if (data == null || data.isEmpty()) {
                            callback.callBack(null);
                            return;
                        }
                        callback.callBack(data.get(0));
                    }
                });

    }

    /**
     * 查询国际地址城市
     */
    public static void findIntCity2(String countryName, String postcode, final String tag,
                                    final Callback<List<CityBean>> callback) {

        // The city lookup sends only the country name and the postcode, signed under
        // "findIntCity".
        JSONObject content = new JSONObject();
        try {
            content.put("intcountry", countryName);
            content.put("postcode", postcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .findIntCity(MessageParams.buildSignedParams("findIntCity", content))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object data) {
                        handleCities((List<CityBean>) data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        callback.callBack(null);
                    }

                    protected void handleCities(List<CityBean> data) {
                        // The whole list is passed on, but an empty list becomes null, so callers
                        // need only a null check.
                        if (data == null || data.isEmpty()) {
                            callback.callBack(null);
                            return;
                        }
                        callback.callBack(data);
                    }
                });

    }

}

/*
 * Sends one city-send address to the server to add, update or delete it, and reports the outcome
 * through a single callback. saveAddress packs the address fields and the operation code into a
 * JSON object and signs it as the "saveCitySentAddr" request. It shows a cancellable loading
 * dialog while the request runs, then passes the first returned address on success, or null on any
 * failure or empty reply.
 */
package com.Dornemex.Express.module.address.citysendaddress.model;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitySendAddressApi {

    /**
     * Holds the operation codes as plain int constants; the chosen value is written unchanged into
     * the request's optType field.
     */
    public @interface OptType {
        int OPT_UPDATE = 0, OPT_ADD = 1, OPT_DELETE = 2;
    }

    public static void saveAddress(FragmentActivity activity, CitySendAddress citySendAddress, @OptType final int optType, String tag, final SuccessCallback<CitySendAddress> callback) {

        JSONObject param = new JSONObject();
        try {

            param.put("xzqName", citySendAddress.getXzqName());
            param.put("phone", citySendAddress.getPhone());
            param.put("detailAddress", citySendAddress.getDetailaddress());
            param.put("name", citySendAddress.getName());
            param.put("optType", optType);
            param.put("id", citySendAddress.getId());
            param.put("house", citySendAddress.getHouse());
            param.put("latitude", citySendAddress.getLatitude());
            param.put("longitude", citySendAddress.getLongitude());
            param.put("ext", citySendAddress.getExt());
            param.put("fixedPhone", citySendAddress.getFixedPhone());
            param.put("building", citySendAddress.getBuilding());

        } catch (JSONException e) {
            // A failed put only prints the stack trace; the request is still sent with whatever
            // fields were added before the failure.
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCitySendAddressList(MessageRequestParams.buildSignedBody("saveCitySentAddr", param))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog cancels by the same tag that setTag below reports
                        // for this observer, which ties the dialog to this request.
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new DataObserver<List<CitySendAddress>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<CitySendAddress> data) {
                        // Callers receive only the first address of the list; an empty or null
                        // list and an error both yield null, so null alone means the save did not
                        // produce an address.
                        if (data == null || data.isEmpty()) callback.callBack(null);
                        else callback.callBack(data.get(0));
                    }

                    @Override
                    protected void onError(String msg) {
                        callback.callBack(null);
                    }
                });
    }
}

/*
 * Builds request Observables for login-related server actions: address checks, tracking-number
 * lookup, permission and address-list queries, binding a new phone and resetting a password. Each
 * static method puts its arguments into a fresh JSONObject and passes it, with a fixed action
 * name, to MessageRequestParams.buildSignedBody. It then hands the body to an ExpressApiService
 * proxy from RxMartinHttp.createApi. The methods hold no state; the caller subscribes to the
 * returned Observable for the result.
 */
package com.Dornemex.Express.module.login;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.AdressData;
import com.Dornemex.Express.pojo.login.ResetPasswordBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi {

    public static Observable<BaseDataResult> checkAddressList(JSONArray tokenList, String valicode, String phone){
        JSONObject jsonObject = new JSONObject();
        try {
            // A null string argument is not sent: org.json's put removes the key for a null value,
            // so a null phone yields a body with no phone field.
            jsonObject.put("phone", phone);
            // tokenList is stored as a nested JSON array, not flattened into a string.
            jsonObject.put("tokenList", tokenList);
            jsonObject.put("valicode", valicode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The ExpressApiService method differs per call (postMobileAction here; postMobileSync,
        // postMobileData, postMobileUpdate below), so keep each action name paired with its own
        // endpoint when editing.
        return RxMartinHttp.createApi(ExpressApiService.class).postMobileAction(MessageRequestParams.buildSignedBody("checkAddressApp", jsonObject));
    }

    public static Observable<BaseDataResult> checkAddressNum(String phone){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class).postMobileSync(MessageRequestParams.buildSignedBody("checkAddressNumApp", jsonObject));
    }

    public static Observable<BaseDataResult> checkExistQuery(String expressNumber, String phone){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            // The tracking number goes under the key kuaidinum.
            jsonObject.put("kuaidinum", expressNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class).postMobileData(MessageRequestParams.buildSignedBody("checkExistQueryApp", jsonObject));
    }

    public static Observable<BaseDataResult> checkPermission(String phone){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class).postMobileUpdate(MessageRequestParams.buildSignedBody("checkPermissionApp", jsonObject));
    }

    /**
     * The response is typed with AdressData as its data payload, unlike the untyped check calls.
     */
    public static Observable<BaseDataResult<AdressData>> getAddressList(String phone){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class).fetchAddressData(MessageRequestParams.buildSignedBody("getUserAppAddressList", jsonObject));
    }

    public static Observable<BaseDataResult> bindNewPhone(String newPhone, String newUseridToken, String oldPhone, String newPassword, boolean isOwn){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newUseridToken", newUseridToken);
            jsonObject.put("newphone", newPhone);
            jsonObject.put("isOwn", isOwn);
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("oldphone", oldPhone);
            // isOwn is sent as a JSON boolean, and the token is read from Account when this method
            // runs, not when the Observable is subscribed.
            jsonObject.put("token", Account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class).postMobileRequest(MessageRequestParams.buildSignedBody("newBindphonestep3App", jsonObject));
    }

    /**
     * Returns a ResetPasswordBean rather than BaseDataResult; dPassword is sent as dpassword next
     * to password, with both phone numbers.
     */
    public static Observable<ResetPasswordBean> resetPassword(String newPhone, String oldPhone, String dPassword, String password){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newphone", newPhone);
            jsonObject.put("dpassword", dPassword);
            jsonObject.put("password", password);
            jsonObject.put("oldphone", oldPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class).resetPassword(MessageRequestParams.buildSignedBody("resetPasswordAndPhoneAPP", jsonObject));
    }
}

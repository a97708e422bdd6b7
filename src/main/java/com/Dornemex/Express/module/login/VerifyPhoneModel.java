/*
 * Builds the server requests for the flow that moves an account to a new phone number, and returns
 * each as an RxJava Observable from MainApiService. Every method follows one pattern: it puts its
 * arguments into a JSONObject under the field names the server expects, wraps that object with
 * ReqParamsHelper.getRequestParams together with a name equal to the service method it then calls,
 * and returns that call's Observable. The class keeps no state and all methods are static, so the
 * caller decides when to subscribe and in what order the steps run.
 */
package com.Dornemex.Express.module.login;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.AdressData;
import com.Dornemex.Express.pojo.login.ResetPasswordBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换新的手机号码 modelViewModel
 */
public class VerifyPhoneModel {

    /**
     * 校验微信或QQ或新浪 是否存在用户app
     *
     * @param kuaidiNum 快递单号
     * @param phone     手机号码
     */
    public static Observable<BaseDataResult> checkExistQueryApp(String kuaidiNum, String phone) {
        JSONObject object = new JSONObject();

        // A failing put is only logged, so the request is still built with whatever fields were
        // set before the failure.
        try {
            // With the Android org.json put, a null value removes the key instead of storing null,
            // so a null phone is simply left out of the body.
            object.put("phone", phone);
            object.put("kuaidinum", kuaidiNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkExistQueryApp(ReqParamsHelper.getRequestParams("checkExistQueryApp", object));
    }

    /**
     * 获取用户地址列表
     */
    public static Observable<BaseDataResult<AdressData>> getUserAppAddressList(String phone) {
        // The phone number is the only field sent.
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getUserAppAddressList(ReqParamsHelper.getRequestParams("getUserAppAddressList", object));
    }

    /**
     * 校验用户权限
     *
     * @param phone
     */
    public static Observable<BaseDataResult> checkPermissionApp(String phone) {
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkPermissionApp(ReqParamsHelper.getRequestParams("checkPermissionApp", object));
    }

    /**
     * 检查地址个数
     *
     * @param phone
     */
    public static Observable<BaseDataResult> checkAddressNumApp(String phone) {

        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkAddressNumApp(ReqParamsHelper.getRequestParams("checkAddressNumApp", object));
    }

    /**
     * 把寄件和收件地址转移到新手机
     *
     * @param phone
     * @param tokenList
     * @param valiCode
     */
    public static Observable<BaseDataResult> checkAddressApp(JSONArray tokenList, String valiCode, String phone) {

        JSONObject object = new JSONObject();
        try {
            // The tokenList array is nested as a JSON array, and the code goes under the lowercase
            // key "valicode", not the parameter's spelling.
            object.put("phone",phone);
            object.put("tokenList", tokenList);
            object.put("valicode", valiCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkAddressApp(ReqParamsHelper.getRequestParams("checkAddressApp", object));
    }

    /**
     * 换绑手机
     *
     * @param oldPhone 旧手机号码
     * @param isOwn    是否选择完善自有资料(true 自有资料 false 迁移资料)
     */
    public static Observable<BaseDataResult> newBindphonestep3App(String newPhone, String newUseridToken, String oldPhone, String newPassword, boolean isOwn) {

        JSONObject object = new JSONObject();
        try {
            object.put("newUseridToken", newUseridToken);
            object.put("newphone", newPhone);
            // isOwn is stored as a JSON boolean, not a string, so the server receives true or
            // false as a literal.
            object.put("isOwn",isOwn);
            object.put("newPassword",newPassword);
            object.put("oldphone",oldPhone);
            // The session token is read from Account at call time, not passed in, so it reflects
            // whatever token is stored when this method runs.
            object.put("token", Account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .newBindphonestep3App(ReqParamsHelper.getRequestParams("newBindphonestep3App", object));
    }

    /**
     * 换绑手机重设密码
     */
    public static Observable<ResetPasswordBean> resetPasswordAndPhoneAPP(String newPhone, String oldPhone, String dPassword, String password) {

        JSONObject object = new JSONObject();
        try {
            // Both dpassword and password are sent next to the new and old numbers, each under its
            // own key.
            object.put("newphone", newPhone);
            object.put("dpassword", dPassword);
            object.put("password", password);
            object.put("oldphone", oldPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .resetPasswordAndPhoneAPP(ReqParamsHelper.getRequestParams("resetPasswordAndPhoneAPP", object));
    }
}

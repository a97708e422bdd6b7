/*
 * Builds the signed requests for the old-phone verification calls and the phone rebinding calls.
 * Each method puts its arguments into a JSONObject and passes it, with the endpoint's own name, to
 * MessageParams.buildSignedParams. It then returns the Observable from the matching MainApiService
 * call, leaving subscription and threading to the caller.
 */
package com.Dornemex.Express.module.login;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.AdressData;
import com.Dornemex.Express.pojo.login.ResetPasswordBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class PhoneApiRequests {
    /**
     * 旧手机是否能通过
     */
    public static Observable<BaseDataResult> checkExpressExist(String expressNumber, String phone) {
        // A JSONException is only printed, and the request is still built with whatever keys were
        // put before it. With org.json a null value removes the key instead of storing it, so a
        // null phone or number is simply absent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("kuaidinum", expressNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The name string given to buildSignedParams equals the endpoint method name here and in
        // every method below.
        return RxMartinHttp.createApi(MainApiService.class).checkExistQueryApp(MessageParams.buildSignedParams("checkExistQueryApp", jsonObject));
    }

    /**
     * 获取旧手机的地址列表
     */
    public static Observable<BaseDataResult<AdressData>> getAddressList(String oldPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", oldPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).getUserAppAddressList(MessageParams.buildSignedParams("getUserAppAddressList", jsonObject));
    }

    /**
     * 旧手机是否能通过 身份校验
     *
     * @param oldPhNum 旧手机号
     */
    public static Observable<BaseDataResult> checkPermission(String oldPhNum) {
        // Like getAddressList and checkAddressNum, this sends only the phone key; the endpoint
        // name alone tells the three requests apart.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", oldPhNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).checkPermissionApp(MessageParams.buildSignedParams("checkPermissionApp", jsonObject));
    }

    /**
     * 检查旧手机的地址数量
     */
    public static Observable<BaseDataResult> checkAddressNum(String oldPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", oldPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).checkAddressNumApp(MessageParams.buildSignedParams("checkAddressNumApp", jsonObject));
    }

    /**
     * 旧手机是否能通过
     */
    public static Observable<BaseDataResult> checkAddress(JSONArray addressTokenList, String valicode, String oldphone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", oldphone);
            // The token list is nested as a JSON array value rather than flattened into the
            // object.
            jsonObject.put("tokenList", addressTokenList);
            jsonObject.put("valicode", valicode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).checkAddressApp(MessageParams.buildSignedParams("checkAddressApp", jsonObject));
    }

    /**
     * 新手机更换绑定
     */
    public static Observable<BaseDataResult> bindNewPhone(String newphone, String newUseridToken, String oldphone, String newPassword, boolean isOwn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newUseridToken", newUseridToken);
            jsonObject.put("newphone", newphone);
            // isOwn is stored as a JSON boolean. This is the only request here that also sends the
            // account token from Account.getToken().
            jsonObject.put("isOwn", isOwn);
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("oldphone", oldphone);
            jsonObject.put("token", Account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).newBindphonestep3App(MessageParams.buildSignedParams("newBindphonestep3App", jsonObject));

    }

    /**
     * 重置密码和手机号码
     */
    public static Observable<ResetPasswordBean> resetPasswordAndPhone(String newphone, String oldPhone, String dpassword, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newphone", newphone);
            jsonObject.put("dpassword", dpassword);
            jsonObject.put("password", password);
            jsonObject.put("oldphone", oldPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other methods, this one returns ResetPasswordBean rather than BaseDataResult.
        return RxMartinHttp.createApi(MainApiService.class).resetPasswordAndPhoneAPP(MessageParams.buildSignedParams("resetPasswordAndPhoneAPP", jsonObject));
    }

}

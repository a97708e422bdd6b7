/*
 * Wraps the app's server calls as static methods in two styles: Volley requests built by
 * ApiRequests and placed on the application request queue, and Rx observables from RxMartinHttp
 * service interfaces whose threads are switched by Transformer. Results return through caller
 * callbacks, EventBus posts (some sticky, so late subscribers still get the last value),
 * broadcasts, or local stores such as AppDataCache, PushSettings, AdsCache, Account and MainState.
 * Parcel subscription runs as a chain of rounds: each successful round shrinks the caller's list
 * and starts the next round itself. recognizeCompanyCodes, queryExpress and queryWithState block
 * the calling thread, while the rest return at once and report later.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.api.config.ApiBase;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.api.service.OrderImportApiService;
import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.model.EvaluateSuccessEvent;
import com.Dornemex.Express.event.LoginSuccessEvent;
import com.Dornemex.Express.model.ModuleConfigMap;
import com.Dornemex.Express.model.PosterListBean;
import com.Dornemex.Express.model.RangeBean;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.model.ToggleStateBean;
import com.Dornemex.Express.model.UserInfoRefreshEvent;
import com.Dornemex.Express.model.ValueBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryInfo;
import com.Dornemex.Express.module.address.globaladdress.model.CountryListBean;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.PushSettings;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.home.HomeConfigDefaultData;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.payresult.PayResultCouponApi;
import com.Dornemex.Express.module.senddelivery.sendOrder.PendingOrderUtils;
import com.Dornemex.Express.token.TokenManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.QueryResultWithStateData;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.req.msg.BaseMessageParams;
import com.Dornemex.Express.pojo.req.msg.MessageStatistics;
import com.Dornemex.Express.pojo.req.orderimport.BaseOrderImport;
import com.Dornemex.Express.pojo.req.orderimport.BindPlatform;
import com.Dornemex.Express.pojo.req.orderimport.OrderDeleteReq;
import com.Dornemex.Express.pojo.resp.CheckNewMessageBean;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.Dornemex.Express.pojo.resp.dianshang.ImportResult;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.Dornemex.Express.pojo.resp.home.StatData;
import com.Dornemex.Express.pojo.resp.mobile.ThirdAdBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderDetailBean;
import com.Dornemex.Express.pojo.resp.phoenquery.PhoneQueryConfig;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.http.ContentType;
import com.jalravex.httplib.http.HttpOutPutManager;
import com.jalravex.httplib.http.HttpUrlConnectManager;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.observers.StringObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressApi {

    public static final String API_NAME = "Kuaidi100Api";


    /**
     * Asks for the remaining SMS quota and reports it as a decimal string: free monthly plus
     * normal remaining, minus messages already waiting to be sent. optLong turns missing fields
     * into 0, so monthfreeleft 5, normalleft 10 and willsendleft 3 give "12". A rejected response
     * and a transport error both report "0", so the caller cannot tell a failure from an empty
     * quota.
     */
    public static void querySmsLeft(final Callback<String> callback) {
        SignedStringRequest request = ApiRequests.postJson("https://j.parcel-service.example/user.do", "smsleft", new JSONObject(),
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (KuaidiApi.isSuccess(response)) {
                            long freemonthLeft = response.optLong("monthfreeleft");
                            long left = freemonthLeft + response.optLong("normalleft");
                            long willsendleft = response.optLong("willsendleft");
                            left -= willsendleft;
                            callback.callBack("" + left);
                        } else {
                            callback.callBack("0");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        callback.callBack("0");
                    }
                });

        ExpressApplication.getInstance().addToRequestQueue(request, "smsleft");
    }

    /**
     * Fire-and-forget report of an ad view together with the user's position. Both response
     * handlers are empty, so the caller learns nothing about the outcome. The request is tagged
     * "vieweventads" on the shared queue.
     */
    public static void reportViewEventAds(int type, String userid, String ltype, double latitude, double longitude,
                                          String landMarkId) {
        JSONObject params = new JSONObject();
        // JSONObject.put with a double throws for NaN or infinite values. The catch logs it, so
        // keys after the failing one are left out, and the request is still queued with what was
        // put.
        try {
            params.put("adstype", type);
            params.put("userid", userid);
            params.put("ltype", ltype);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("landMarkId", landMarkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SignedStringRequest request =
                ApiRequests.postJson("https://j.parcel-service.example/searchapi.do", "vieweventads", params, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {

                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "vieweventads");
    }

    /**
     * Logs out through the Rx account service. A transport error reports a fixed failure message.
     * A response that arrives reports success or the server's message. This method does not clear
     * any local account state itself.
     */
    public static void logout2(ResultCallback<Object> callback) {
        RxMartinHttp.createApi(AccountApi.class).logout()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object baseDataResult) {
                        // CommonObserver passes the result as Object, so this cast relies on
                        // logout() emitting a BaseDataResult.
                        handleLogoutResult((BaseDataResult) baseDataResult);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.onFailure("退出失败，请稍后再试");
                    }

                    protected void handleLogoutResult(BaseDataResult response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 生产短连接
     */
    public static void buildShortLink(final String url, final Callback<String> callback) {
        // With no network the original url goes straight back to the callback and no request is
        // made. Callers can therefore use whatever string arrives as a link, either shortened or
        // original.
        if (!NetworkUtils.isNetworkAvailable(ExpressApplication.getAppContext())) {
            callback.callBack(url);
            return;
        }
        // A Volley POST with getParams overridden sends m=build and url as form fields. On success
        // the raw response body is passed on without any parsing or checks. On an error the
        // original url is passed back instead.
        StringRequest request = new StringRequest(Request.Method.POST, ApiBase.resolve("http://short-link.example/buildshortlink"),
                s -> callBackString(callback, s),
                volleyError -> callBackOnError(callback, url, volleyError)) {
            @Override
            protected Map<String, String> getParams() throws
                    AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("m", "build");
                map.put("url", url);
                return map;
            }
        };
        // Queued without a tag, so this request cannot be cancelled by tag.
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Raw Callback type, so whatever string the server returned goes through unchecked.
     */
    private static void callBackString(Callback callback, String s) {
        callback.callBack(s);
    }

    /**
     * The VolleyError is dropped; only the fallback url reaches the caller.
     */
    private static void callBackOnError(Callback callback, String url, VolleyError volleyError) {
        callback.callBack(url);
    }


    /**
     * Subscribes tracked parcels in rounds. Each call sends at most batch valid entries. On
     * success it marks and saves the sent entries, removes them and the skipped ones from
     * expresses, and calls itself with the server's maxList as the next batch size. The list
     * belongs to the caller and is shrunk in place, so it must be mutable. The static lock is held
     * only while the request is built and queued; the next round runs later from the response
     * callback.
     */
    public static synchronized void subscribeExpresses(final List<MyExpress> expresses, int batch) {

        if (expresses == null || expresses.isEmpty())
            return;

        // Zero or negative sizes fall back to 30. This also covers a response without maxList,
        // where optInt yields 0.
        if (batch <= 0) {
            batch = 30; // 默认每次批量只能订阅30个
        }

        final List<MyExpress> willRequestExpresses = new ArrayList<>();
        final List<MyExpress> skippedExpresses = new ArrayList<>();

        JSONObject data = new JSONObject();

        try {

            JSONArray list = new JSONArray();

            for (MyExpress express : expresses) {

                // An entry lacking a number or company code is skipped but still queued for
                // removal, so a list holding only such entries shrinks and the chain ends.
                JSONObject expressObj = new JSONObject();

                if (StringUtils.isNullOrEmpty(express.getNumber())
                        || StringUtils.isNullOrEmpty(express.getCompanyNumber())) {
                    skippedExpresses.add(express);
                    continue;
                }

                expressObj.put("num", express.getNumber());
                expressObj.put("com", express.getCompanyNumber());

                if (!StringUtils.isNullOrEmpty(express.getRecaddr())) {
                    expressObj.put("recaddr", express.getRecaddr());
                }
                if (!StringUtils.isNullOrEmpty(express.getRecMobile())) {
                    expressObj.put("recmob", express.getRecMobile());
                }
                // 1 when a cached latest result exists for the parcel, else 0.
                expressObj.put("isQueryed", StringUtils.isNullOrEmpty(express.getLastestJson()) ? 0 : 1);
                // isOrdered 表示是否已经订阅过了
                expressObj.put("pushopen", express.getIsOrdered() ? false : true);
                willRequestExpresses.add(express);
                list.put(expressObj);

                // Only entries actually put into the array count towards the batch, so skipped
                // entries do not use it up. Example: with batch 2 and entries A (no number), B, C,
                // the request sends B and C, and A, B, C are all queued for removal; only B and C
                // are flipped and saved.
                if (list.length() == batch) {
                    // 每次最多订阅 batch 个
                    break;
                }
            }
            // 请求最新数据
            data.put("data", list);
            // The account phone is added only when it passes the mobile-number check; otherwise
            // the field is left out.
            if (PhoneUtils.isMobileNumber(Account.getPhone())) {
                data.put("mobile", Account.getPhone());
            }
            data.put("from", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request goes out even when every entry was skipped and the data array is empty. A
        // success then removes the skipped entries, so the next call sees an empty list and
        // returns. Worked chain: 70 valid entries with batch 0 send 30. A success with maxList 30
        // sends 30 more, then the last 10; the list becomes empty, the broadcast fires and the
        // chain stops.
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/rss/rss.do", "rss",
                data, new ApiRequests.Callback() {
                    public void onSuccess(JSONObject response) {
                        // Only an accepted response continues the chain. A rejected one leaves all
                        // entries in the list and starts no further round.
                        if (KuaidiApi.isSuccess(response)) {
                            // 更新订阅过的快递的数据
                            for (MyExpress express : willRequestExpresses) {
                                // Flips the flag rather than setting it to a fixed value, matching
                                // pushopen, which was computed from the old value.
                                express.setIsOrdered(!express.getIsOrdered());
                            }

                            // Saved before removal from the list, so the stored rows carry the
                            // flipped flag.
                            ExpressDao.getInstance().insertAll(willRequestExpresses);
                            // 删除已经订阅过的
                            expresses.removeAll(willRequestExpresses);
                            expresses.removeAll(skippedExpresses);

                            // 更新完成
                            if (expresses.isEmpty()) {
                                // The sync broadcast fires on the round that empties the list. The
                                // recursive call right after then returns at its first check.
                                ExpressApplication.getInstance().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                            }

                            // 每页最多请求数
                            int maxList = response.optInt("maxList");
                            // 继续请求订阅
                            subscribeExpresses(expresses, maxList);

                        }
                    }

                    // Transport errors are swallowed: there is no retry, the list keeps its unsent
                    // entries and the chain stops.
                    @Override
                    public void onError(VolleyError error) {

                    }
                });

        // Both subscribe methods queue under the tag "subscribe", so cancelling that tag stops
        // either chain.
        ExpressApplication.getInstance().addToRequestQueue(request, "subscribe");
    }

    /**
     * 批量订阅
     */
    public static synchronized void subscribeExpressesBatch(final List<MyExpress> expresses, int batch) {

        // The same round-based chain as subscribeExpresses, except that each later round calls
        // subscribeExpressesBatch. Both methods are static synchronized, so they share one class
        // lock, held only while a request is being built and queued.
        if (expresses == null || expresses.isEmpty())
            return;

        // Same fallback as the other chain: a missing or non-positive maxList from the server
        // means 30 per round.
        if (batch <= 0) {
            batch = 30; // 默认每次批量只能订阅30个
        }

        final List<MyExpress> willRequestExpresses = new ArrayList<>();
        final List<MyExpress> skippedExpresses = new ArrayList<>();
        JSONObject data = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (MyExpress express : expresses) {
                // Skipped entries are queued for removal too, so they are removed after a
                // successful round and the chain can end.
                JSONObject expressObj = new JSONObject();
                // An entry lacking a number or company code is never sent, but it is still listed
                // for removal after a successful round.
                if (StringUtils.isNullOrEmpty(express.getNumber())
                        || StringUtils.isNullOrEmpty(express.getCompanyNumber())) {
                    skippedExpresses.add(express);
                    continue;
                }
                expressObj.put("num", express.getNumber());
                expressObj.put("com", express.getCompanyNumber());
                if (!StringUtils.isNullOrEmpty(express.getRecaddr())) {
                    expressObj.put("recaddr", express.getRecaddr());
                }
                if (!StringUtils.isNullOrEmpty(express.getRecMobile())) {
                    expressObj.put("recmob", express.getRecMobile());
                }
                expressObj.put("isQueryed", StringUtils.isNullOrEmpty(express.getLastestJson()) ? 0 : 1);
                // isOrdered 表示是否已经订阅过了
                expressObj.put("pushopen", express.getIsOrdered() ? false : true);
                willRequestExpresses.add(express);
                list.put(expressObj);

                // The limit counts only entries actually put into the array, so skipped entries do
                // not use up the batch.
                if (list.length() == batch) {
                    // 每次最多订阅 batch 个
                    break;
                }
            }
            // 请求最新数据
            data.put("data", list);
            if (PhoneUtils.isMobileNumber(Account.getPhone())) {
                data.put("mobile", Account.getPhone());
            }
            data.put("from", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same endpoint, method name and body as subscribeExpresses; only the follow-up call below
        // differs.
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/rss/rss.do", "rss",
                data, new ApiRequests.Callback() {
                    public void onSuccess(JSONObject response) {
                        // Only an accepted response updates, saves and removes entries. Anything
                        // else leaves the caller's list unchanged and ends the chain.
                        if (KuaidiApi.isSuccess(response)) {
                            // 更新订阅过的快递的数据
                            for (MyExpress express : willRequestExpresses) {
                                // Inverts isOrdered for each sent entry, the counterpart of the
                                // inverted pushopen sent above.
                                express.setIsOrdered(!express.getIsOrdered());
                            }
                            ExpressDao.getInstance().insertAll(willRequestExpresses);
                            // 删除已经订阅过的
                            expresses.removeAll(willRequestExpresses);
                            expresses.removeAll(skippedExpresses);
                            // 更新完成
                            if (expresses.isEmpty()) {
                                // Fires the sync broadcast once, when this round empties the list.
                                // The follow-up call then returns straight away.
                                ExpressApplication.getInstance().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                            }
                            // 每页最多请求数
                            int maxLimit = response.optInt("maxList");
                            // 继续请求订阅
                            subscribeExpressesBatch(expresses, maxLimit);
                        }
                    }

                    // Errors are ignored, so a failed round keeps its entries in the list and the
                    // chain ends there.
                    @Override
                    public void onError(VolleyError error) {

                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "subscribe");
    }

    /**
     * 单个订阅
     */
    public static void subscribeSingleExpress(final MyExpress expresses, final ApiRequests.Callback callback) {

        // A null parcel is reported as a VolleyError with the message "error" and nothing is sent,
        // so the callback must be non-null even in that case.
        if (expresses == null) {
            VolleyError error = new VolleyError("error");
            callback.onError(error);
            return;
        }

        JSONObject data = new JSONObject();

        try {

            JSONArray list = new JSONArray();
            JSONObject expressObj = new JSONObject();
            // Unlike the batch methods, there is no check for an empty number or company code; the
            // values are sent as they are.
            expressObj.put("num", expresses.getNumber());
            expressObj.put("com", expresses.getCompanyNumber());
            if (!StringUtils.isNullOrEmpty(expresses.getRecaddr()))
                expressObj.put("recaddr", expresses.getRecaddr());
            if (!StringUtils.isNullOrEmpty(expresses.getRecMobile()))
                expressObj.put("recmob", expresses.getRecMobile());
            expressObj.put("isQueryed", StringUtils.isNullOrEmpty(expresses.getLastestJson()) ? 0 : 1);
            // isOrdered 表示是否已经订阅过了
            expressObj.put("pushopen", expresses.getIsOrdered() ? false : true);
            list.put(expressObj);
            // 请求最新数据
            data.put("data", list);
            if (PhoneUtils.isMobileNumber(Account.getPhone()))
                data.put("mobile", Account.getPhone());
            data.put("from", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The caller's callback gets the raw response. This method neither flips isOrdered nor
        // saves the parcel, so the caller must handle that on success. It is tagged "rss", not
        // "subscribe", so cancelling a subscription chain does not touch it.
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/rss/rss.do", "rss",
                data, callback);

        ExpressApplication.getInstance().addToRequestQueue(request, "rss");
    }

    /**
     * Registers a push device token with the server. A null or empty token returns before anything
     * is built. pushTypeName must be non-null because it is upper-cased into third_type.
     */
    public static void bindPushDevice(final String deviceToken, final String pushTypeName) {

        if (StringUtils.isNullOrEmpty(deviceToken)) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("device_token", deviceToken);
            params.put("third_type", pushTypeName.toUpperCase());
            // 1 when the system allows notifications for the app, 2 otherwise.
            params.put("isOpenNotice", NotificationUtil.areNotificationsEnabled() ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the postJson overload that takes no URL. Both response handlers are empty, so
        // binding failures go unnoticed.
        SignedStringRequest request = ApiRequests.postJson("pushbind2", params, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError(VolleyError error) {

            }
        });

        // Queued without a tag.
        ExpressApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Sends the push preferences held in PushSettings. allunpush is true when the user is not
     * subscribed to all pushes, and unpush lists every cancelled type. Example: not subscribed to
     * all, with cancelled types {a, b}, sends allunpush true and unpush ["a","b"].
     */
    public static void reportPushStatus() {

        boolean allOpen = PushSettings.getInstance().isSubscribeAllPush();
        Set<String> settingSet = PushSettings.getInstance().getCancelSubscribeTypes();
        JSONArray unpush = new JSONArray();
        for (String s : settingSet) {
            unpush.put(s);
        }
        JSONObject params = new JSONObject();
        try {
            params.put("allunpush", !allOpen);
            params.put("unpush", unpush);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response is ignored, so PushSettings is not changed by this call either way.
        SignedStringRequest request = ApiRequests.postJson("pushstatus", params, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError(VolleyError error) {

            }
        });

        ExpressApplication.getInstance().addToRequestQueue(request, "pushstatus");

    }

    /**
     * Sends the time-limit switch and updates the local PushSettings flag only from the server's
     * answer.
     */
    public static void setPushTimeLimit(final boolean timelimit) {
        JSONObject params = new JSONObject();
        try {
            params.put("timelimit", timelimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("pushtimelimit", params, new ApiRequests.Callback() {
            @Override
            public void onError(VolleyError error) {
                // A transport error stores the inverse of the requested value, so the local flag
                // does not claim a change the server never confirmed.
                PushSettings.getInstance().setPushAt722(!timelimit);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // An accepted response stores the requested value; a rejected one stores its
                // inverse, as on error.
                if (KuaidiApi.isSuccess(response)) {
                    PushSettings.getInstance().setPushAt722(timelimit);
                } else {
                    PushSettings.getInstance().setPushAt722(!timelimit);
                }
            }
        });

        ExpressApplication.getInstance().addToRequestQueue(request, "pushtimelimit");
    }

    // 第三方广告
    public static void loadThirdAds() {

        // Signed params are built for thirdAd and the method key is set again explicitly. is_test
        // is sent as false. The location is included only when MainState holds a last known
        // location.
        Map<String, Object> params = MessageParams.buildSignedParams("thirdAd", null);
        params.put("method", "thirdAd");

        params.put("is_test", false);
        params.put("network_status", NetworkUtils.getNetworkStatus(AppContext.getContext()));
        params.put("appid", DeviceInfo2.getPackageName(AppContext.getContext()));
        if (MainState.lastLocation != null) {
            params.put("mLatitude", MainState.lastLocation.getLatitude());
            params.put("mLongitude", MainState.lastLocation.getLongitude());
        }

        RxMartinHttp.createApi(MainApiService.class).getThirdAds(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleThirdAds((List<ThirdAdBean>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void handleThirdAds(List<ThirdAdBean> thirdAdBeans) {
                        // A null or empty ad list removes the cached splash ad, so a stale one is
                        // not shown on the next start.
                        if (thirdAdBeans == null || thirdAdBeans.isEmpty()) {
                            // 没有广告，则清空之前的开屏广告
                            AdsCache.getInstance().removeByKey(AdsCache.SPLASH_ACTIVITY);
                            return;
                        }
                        // 只取列表中的第一个开屏广告
                        for (ThirdAdBean adBean : thirdAdBeans) {
                            // Only entries whose ad type is "coopen" are converted. The first one
                            // is saved and the loop stops. A non-empty list with no such entry
                            // leaves the cache as it was, neither replaced nor cleared.
                            if (!"coopen".equals(adBean.getAdType())) {
                                continue;
                            }
                            // 对广告数据进行转换
                            SplashNativeAds mediationBean = new SplashNativeAds(adBean.getBgimage(),
                                    adBean.getUrl(), "", "", "");
                            // Video URL, type, Wi-Fi download flag, skip time and the click and
                            // show monitor URLs are copied onto the cached bean. The three
                            // trailing constructor arguments are empty strings.
                            mediationBean.setVideoUrl(adBean.getVideoUrl());
                            mediationBean.setType(adBean.getType());
                            mediationBean.setWifiDownload(adBean.isIswifi());
                            mediationBean.setSkipTime(adBean.getTime());
                            mediationBean.setClickMonitorUrl(adBean.getClickMonitorUrl());
                            mediationBean.setShowMonitorUrl(adBean.getShowMonitorUrl());
                            // Video monitor URLs are sorted by type: 0 start, 1 center, 2 end.
                            // Other types are ignored, and when a type repeats the last URL wins.
                            if (adBean.getVideoMonitorUrl() != null) {
                                for (ThirdAdBean.VideoMonitorUrl url : adBean.getVideoMonitorUrl()) {
                                    if (url.getType() == 0) {
                                        mediationBean.setStartVideoMonitorUrl(url.getUrl());
                                    } else if (url.getType() == 1) {
                                        mediationBean.setCenterVideoMonitorUrl(url.getUrl());
                                    } else if (url.getType() == 2) {
                                        mediationBean.setEndVideoMonitorUrl(url.getUrl());
                                    }
                                }
                            }
                            // Stored through AdsCache for the splash screen to use; nothing is
                            // returned to a caller.
                            AdsCache.getInstance().saveSplashDadiAds(mediationBean);

                            break;
                        }
                    }
                });
    }

    /**
     * 查询服务商卡券
     */
    public static void queryCardInfoList(final FragmentActivity activity, String cardType,
                                         Callback<String> callback) {
        // Posts the card type plus the app package name as orderSource.
        JSONObject params = new JSONObject();
        try {
            params.put("cardtype", cardType);
            params.put("orderSource", DeviceInfo2.getPackageName(ExpressApplication.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/apicenter/card.dox", "queryCardInfoList", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The callback runs only when data is a non-empty array, the activity is
                        // not finishing and the callback is non-null. Every other outcome,
                        // including transport errors, is silent, so the caller cannot tell a
                        // failure from having no cards.
                        JSONArray data = response.optJSONArray("data");
                        if (data != null) {
                            if (data.length() > 0) {
                                if (!activity.isFinishing()) {
                                    if (callback != null) {
                                        callback.callBack(data.toString());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 取消支付
     */
    public static void cancelPay(JSONObject params) {
        // Posts the caller's params unchanged as a cancel request. The result is ignored and no
        // tag is set.
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/apicenter/order.dox", "cancelpay", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * 上报支付结果
     */
    public static void reportPayResult(final String tag, JSONObject params, String payResult) {
        // Nothing is sent unless params contain expid. The "type" key is written into the caller's
        // own object, so the caller sees it afterwards.
        if (params == null || !params.has("expid")) {
            return;
        }
        try {
            params.put("type", payResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's params, now carrying type, are wrapped as signed params for payresult.
        final Map<String, Object> newParams = MessageParams.buildSignedParams("payresult", params);
        RxMartinHttp.createApi(MainApiService.class).payresult(newParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Both an error and any response clear the cached last pay JSON, so the
                        // same pay attempt is not reported again.
                        GolbalCache.setLastRequestWeChatPayJson(null);
                    }

                    protected void handleResult(BaseDataResult result) {
                        GolbalCache.setLastRequestWeChatPayJson(null);
                    }
                });
    }

    /**
     * 添加通话记录
     */

    public static void addCourierCallLog(long expid, String sign, String phone, String calltype) {
        // Logs a call to a courier with a fixed logtype of callcourier. This is fire-and-forget
        // with no tag.
        JSONObject params = new JSONObject();
        try {
            params.put("logtype", "callcourier");
            params.put("expid", expid);
            params.put("sign", sign);
            params.put("phone", phone);
            params.put("calltype", calltype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/apicenter/courier.dox", "addlog", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    // 上报消息统计
    public static void reportMessageStatistics(long tagId,
                                               String tag, final MessageTagListBean tagBean) {
        // tagBean must be non-null because the message id and business type are read from it,
        // while the tag id and tag come from the arguments. The response is ignored.
        MessageStatistics params = MessageParams.applyCommonParams(new MessageStatistics());
        params.setMethod("messageStatistics");
        params.setMessageId(tagBean.getId());
        params.setTagId(tagId);
        params.setTag(tag); // 标签
        params.setBusyTye(tagBean.getBusType()); // 业务类型
        RxMartinHttp.createApi(MainApiService.class).messageStatistics(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onSuccess(String result) {
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * Checks for unread messages, stores the flag in AppDataCache and posts it as a sticky
     * ToggleStateBean.
     */
    public static void checkNewMessage2() {
        BaseMessageParams params = MessageParams.applyCommonParams(new BaseMessageParams());
        params.setMethod("checkNewMessage");

        RxMartinHttp.createApi(MainApiService.class).checkNewMessage(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((CheckNewMessageBean) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void handleResult(CheckNewMessageBean checkResult) {

                        // A null result or any newestflag other than 1 counts as no new message.
                        boolean hasNewMsg = checkResult != null && checkResult.getNewestflag() == 1;
                        AppDataCache.getInstance().setHasNewMessage(hasNewMsg);

                        ToggleStateBean svb = new ToggleStateBean();
                        // The value is read back from the cache after saving, and posting it
                        // sticky lets screens that subscribe later still get the last state.
                        svb.setEnabled(AppDataCache.getInstance().hasNewMessage());
                        EventBus.getDefault().postSticky(svb);

                    }
                });
    }

    /**
     * 请求最近寄件记录
     */
    public static void queryRecentExpress(final Callback<List<String>> callback) {

        // The callback receives the list on success and null on a rejected response or error. The
        // list itself can also be null when the response carries no data.
        Map<String, Object> params = MessageParams.buildSignedParams("queryRecExpress", null);

        RxMartinHttp.createApi(MainApiService.class).queryRecExpress(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }

                    protected void handleResult(BaseDataResult<List<String>> res) {
                        if (res.isSuccess()) {
                            List<String> list = res.getData();
                            callback.callBack(list);
                        } else {
                            callback.callBack(null);
                        }
                    }
                });
    }

    public static void refreshUserInfo() {
        // No source, so refreshUserInfoBySource sends no login broadcast.
        refreshUserInfoBySource(null);
    }

    public static void refreshUserInfoFromH5() {
        // The "H5" source makes refreshUserInfoBySource also send the login broadcast.
        refreshUserInfoBySource("H5");
    }

    /**
     * 根据token来登录
     */
    public static void loginWithToken(final String accountType, TokenBeanRsp tokenInfo, final ResultCallback<UserInfoBeanRsp> loginCallback) {

        // The token is stored before the user-info request. If login then fails, loginFailed
        // clears both the token and Account, so no half-logged-in state is left behind.
        TokenManager.getInstance().saveTokenBean(tokenInfo);

        RxMartinHttp.createApi(AccountApi.class).getUserInfo()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new TaggedDataObserver("getAppUserInfo") {
                    @Override
                    protected void onSuccess(Object result) {
                        handleUserInfo((UserInfoBeanRsp) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The transport error's message goes to the caller, after the token and
                        // account have been cleared.
                        loginFailed(errorMsg, loginCallback);
                    }

                    protected void handleUserInfo(UserInfoBeanRsp response) {

                        // A null user info counts as failure with an empty message.
                        if (response == null) {
                            loginFailed("", loginCallback);
                            return;
                        }

                        loginSucceeded(response, loginCallback);
                    }

                    void loginFailed(String errorMessage, ResultCallback<UserInfoBeanRsp> resultCallback) {
                        TokenManager.getInstance().clear();
                        Account.clear();
                        if (resultCallback != null) {
                            resultCallback.onFailure(errorMessage);
                        }
                    }

                    // Order matters: Account is filled first, then the login broadcast (carrying
                    // accountType as loginSource), LoginSuccessEvent and ValueBean go out, then
                    // the caller's callback runs. Broadcast receivers and event subscribers
                    // therefore already see the new account data.
                    void loginSucceeded(UserInfoBeanRsp response, ResultCallback<UserInfoBeanRsp> resultCallback) {
                        // Keeps the stored password, user name and user type while replacing the
                        // rest from the response.
                        Account.paraseUserInfo(response, Account.getPassWord(), Account.getUserName(), Account.getUsertype());
                        Intent intent = new Intent("android.intent.action.MainActivity.LOGIN");
                        intent.putExtra("loginSource", accountType);
                        ExpressApplication.getInstance().sendBroadcast(intent);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        EventBus.getDefault().post(new ValueBean());

                        if (resultCallback != null) {
                            resultCallback.onSuccess(response);
                        }
                    }

                });

    }

    /**
     * 刷新当前登录用户的个人信息
     */
    private static void refreshUserInfoBySource(final String from) {

        // Delegates to fetchUserInfo, which has already parsed the response into Account when this
        // callback runs. On error fetchUserInfo only shows a toast, so neither the broadcast nor
        // the event below is sent.
        fetchUserInfo(from, new Callback() {
            @Override
            public void callBack(Object obj) {
                handleUserInfo((UserInfoBeanRsp) obj);
            }

            public void handleUserInfo(UserInfoBeanRsp response) {
                // Only the H5 source sends the login broadcast here, without a loginSource extra.
                if ("H5".equalsIgnoreCase(from)) {
                    // H5页面刷新个人信息的时候，发送登录成功的广播
                    Intent intent = new Intent("android.intent.action.MainActivity.LOGIN");
                    AppContext.getContext().sendBroadcast(intent);
                }

                // The refresh event is posted only when some subscriber is registered for it.
                if (EventBus.getDefault().hasSubscriberForEvent(UserInfoRefreshEvent.class)) {
                    EventBus.getDefault().post(new UserInfoRefreshEvent());
                }
            }
        });
    }

    /**
     * 刷新当前登录用户的个人信息
     */
    public static void fetchUserInfo(final String from, final Callback<UserInfoBeanRsp> callback) {
        // Fetches user info, writes it into Account, then hands it to the callback. On error the
        // message is shown as a toast and the callback is never called, so callers waiting on it
        // get no answer.
        RxMartinHttp.createApi(AccountApi.class).getUserInfo()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new TaggedDataObserver("getAppUserInfo") {
                    @Override
                    protected void onSuccess(Object result) {
                        handleUserInfo((UserInfoBeanRsp) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showMessage(errorMsg);
                    }

                    protected void handleUserInfo(UserInfoBeanRsp response) {
                        Account.paraseUserInfo(response, Account.getPassWord(), Account.getUserName(), Account.getUsertype());
                        callback.callBack(response);
                    }
                });

    }

    // 推送点击上报
    public static void reportPushClick(JSONObject extra) {
        // A null extra sends nothing.
        if (extra == null) {
            return;
        }
        // Form fields: a fixed platform, the push payload as JSON text, method pushclickqs, and
        // the token only when the account has a non-empty one.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("pushContent", extra.toString());
        if (StringUtils.isNotEmpty(Account.getToken())) {
            params.put("token", Account.getToken());
        }
        params.put("method", "pushclickqs");

        // postForm sends the map as form fields. The request is tagged "pushClickQs", and both
        // outcomes are ignored.
        SignedStringRequest request = ApiRequests.postForm("https://p.parcel-service.example/mobile/mobileapi.do", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // do nothing
                    }
                });

        ExpressApplication.getInstance().addToRequestQueue(request, "pushClickQs");
    }

    /**
     * 查询电商平台
     */
    public static void querySupportPlatforms(final String taskTag, final Callback<List<OrderImportBean>> callback) {
        // The request carries only the current account's user id.
        BaseOrderImport baseParams = new BaseOrderImport();
        baseParams.setUser_id(Account.getUserId());

        RxMartinHttp.createApi(OrderImportApiService.class).supportPlatform(baseParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((List<OrderImportBean>) result);
                    }

                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleResult(List<OrderImportBean> listRequestResult) {

                        // A null or empty list produces no callback and leaves the stored count
                        // untouched; errors are silent too.
                        if (listRequestResult == null || listRequestResult.isEmpty()) {
                            return;
                        }

                        callback.callBack(listRequestResult);

                        // Records the largest platform count seen so far in the "setting"
                        // preferences under dianshang_count; the value never goes down. Example:
                        // stored 3 and a list of 5 stores 5, and a later list of 2 leaves it at 5.
                        // The callback has already run when this is written.
                        SharedPreferences spm = AppContext.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
                        int lastCount = spm.getInt("dianshang_count", 0);
                        if (listRequestResult.size() > lastCount) {
                            spm.edit().putInt("dianshang_count", listRequestResult.size()).apply();
                        }
                    }
                });
    }

    /**
     * 绑定电商平台
     */
    public static void bindOrderPlatform(final FragmentActivity activity, final String taskTag,
                                         BindPlatform bindPlatform,
                                         boolean showDialog, final StringResultCallback<List<ImportResult>> resultCallback) {
        // With showDialog a cancelable loading dialog is attached. Cancelling it cancels work
        // under taskTag, the same tag this observer reports through setTag, so the bind request
        // stops. Without it, only the thread switch is applied.
        RxMartinHttp.createApi(OrderImportApiService.class).bindPlatform(bindPlatform)
                .compose(showDialog ? Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, "订单导入中", true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(taskTag);
                                    }
                                })) : Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Any transport error reaches the caller as one fixed message, not the
                        // underlying error text.
                        resultCallback.onError("服务器错误,请稍后重试");
                    }

                    protected void handleResult(BaseDataResult<List<ImportResult>> result) {
                        // An accepted response passes its import results on; a rejected one passes
                        // the server's message to onError.
                        if (result.isSuccess()) {
                            resultCallback.callBack(result.getData());
                        } else {
                            resultCallback.onError(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询关联的电商平台
     */
    public static void queryBindPlatforms(final String taskTag, final Callback<List<BindPlatformBean>> callback) {
        // The callback always receives a non-null list: the server's list, or an empty one when
        // the result is null or the request fails. Callers therefore cannot tell an error from
        // having no bound platforms.
        BaseOrderImport baseParams = new BaseOrderImport();
        baseParams.setUser_id(Account.getUserId());

        RxMartinHttp.createApi(OrderImportApiService.class).getBindPlatform(baseParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((List<BindPlatformBean>) result);
                    }

                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(new ArrayList<>());
                    }

                    protected void handleResult(List<BindPlatformBean> listRequestResult) {
                        if (listRequestResult == null) {
                            callback.callBack(new ArrayList<>());
                            return;
                        }
                        callback.callBack(listRequestResult);
                    }
                });
    }

    /**
     * 拆分识别文本中的快递信息
     */
    public static void splitExpressInfo(String text, final Callback<JSONObject> infoCallback) {
        // A null text returns without calling the callback.
        if (text == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("method2", "infosplit");
            // Angle brackets are replaced by parentheses before sending, so "<a>" is sent as
            // "(a)".
            params.put("content", text.replaceAll("<", "(").replaceAll(">", ")"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted under the method name "sent", with method2 set to infosplit inside the body.
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/apicenter/kdmkt.dox", "sent", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The whole response is passed on without checking the success flag, so
                        // the caller must check it. A transport error passes null.
                        infoCallback.callBack(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        infoCallback.callBack(null);
                    }
                });

        ExpressApplication.getInstance().addToRequestQueue(request, "sent");
    }

    /**
     * 批量识别待寄订单
     *
     * @param text 待寄订单内容
     */
    public static Observable<RecognizeBean> splitExpressInfoBatch(String text) {
        // text must be non-null, because replaceAll is called on it. The same bracket replacement
        // as splitExpressInfo applies.
        JSONObject params = new JSONObject();
        try {
            params.put("content", text.replaceAll("<", "(").replaceAll(">", ")"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Observable is returned with no scheduler transform and no subscription, so the
        // caller must choose threads and subscribe.
        return RxMartinHttp.createApi(MainApiService.class).infosplit4Batch(
                MessageParams.buildSignedParams("infosplit4Batch", params));
    }

    /**
     * 根据快递编号和手机号查询物流对应营销信息
     */
    public static void queryMktInfo(final String sign, String mobile, final Callback<JSONObject> callback) {
        // Looks up marketing info for a shipment sign and mobile number.
        JSONObject params = new JSONObject();
        try {
            params.put("sign", sign);
            params.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel-service.example/apicenter/kdmkt.dox", "getMktInfo", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The callback gets the response only when the server accepted it,
                        // otherwise null; transport errors also give null.
                        if (KuaidiApi.isSuccess(response)) {
                            callback.callBack(response);
                        } else {
                            callback.callBack(null);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        callback.callBack(null);
                    }
                });

        ExpressApplication.getInstance().addToRequestQueue(request, "getMktInfo");
    }

    /**
     * 取消预下单
     */

    public static void cancelPrepOrder(long orderId, CommonObserver<BaseDataResult> callback) {
        // Same call with no progress dialog.
        cancelPrepOrder(orderId, null, callback);
    }


    /**
     * 取消预下单
     *
     * @param orderId    订单 id
     * @param callback   回调
     * @param progessDlg 加载动画
     */
    public static void cancelPrepOrder(long orderId, Dialog progessDlg, CommonObserver<BaseDataResult> callback) {
        // The order id is sent in signed params under canclePrepOrder. The dialog is handed to
        // Transformer together with the thread switch, and the caller's observer receives the
        // result directly.
        JSONObject params = new JSONObject();
        try {
            params.put("orderid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = MessageParams.buildSignedParams("canclePrepOrder", params);

        RxMartinHttp.createApi(MainApiService.class).canclePrepOrder(map)
                .compose(Transformer.switchObservableSchedulers(progessDlg))
                .subscribe(callback);
    }

    /**
     * 查询待下单订单详情
     */
    public static void queryPendOrderDetail(long orderId, CommonObserver<BaseDataResult<PendOrderDetailBean>> callback) {
        // Same call with no progress dialog.
        queryPendOrderDetail(orderId, null, callback);
    }

    /**
     * 查询待下单订单详情
     */
    public static void queryPendOrderDetail(long orderId, Dialog progess, CommonObserver<BaseDataResult<PendOrderDetailBean>> callback) {
        // PendingOrderUtils builds the request; this method only adds the thread switch, the
        // dialog and the caller's observer.
        PendingOrderUtils.fetchOrderInfo(orderId)
                .compose(Transformer.switchObservableSchedulers(progess))
                .subscribe(callback);
    }

    /**
     * 查询会过期优惠券
     */
    public static void queryExpireCoupons(final String taskTag, final Callback<String> callback) {
        // Logged-out users send nothing and the callback is never called.
        if (Account.isLoggedOut()) {
            return;
        }
        RxMartinHttp.createApi(MainApiService.class).getExpireCoupons(MessageParams.buildSignedParams("usertips", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new TaggedDataObserver(taskTag) {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((String) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void handleResult(String listRequestResult) {
                        // A null or empty string is dropped; errors are ignored as well. The
                        // callback is optional.
                        if (StringUtils.isNullOrEmpty(listRequestResult)) {
                            return;
                        }
                        if (callback != null) {
                            callback.callBack(listRequestResult);
                        }
                    }
                });
    }

    /**
     * 刷新角标数据
     */
    public static void refreshRedDot() {
        // When logged out, the cached red dot is cleared and a zero range plus an empty RedDotBean
        // are posted sticky, so badges reset, including for screens that subscribe later.
        if (Account.isLoggedOut()) {
            AppDataCache.getInstance().saveRedDot((RedDotBean) null);
            RangeBean bean = new RangeBean();
            bean.startIndex = 0;
            bean.endIndex = 0;
            EventBus.getDefault().postSticky(bean);
            EventBus.getDefault().postSticky(new RedDotBean());
            return;
        }

        JSONObject params = new JSONObject();

        Map<String, Object> newParams = MessageParams.buildSignedParams("redDotInfo", params);

        RxMartinHttp.createApi(MainApiService.class).redDotInfo(newParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On error the cached counts are posted again, so badges keep their last
                        // known values.
                        RedDotBean bean = AppDataCache.getInstance().getRedDot();
                        RangeBean rb = new RangeBean();
                        // startIndex carries the unpaid-order count and endIndex the
                        // waiting-to-send count.
                        rb.startIndex = bean.getUnpayOrder();
                        rb.endIndex = bean.getWaitForSend();
                        EventBus.getDefault().postSticky(rb);
                        EventBus.getDefault().postSticky(bean);
                    }

                    protected void handleResult(BaseDataResult<RedDotBean> listRequestResult) {
                        // Only an accepted response updates the cache, but the cached bean is
                        // posted either way. Example: with a cache of 2 unpaid and 1 waiting, a
                        // rejected response posts a range of 2 to 1 again.
                        if (listRequestResult.isSuccess()) {
                            RedDotBean data = listRequestResult.getData();
                            AppDataCache.getInstance().saveRedDot(data);
                        }
                        RedDotBean bean = AppDataCache.getInstance().getRedDot();
                        RangeBean rb = new RangeBean();
                        rb.startIndex = bean.getUnpayOrder();
                        rb.endIndex = bean.getWaitForSend();
                        EventBus.getDefault().postSticky(rb);
                        EventBus.getDefault().postSticky(bean);
                    }
                });
    }

    /**
     * 小红点置为已读状态
     */
    public static void setRedDotRead(String type) {
        // Does nothing when logged out or when no red-dot data is cached yet.
        if (Account.isLoggedOut()) {
            return;
        }
        if (AppDataCache.getInstance().getRedDot() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("redDotType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The read flag is sent for the given type. The response is ignored and the local cache is
        // not changed here, so badge counts update only after the next refreshRedDot.
        Map<String, Object> newParams = MessageParams.buildSignedParams("setRedDotReadFlag", params);

        RxMartinHttp.createApi(MainApiService.class).setRedDotReadFlag(newParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleResult(BaseDataResult<RedDotBean> listRequestResult) {
                    }
                });
    }


    /**
     * A blocking GET made on the calling thread, so it must run off Android's main thread. It
     * returns the comCode values in server order, or null on a non-200 status or any exception,
     * JSON parse errors included. An array item without comCode adds "" because optString defaults
     * to empty. Non-object items are skipped.
     */
    public static List<String> recognizeCompanyCodes(String number) {
        HttpURLConnection conn = null;
        try {
            String url = "http://www.parcel-service.example/autonumber/auto?num="
                    + URLEncoder.encode(String.valueOf(number), "UTF-8");
            JSONObject headers = new JSONObject();
            // A form content type is set even though this is a GET with the number carried in the
            // URL query.
            headers.put("Content-Type", ContentType.FORM_URLENCODED.getValue());
            conn = HttpUrlConnectManager.getHttpURLConnection(url, "GET", headers);
            conn.connect();
            int code = conn.getResponseCode();
            if (200 == code) {
                String response = HttpOutPutManager.getResponseResult(conn);
                JSONArray array = new JSONArray(response);
                int length = array.length();
                List<String> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        String comCode = item.optString("comCode");
                        list.add(comCode);
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is disconnected on every path, including after the early return of
            // the list.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 快递员评价
     */
    public static void evaluateCourierByDispatch(JSONArray comments, long expid, long dispatchId, final int type,
                                        final String tag, final Callback<Boolean> callback) {

        // flag1 carries the rating type. Type 1 selects one thank-you toast and any other value
        // the other.
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expid);
            params.put("dispatchid", dispatchId);
            params.put("flag1", type);
            params.put("comments", comments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).evaluateCourier(MessageParams.buildSignedParams("evaluateTxtCourier", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Only a toast is shown on error; the callback is not called, so it never
                        // receives false.
                        ToastUtil.showToast("评价失败，请稍候重试");
                    }

                    protected void handleResult(BaseDataResult result) {
                        // On success EvaluateSuccessEvent is posted and the callback gets true. A
                        // rejected response only shows the server's message in a toast.
                        if (result.isSuccess()) {
                            ToastUtil.showToast(type == 1 ? "感谢您的评价，期待再次为您服务" : "感谢您的反馈，我们会更加努力提升服务");
                            EventBus.getDefault().post(new EvaluateSuccessEvent());
                            if (callback != null) {
                                callback.callBack(true);
                            }
                        } else {
                            ToastUtil.showToast("评价失败，" + result.getMessage());
                        }
                    }
                });
    }

    /**
     * 快递员评价
     */
    public static void evaluateCourierBySign(JSONArray comments, long expid, String sign, final int type,
                                        final String tag, final Callback<Boolean> callback) {

        // Same as evaluateCourierByDispatch, but the shipment is identified by sign instead of dispatch id.
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expid);
            params.put("sign", sign);
            params.put("flag1", type);
            params.put("comments", comments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same signed method as evaluateCourierByDispatch, and handles results the same
        // way.
        RxMartinHttp.createApi(MainApiService.class).evaluateCourier(MessageParams.buildSignedParams("evaluateTxtCourier", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showToast("评价失败，请稍候重试");
                    }

                    protected void handleResult(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.showToast(type == 1 ? "感谢您的评价，期待再次为您服务" : "感谢您的反馈，我们会更加努力提升服务");
                            EventBus.getDefault().post(new EvaluateSuccessEvent());
                            if (callback != null) {
                                callback.callBack(true);
                            }
                        } else {
                            ToastUtil.showToast("评价失败，" + result.getMessage());
                        }
                    }
                });
    }


    /**
     * Blocking, like queryWithState. It returns the first trace entry of lastResult.data mapped by
     * Gson onto QueryResultData, and null when the response is rejected, has no lastResult, or has
     * an empty data array.
     */
    public static QueryResultData queryExpress(String com, String num, String phone) {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("com", com);
            params.put("num", num);
            params.put("phone", phone);
            params.put("type", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject response = KuaidiApi.postApi("https://p.parcel-service.example/mobile/mobileapi.do", "query",
                params);

        if (KuaidiApi.isSuccess(response)) {

            // response is narrowed step by step: the full reply, then lastResult, then the first
            // data entry handed to Gson.
            if (response.has("lastResult")) {
                response = response.optJSONObject("lastResult");
                JSONArray data = response.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    response = data.optJSONObject(0);
                    return new GsonBuilder().create().fromJson(response.toString(), QueryResultData.class);
                }
            }
        }
        return null;
    }


    /**
     * Blocking, like queryExpress: the same query, answered with the parcel's state (lastResult.state)
     * and its latest trace (first entry of lastResult.data). A rejected response or a missing
     * lastResult gives null.
     */
    public static QueryResultWithStateData queryWithState(String com, String num, String phone) {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("com", com);
            params.put("num", num);
            params.put("phone", phone);
            params.put("type", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject response = KuaidiApi.postApi("https://p.parcel-service.example/mobile/mobileapi.do", "query",
                params);

        if (KuaidiApi.isSuccess(response) && response.has("lastResult")) {
            JSONObject lastResult = response.optJSONObject("lastResult");
            if (lastResult == null) {
                return null;
            }
            QueryResultWithStateData result = new QueryResultWithStateData();
            // optString yields "" when state is absent, so a lastResult without state still gives
            // a non-null result with an empty state.
            result.setState(lastResult.optString("state"));
            JSONArray data = lastResult.optJSONArray("data");
            if (data != null && data.length() > 0) {
                JSONObject latest = data.optJSONObject(0);
                // A non-object first entry leaves the detail and time unset, while the state is
                // still returned.
                if (latest != null) {
                    result.setLogisticsDetail(latest.optString("context"));
                    result.setFtime(latest.optString("ftime"));
                }
            }
            return result;
        }
        return null;
    }


    /**
     * 上报APP打开状态（渠道统计信息）
     */
    public static void reportAppStat(String applink) {
        // The link goes to DataReportApi first, then a separate appStat request is made. Both
        // outcomes of the second request are ignored.
        DataReportApi.uploadAppLink(applink);
        JSONObject params = new JSONObject();
        try {
            params.put("applink", applink);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class).appStat(MessageParams.buildSignedParams("appStat", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleResult(BaseDataResult o) {
                    }
                });
    }

    /**
     * The callback gets true only when the data equals "Y" ignoring case, so "y" gives true and
     * "N" gives false. Other data, a null result or an error give false. The account token is
     * passed as a call argument.
     */
    public static void checkDictFlag(String key, final String taskTag, final Callback<Boolean> callback) {
        RxMartinHttp.createApi(MainApiService.class)
                .getDictNameByVal("getDictNameByVal", "COMMON_CONFIG", key, Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (callback != null) {
                            callback.callBack(false);
                        }
                    }

                    protected void handleResult(BaseDataResult<String> result) {
                        if (callback != null) {
                            boolean open = result != null && "Y".equalsIgnoreCase(result.getData());
                            callback.callBack(open);
                        }
                    }
                });
    }

    /**
     * The callback gets the country list, or null on error; it may be null.
     */
    public static void queryCountryList(final String taskTag, final Callback<CountryListBean> callback) {
        Map<String, Object> params = MessageParams.buildSignedParams("countrylist", null);
        RxMartinHttp.createApi(MainApiService.class).countrylist(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((CountryListBean) result);
                    }

                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (callback != null) {
                            callback.callBack(null);
                        }
                    }

                    protected void handleResult(CountryListBean result) {
                        if (callback != null) {
                            callback.callBack(result);
                        }
                    }
                });
    }

    /**
     * 查询指定国家或地区
     */
    public static void queryCountryByCode(final String taskTag, final String enName, final Callback<CountryInfo> callback) {
        // Reuses the full countrylist call and picks the match on the client.
        Map<String, Object> params = MessageParams.buildSignedParams("countrylist", null);
        RxMartinHttp.createApi(MainApiService.class).countrylist(params)
                .flatMap(new Function<CountryListBean, ObservableSource<CountryInfo>>() {
                    @Override
                    public ObservableSource<CountryInfo> apply(CountryListBean countryListBean)
                            throws Exception {
                        // Each country in the list is emitted on its own so the filter can test
                        // them one at a time.
                        return Observable.fromIterable(countryListBean.getDataList());
                    }
                })
                .filter(new Predicate<CountryInfo>() {
                    @Override
                    public boolean test(CountryInfo countryInfo) throws Exception {
                        // Matches when the English name equals enName ignoring case.
                        return countryInfo.getEnName().equalsIgnoreCase(enName);
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<CountryInfo>() {
                    @Override
                    public void onNext(CountryInfo countryInfo) {
                        // Called once per match: never when nothing matches, since onComplete does
                        // nothing, and more than once if several entries share the name.
                        handleResult(countryInfo);
                    }

                    protected void handleResult(CountryInfo result) {
                        if (callback != null) {
                            callback.callBack(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request, the flattening or the filter yields a
                        // CountryInfo with QFlag "0" rather than null.
                        if (callback != null) {
                            CountryInfo info = new CountryInfo();
                            info.setQFlag("0");
                            callback.callBack(info);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });

    }

    /**
     * Builds a delete request for an imported order with a cancelable loading dialog. Cancelling
     * the dialog cancels work under taskTag. The caller must subscribe, and should tag its
     * observer with taskTag for that cancel to reach it.
     */
    public static Observable<BaseDataResult> deleteOrder(FragmentActivity activity, String taskTag, String orderId, String platformId) {
        OrderDeleteReq params = new OrderDeleteReq();
        params.setUser_id(Account.getUserId());
        params.setOrder_id(orderId);
        params.setPlatform_id(platformId);
        return RxMartinHttp.createApi(OrderImportApiService.class).deleteOrder(params)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, "正在删除中", true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(taskTag);
                                    }
                                })));
    }

    //加载模块开关
    public static void loadModuleList(String taskTag, boolean isTest) {
        // The response is narrowed to its data list, split into modules and collected into a map
        // keyed by code; with duplicate codes the later module wins. An empty list posts an empty
        // map.
        Disposable subscribe = RxMartinHttp.createApi(MainApiService.class).moduleList("android", isTest ? 1 : 0)
                .compose(Transformer.switchObservableSchedulers())
                .map(new Function<BaseDataResult<List<ModuleConfigBean>>, List<ModuleConfigBean>>() {
                    @Override
                    public List<ModuleConfigBean> apply(BaseDataResult<List<ModuleConfigBean>> listBaseDataResult) throws Exception {
                        return listBaseDataResult.getData();
                    }
                })
                .flatMap(new Function<List<ModuleConfigBean>, ObservableSource<ModuleConfigBean>>() {
                    @Override
                    public ObservableSource<ModuleConfigBean> apply(List<ModuleConfigBean> moduleConfigBeans) throws Exception {
                        return Observable.fromIterable(moduleConfigBeans);
                    }
                })
                .toMap(new Function<ModuleConfigBean, String>() {
                    @Override
                    public String apply(ModuleConfigBean moduleConfigBean) throws Exception {
                        return moduleConfigBean.getCode();
                    }
                })
                .subscribe(new Consumer<Map<String, ModuleConfigBean>>() {
                    @Override
                    public void accept(Map<String, ModuleConfigBean> stringModuleConfigBeanMap) throws Exception {
                        ModuleConfigMap moduleConfigMap = new ModuleConfigMap();
                        moduleConfigMap.setModules(stringModuleConfigBeanMap);
                        EventBus.getDefault().post(moduleConfigMap);
                    }
                }, new Consumer<Throwable>() {
                    // Any failure, including null data (RxJava 2 does not allow map to return
                    // null), posts the built-in default module config instead.
                    @Override
                    public void accept(Throwable throwble) throws Exception {
                        // 请求失败时使用默认模块配置
                        ModuleConfigMap moduleConfigMap = new ModuleConfigMap();
                        moduleConfigMap.setModules(new HomeConfigDefaultData().getData());
                        EventBus.getDefault().post(moduleConfigMap);
                    }
                });
        // Registered under taskTag so RxHttpManager can dispose the chain.
        RxHttpManager.getInstance().add(taskTag, subscribe);
    }

    public static void loadPosterList(final String taskTag, boolean isTest) {
        JSONObject params = new JSONObject();
        try {
            params.put("platform", "android");
            // isTest is sent as 1 or 0.
            params.put("isTest", isTest ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = MessageParams.buildSignedParams("posterList", params);
        RxMartinHttp.createApi(MobileApiService.class).posterList(map)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((List<PosterBean>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleResult(List<PosterBean> listRequestResult) {
                        if (listRequestResult != null && !listRequestResult.isEmpty()) {
                            // The server list is reversed in place before posting. A null or empty
                            // list posts nothing.
                            Collections.reverse(listRequestResult);
                            PosterListBean posterListBean = new PosterListBean();
                            posterListBean.setPosters(listRequestResult);
                            EventBus.getDefault().post(posterListBean);
                        }
                    }
                });
    }

    /**
     * 获取每日统计
     */
    public static void loadDailyStat(final String taskTag) {
        // When MainState already holds statistics no request is made, and the tags are rebuilt
        // from the cached values.
        if (MainState.statData != null) {
            List<String> termList = new ArrayList<>();
            // Only non-zero counts produce a tag. Example: 3 sent and 0 queried yields a single
            // tag showing 3.
            if (MainState.statData.getSent_total() > 0) {
                termList.add(MessageFormat.format("今日已寄出{0}单快递", MainState.statData.getSent_total()));
            }
            if (MainState.statData.getQuery_total() > 0) {
                termList.add(MessageFormat.format("今日已查询{0}个包裹", MainState.statData.getQuery_total()));
            }
            TagsBean bean = new TagsBean();
            bean.setTags(termList);
            // The insure total is passed on in the bean's timestamp field.
            bean.setTimestamp(MainState.statData.getInsure_total());
            EventBus.getDefault().post(bean);
            return;
        }
        RxMartinHttp.createApi(MainApiService.class).queryCount(MessageParams.buildSignedParams("queryCount", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((StatData) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleResult(StatData statData) {
                        // Cached before the null check, so a null result leaves the cache empty
                        // and the next call fetches again.
                        MainState.statData = statData;
                        if (statData == null) {
                            return;
                        }
                        List<String> termList = new ArrayList<>();
                        if (statData.getSent_total() > 0) {
                            termList.add(MessageFormat.format("今日已寄出{0}单快递", statData.getSent_total()));
                        }
                        if (statData.getQuery_total() > 0) {
                            termList.add(MessageFormat.format("今日已查询{0}个包裹", statData.getQuery_total()));
                        }
                        TagsBean bean = new TagsBean();
                        bean.setTags(termList);
                        bean.setTimestamp(statData.getInsure_total());
                        EventBus.getDefault().post(bean);
                    }
                });
    }

    public static void queryNotice(String taskTag, String key, final Callback<NoticeBean.NoticeDataBean> callback) {
        // The callback gets only the first notice. An empty list or an error produces nothing.
        RxMartinHttp.createApi(MainApiService.class).getNotice(key)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((NoticeBean) result);
                    }

                    protected void handleResult(NoticeBean result) {
                        if (result == null || result.getList() == null || result.getList().isEmpty()) {
                            return;
                        }
                        if (callback != null) {
                            callback.callBack(result.getList().get(0));
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 查询手机号查件配置
     */
    public static void queryPhoneQueryConfig(final String taskTag, final Callback<PhoneQueryConfig> callback) {
        // The callback must be non-null. It receives the config on success, or null on error.
        RxMartinHttp.createApi(PhoneQueryApiService.class).getPhoneQueryConfig()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected String setTag() {
                        return taskTag;
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((PhoneQueryConfig) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }

                    protected void handleResult(PhoneQueryConfig result) {
                        callback.callBack(result);
                    }
                });
    }

    /**
     * 领取优惠券
     */
    public static void receiveCoupon(final String taskTag, String type, final Callback<Boolean> callback) {
        PayResultCouponApi couponApi = new PayResultCouponApi();

        // requestCoupon's observable is subscribed here without a scheduler transform.
        couponApi.requestCoupon(type).subscribe(new CommonObserver() {
            @Override
            protected String setTag() {
                return taskTag;
            }

            @Override
            protected void onSuccess(Object result) {
                handleResult((CouponBean) result);
            }

            @Override
            protected void onError(String errorMsg) {
                ToastUtil.showToast("领券失败");
            }

            protected void handleResult(CouponBean bean) {
                if (bean == null) {
                    ToastUtil.showToast("领券失败");
                    return;
                }
                // Status 200 or 504 counts as received: 200 shows a fixed message and 504 the
                // server's. Both mark the gift package gettable for the current user and call back
                // true.
                if (bean.getStatus() == 200 || bean.getStatus() == 504) {
                    String msg = bean.getStatus() == 200 ? "领取成功，用券寄快递更省钱" : bean.getMessage();
                    ToastUtil.showToast(msg);
                    AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), true);
                    if (callback != null) {
                        callback.callBack(true);
                    }
                } else {
                    // 505 marks the gift package gettable, 507 marks it not gettable, and other
                    // statuses leave the flag alone. Each of these shows the server's message and
                    // calls back false.
                    if (bean.getStatus() == 505) {
                        AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), true);
                    } else if (bean.getStatus() == 507) {
                        AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), false);
                    }
                    ToastUtil.showToast(bean.getMessage());
                    if (callback != null) {
                        callback.callBack(false);
                    }
                }
            }
        });
    }

}

/*
 * Wraps the app's server calls as static methods. Each one builds a request body (an org.json
 * object, a map from ReqParamsHelper, or a request bean) and sends it either through the Volley
 * queue held by ExpressApplication or through an RxJava observable from RxMartinHttp. The reply
 * then goes to a callback, an EventBus post, a broadcast, or a local store such as Account,
 * TokenSp, PushSpUtils or AppDataCache. Most Rx calls return their httpTag from setTag so
 * RxHttpManager can cancel them by tag. getComAuto and query return their result directly, so they
 * wait for the network on the calling thread.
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
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.OrderImportApiService;
import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;
import com.Dornemex.Express.event.EvenHomeStatData;
import com.Dornemex.Express.event.AppUserInfoEvent;
import com.Dornemex.Express.event.EventHomeConfig;
import com.Dornemex.Express.event.EventMainUnPayOrder;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.EventUpdateAvatar;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.interfaces.CommonCallBack;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.RequestCallBackHaveFail;
import com.Dornemex.Express.module.address.globaladdress.model.CountryBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryData;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.PushSpUtils;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.home.HomeConfigDefaultData;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.payresult.PayResultModel;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.req.msg.MessageStatistics;
import com.Dornemex.Express.pojo.req.orderimport.BaseOrderImport;
import com.Dornemex.Express.pojo.req.orderimport.BindPlatform;
import com.Dornemex.Express.pojo.req.orderimport.OrderDeleteReq;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.Dornemex.Express.pojo.resp.dianshang.ImportResult;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;
import com.Dornemex.Express.pojo.resp.home.StatData;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.Dornemex.Express.pojo.resp.phoenquery.PhoneQueryConfig;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.Dornemex.Express.sp.TokenSp;
import com.Dornemex.Express.util.MobileInfos;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.StringUtils;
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
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描 述： API整合
 */
public class Kuaidi100Api {

    public static final String TAG = "Kuaidi100Api";

    /**
     * Reports the remaining SMS count as a string. A reply that KuaidiApi.isSuccess rejects and a
     * network failure both report "0" instead of an error, so callers cannot tell a failure from
     * an empty balance.
     */
    public static void getSmsLeft(final RequestCallBack<String> callBack) {

        // Calls the smsleft method with an empty body; the count is derived from three fields of
        // the reply.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://j.tracking.example/user.do", "smsleft", new JSONObject(), new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                if (!KuaidiApi.isSuccess(response)) {
                    callBack.callBack("0");
                } else {
                    long monthfreeleft = response.optLong("monthfreeleft");
                    long normalleft = response.optLong("normalleft");
                    long willsendleft = response.optLong("willsendleft");

                    // Missing fields read as 0 through optLong. Example: 100 free this month plus
                    // 20 normal minus 15 already queued gives 105, passed as "105"; if the queued
                    // count exceeds the sum, as in 0 + 3 - 5, the string is "-2".
                    long left = monthfreeleft + normalleft - willsendleft;
                    callBack.callBack(left + "");
                }
            }

            @Override
            public void doFailure(VolleyError error) {
                callBack.callBack("0");
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "smsleft");
    }

    /**
     * 上传广告浏览事件
     */
    public static void uploadViewEventAds(int adsType, String userId, String ltype, double latitude, double longitude, String landMarkId) {

        JSONObject input = new JSONObject();
        try {

            input.put("adstype", adsType);
            input.put("userid", userId);
            input.put("ltype", ltype);
            // JSONObject.put throws JSONException for a NaN or infinite double; if latitude is
            // NaN, longitude and landMarkId are never added, and the partly built body is still
            // sent below.
            input.put("latitude", latitude);
            input.put("longitude", longitude);
            input.put("landMarkId", landMarkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both listeners are empty, so the upload is fire-and-forget and the caller learns nothing
        // about the outcome.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://j.tracking.example/searchapi.do", "vieweventads", input, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {

            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "vieweventads");
    }

    /**
     * 退出登录
     */
    public static void logout(String httpTag,final CommonCallBack<Object> commonCallBack){
        // Two failure paths reach the caller. A transport error always becomes the fixed retry
        // message, while a reply that arrives but is not successful passes on the server's own
        // message. No local login state is cleared here; that is left to the callback.
        RxMartinHttp.createApi(AccountApi.class).logout()
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        commonCallBack.onError("退出失败，请稍后再试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if(result.isSuccess()){
                            commonCallBack.onSuccess(result);
                        }else{
                            commonCallBack.onError(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 将传入的长地址进行缩短
     * @param longUrl 待缩短的地址
     * @param back 缩短后的短地址回调
     */
    public static void getShortLink(final String longUrl, final RequestCallBack<String> back){
        //网络不可用，直接返回原有的地址
        if(!NetworkUtils.isNetworkOK(ExpressApplication.getAppContext())){
            // With no network the callback runs at once, on the caller's thread, with the original
            // URL, so callers get a usable link either way.
            back.callBack(longUrl);
            return;
        }

        String url = "http://shortlink.example/buildshortlink";

        // The raw response body is passed on as the short link without parsing. On a Volley error
        // the original URL is passed instead, so the callback fires on both paths.
        StringRequest request = new StringRequest(Request.Method.POST, ApiBase.resolve(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                back.callBack(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                back.callBack(longUrl);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body and form-encodes the map, so
                // m=build and the long URL travel as form fields, not JSON.
                Map<String, String> params = new HashMap<>();
                params.put("m", "build");
                params.put("url", longUrl);
                return params;
            }
        };

        ExpressApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * 根据后台返回的maxList分批进行订阅
     *
     * @param plan2SubscribeList 待订阅的快递列表
     * @param maxCount           每批最大订阅量
     */
    public static synchronized void subscribe(List<MyExpress> plan2SubscribeList, int maxCount) {
        // An entry lacking a number or company is skipped: it is dropped from the pending list
        // when the batch succeeds, but it is neither flipped nor saved.
        if (plan2SubscribeList == null || plan2SubscribeList.isEmpty()) {
            return;
        }
        // A non-positive batch size falls back to 30, including the 0 that optInt returns when a
        // reply lacks maxList. Example: 70 valid entries and maxCount 0 send 30 now. If the reply
        // then says maxList 50, the next call sends the remaining 40 and the list is empty
        // afterwards.
        if (maxCount <= 0) { //分批订阅
            maxCount = 30;
        }
        // submit holds the entries actually sent in this batch. skipped holds entries without a
        // number or company so they can be removed after success. Both lists are captured by the
        // listener below, which runs later when the reply arrives.
        final List<MyExpress> submit = new ArrayList<>();
        final List<MyExpress> skipped = new ArrayList<>();
        JSONObject json = new JSONObject();
        try {
            JSONArray data = new JSONArray();
            for (MyExpress myexpress : plan2SubscribeList) {

                JSONObject item = new JSONObject();

                if (StringUtils.isEmpty(myexpress.getNumber())
                        || StringUtils.isEmpty(myexpress.getCompanyNumber())) {
                    skipped.add(myexpress);
                    continue;
                }
                item.put("num", myexpress.getNumber());
                item.put("com", myexpress.getCompanyNumber());

                if (!StringUtils.isEmpty(myexpress.getRecaddr())) {
                    item.put("recaddr", myexpress.getRecaddr());
                }
                if (!StringUtils.isEmpty(myexpress.getRecMobile())) {
                    item.put("recmob", myexpress.getRecMobile());
                }

                item.put("isQueryed", StringUtils.isEmpty(myexpress.getLastestJson()) ? 0 : 1); // 0:没查询过结果 1:查询过结果
                // pushopen is the opposite of the current isOrdered flag, that is, the state being
                // requested. Example: an entry with isOrdered false asks for push to be opened;
                // after a successful reply isOrdered is flipped to true, so the local flag matches
                // what was sent.
                item.put("pushopen", !myexpress.getIsOrdered()); //切换推送状态

                submit.add(myexpress);
                data.put(item);
                // maxCount limits the items sent; submit holds exactly the entries in data.
                if (data.length() == maxCount) {
                    break;
                }
            }
            json.put("data", data);

            // The account phone is added only when it passes the cell-phone check; otherwise the
            // body carries just data and from.
            if (PhoneRegex.isCellPhone(Account.getPhone())) {
                json.put("mobile", Account.getPhone());
            }
            json.put("from", "APP");
        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still sent with whatever was
            // built before it.
            e.printStackTrace();
        }

        // Only a reply accepted by KuaidiApi.isSuccess advances the chain. A rejected reply or a
        // network failure stops the batching, leaves the caller's list as it was and sends no
        // broadcast.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/rss/rss.do", "rss", json, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                if (KuaidiApi.isSuccess(response)) {
                    //更改状态
                    for (MyExpress entity : submit) {
                        // Flipping after success mirrors the pushopen value sent for each entry.
                        // createOrUpdate then persists the new flags for the sent entries only.
                        entity.setIsOrdered(!entity.getIsOrdered());
                    }
                    MyExpressServiceImpl.getInstance().createOrUpdate(submit);
                    // The pending list is the caller's own list and is shrunk in place. Each round
                    // removes what it sent and what it skipped, and the next round works on what
                    // remains.
                    plan2SubscribeList.removeAll(submit);
                    plan2SubscribeList.removeAll(skipped);
                    // When the list is empty, the sync broadcast is sent here; the recursive call
                    // that follows then returns at once on the empty check.
                    if (plan2SubscribeList.isEmpty()) {
                        //订阅完成,发送广播
                        ExpressApplication.getInstance().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    }
                    // The server's maxList sets the next batch size; this local shadows the method
                    // parameter of the same name.
                    int maxCount = response.optInt("maxList");
                    // The recursive call builds and queues the next batch. Being static
                    // synchronized, the method shares the class lock with cancelSubscribe, but the
                    // lock is held only while a batch is built and queued, not while waiting for
                    // the reply.
                    subscribe(plan2SubscribeList, maxCount);
                }
            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "subscribe");
    }

    /**
     * 根据后台返回的maxList分批进行取消订阅
     *
     * @param cancelSubscribeList 待取消订阅的快递列表
     */
    public static synchronized void cancelSubscribe(List<MyExpress> cancelSubscribeList, int maxCount) {
        // Same batching, payload and success handling as subscribe, with the same server method
        // and the same queue tag "subscribe". Whether an entry ends up on or off depends only on
        // its current isOrdered, which is sent as pushopen = !isOrdered.
        if (cancelSubscribeList == null || cancelSubscribeList.isEmpty()) {
            return;
        }
        // Non-positive sizes, including a missing maxList read as 0, fall back to 30.
        if (maxCount <= 0) { //分批订阅
            maxCount = 30;
        }
        final List<MyExpress> submit = new ArrayList<>();
        final List<MyExpress> skipped = new ArrayList<>();
        JSONObject json = new JSONObject();
        try {
            JSONArray data = new JSONArray();
            for (MyExpress myexpress : cancelSubscribeList) {

                JSONObject item = new JSONObject();

                if (StringUtils.isEmpty(myexpress.getNumber())
                        || StringUtils.isEmpty(myexpress.getCompanyNumber())) {
                    skipped.add(myexpress);
                    continue;
                }
                item.put("num", myexpress.getNumber());
                item.put("com", myexpress.getCompanyNumber());

                if (!StringUtils.isEmpty(myexpress.getRecaddr())) {
                    item.put("recaddr", myexpress.getRecaddr());
                }
                if (!StringUtils.isEmpty(myexpress.getRecMobile())) {
                    item.put("recmob", myexpress.getRecMobile());
                }

                item.put("isQueryed", StringUtils.isEmpty(myexpress.getLastestJson()) ? 0 : 1); // 0:没查询过结果 1:查询过结果
                // For an entry whose isOrdered is true, pushopen is false, so the server is asked
                // to turn push off; the flip after success then sets isOrdered to false to match.
                item.put("pushopen", !myexpress.getIsOrdered()); //切换推送状态

                submit.add(myexpress);
                data.put(item);
                if (data.length() == maxCount) {
                    break;
                }
            }
            json.put("data", data);

            if (PhoneRegex.isCellPhone(Account.getPhone())) {
                json.put("mobile", Account.getPhone());
            }
            json.put("from", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/rss/rss.do", "rss", json, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                if (KuaidiApi.isSuccess(response)) {
                    //更改状态
                    for (MyExpress entity : submit) {
                        entity.setIsOrdered(!entity.getIsOrdered());
                    }
                    MyExpressServiceImpl.getInstance().createOrUpdate(submit);
                    // Sent and skipped entries leave the caller's list. A list emptied here
                    // triggers the sync broadcast before the final recursive call returns on the
                    // empty check.
                    cancelSubscribeList.removeAll(submit);
                    cancelSubscribeList.removeAll(skipped);
                    if (cancelSubscribeList.isEmpty()) {
                        //订阅完成,发送广播
                        ExpressApplication.getInstance().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    }
                    // A reply without maxList yields 0, which the next call turns into 30.
                    int maxCount = response.optInt("maxList");
                    cancelSubscribe(cancelSubscribeList, maxCount);
                }
            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "subscribe");
    }




    /**
     * 订阅单个快递
     */
    public static void singleSubscribe(MyExpress myexpress, MyNetRequest.ResultListener l) {
        // A null entry is reported through the listener's failure path with a plain VolleyError
        // rather than by an exception, so callers handle both cases in one place.
        if (myexpress == null) {
            l.doFailure(new VolleyError("error"));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray data = new JSONArray();

            JSONObject item = new JSONObject();
            // Unlike the batch methods, an empty number or company is not filtered out here; the
            // values go to the server as they are.
            item.put("num", myexpress.getNumber());
            item.put("com", myexpress.getCompanyNumber());

            if (!StringUtils.isEmpty(myexpress.getRecaddr())) {
                item.put("recaddr", myexpress.getRecaddr());
            }
            if (!StringUtils.isEmpty(myexpress.getRecMobile())) {
                item.put("recmob", myexpress.getRecMobile());
            }

            item.put("isQueryed", StringUtils.isEmpty(myexpress.getLastestJson()) ? 0 : 1); // 0:没查询过结果 1:查询过结果
            item.put("pushopen", !myexpress.getIsOrdered()); //切换推送状态
            data.put(item);
            json.put("data", data);

            if (PhoneRegex.isCellPhone(Account.getPhone())) {
                json.put("mobile", Account.getPhone());
            }
            json.put("from", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The caller's listener receives the raw reply. This method changes no local state, so
        // flipping and saving isOrdered is up to the listener.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/rss/rss.do", "rss", json, l);
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "rss");
    }


    /**
     * 上传设备token用于设备推送
     */
    public static void pushDeviceTokenToServer(String token, String providerType) {
        // An empty token sends nothing. providerType is not checked and must be non-null, because
        // toUpperCase is called on it outside the JSONException catch.
        if (StringUtils.isEmpty(token)) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("device_token", token);
            // third_type is upper-cased with the default locale. isOpenNotice below is 1 when
            // system notifications are enabled and 2 when they are not.
            json.put("third_type", providerType.toUpperCase());
            //检测系统通知是否开启
            json.put("isOpenNotice", NotificationUtil.isSystemNotificationEnabled() ? 1 : 2);
            json.put("deviceId", MobileInfos.getImei(AppContext.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the getMyStringRequest overload that takes only the method name. Both outcomes are
        // ignored, and the request is queued without a tag.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("pushbind2", json, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {

            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest);
    }

    /**
     * 推送订阅状态同步到服务器
     */
    public static void uploadSubscribeType() {
        // Reads two stored push settings: whether all push is subscribed, and the set of company
        // codes the user has cancelled.
        boolean mIsSubscribeAll = PushSpUtils.getInstance().isSubscribeAllPush();
        Set<String> mSelectedPushCompanyCode = PushSpUtils.getInstance().geCancelSubscribeType();

        JSONArray unpush = new JSONArray();
        for (String comCode : mSelectedPushCompanyCode) {
            unpush.put(comCode);

        }
        JSONObject params = new JSONObject();
        try {
            // allunpush is the inverse of the subscribe-all flag. Example: subscribe-all true with
            // cancelled codes {A, B} sends allunpush false and unpush [A, B]; subscribe-all false
            // sends allunpush true with the same list.
            params.put("allunpush", !mIsSubscribeAll);
            params.put("unpush", unpush);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is ignored, so local push settings stay as they are even when the server
        // rejects them.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("pushstatus", params, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {

            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "pushstatus");

    }


    /**
     * 设置推送是否限时，失败时保存相反的状态
     */
    public static void method_querytimelimit(final boolean isTimeLimit) {
        JSONObject input = new JSONObject();
        try {
            input.put("timelimit", isTimeLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After the reply, the stored flag equals isTimeLimit only when the server accepted it. A
        // rejected reply counts like a network failure. Example: calling with true and getting a
        // rejected reply leaves false in PushSpUtils.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("pushtimelimit", input, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                if (KuaidiApi.isSuccess(response)) {
                    PushSpUtils.getInstance().setBooleanPushTime(isTimeLimit);
                } else {
                    PushSpUtils.getInstance().setBooleanPushTime(!isTimeLimit);
                }
            }

            @Override
            public void doFailure(VolleyError error) {
                PushSpUtils.getInstance().setBooleanPushTime(!isTimeLimit);
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "pushtimelimit");
    }

    /**
     * 查询卡片信息列表
     */
    public static void queryCardInfoList(final FragmentActivity mParent, String cardtype, final RequestCallBack<String> callBack) {
        JSONObject input = new JSONObject();
        try {
            input.put("cardtype", cardtype);
            input.put("orderSource", MobileInfos.getPackageName(ExpressApplication.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback fires only when data is a non-empty array and the activity is not
        // finishing. An empty or missing array, a finishing activity and a network failure all end
        // with no callback, so callers must not wait on it as a completion signal.
        MyStringRequest request = MyNetRequest.getMyStringRequest("https://p.tracking.example/apicenter/card.dox", "queryCardInfoList", input, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                JSONArray ja = response.optJSONArray("data");
                if (ja != null && ja.length() > 0) {
                    if (mParent.isFinishing()) {
                        return;
                    }
                    if (callBack != null) {
                        // The array is handed over as its JSON text, not as parsed objects.
                        callBack.callBack(ja.toString());
                    }
                }
            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 取消支付
     */
    public static void cancelPay(JSONObject params) {
        // The caller supplies the whole body. Both outcomes are ignored, so nothing local changes
        // whatever the server answers.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/apicenter/order.dox", "cancelpay", params, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {

            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest);
    }


    /**
     * 第三方支付 支付结果回传服务器
     */
    public static void payResultUpload2Server(String httpTag, JSONObject params, String payType) {
        //为null或没有expid,就不通知服务器了
        if (params == null || !params.has("expid")) {
            return;
        }
        try {
            // The pay type is written into the caller's own params object, so the caller sees the
            // added type key after this call.
            params.put("type", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map payresult = ReqParamsHelper.getRequestParams("payresult", params);

        // Both outcomes clear the cached last pay request JSON in GolbalCache, so once any reply
        // or error arrives that cached request is gone.
        RxMartinHttp.createApi(MainApiService.class).payresult(payresult)
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        //请求服务器失败，置空
                        GolbalCache.setLastRequestWeChatPayJson(null);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        //只要返回置空
                        GolbalCache.setLastRequestWeChatPayJson(null);
                    }
                });
    }

    /**
     * 记录呼叫快递员日志
     * logtype 固定传 callcourier
     * expid 订单号
     * sign  签名
     */
    public static void callCourier(long expId, String sign, String phone, String calltype) {
        // Fields are passed as given. Both outcomes are ignored, so a failed log is neither
        // retried nor reported.
        JSONObject input = new JSONObject();
        try {
            input.put("logtype", "callcourier");
            input.put("expid", expId);
            input.put("sign", sign);
            input.put("phone", phone);
            input.put("calltype", calltype);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyStringRequest request = MyNetRequest.getMyStringRequest("https://p.tracking.example/apicenter/courier.dox", "addlog", input, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {

            }

            @Override
            public void doFailure(VolleyError error) {

            }
        });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 消息打开统计
     */
    public static void messageStatistics(long id, String client, MessageTagListBean data, String httpTag) {

        // data must be non-null because its id and business type are read directly. The id
        // argument becomes tagId, and client becomes tag.
        MessageStatistics params = ReqParamsHelper.setBaseParams(new MessageStatistics());
        params.setMethod("messageStatistics");
        params.setMessageId(data.getId());
        params.setTagId(id);
        params.setTag(client);
        params.setBusyTye(data.getBusType());
        // Sent as a request bean rather than a map; both outcomes are ignored.
        RxMartinHttp.createApi(MainApiService.class).messageStatistics(params)
                .compose(Transformer.<String>switchObservableSchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(String result) {

                    }
                });
    }


    /**
     * 调用queryRecExpress接口，失败时回调null
     */
    public static void queryRecExpress(final RequestCallBack<List<String>> callBack, String httpTag) {
        Map params = ReqParamsHelper.getRequestParams("queryRecExpress", null);
        // The callback gets null on a transport error and on a reply that is not successful. A
        // successful reply passes its data, which may itself be null, so callers must check for
        // null in every case.
        RxMartinHttp.createApi(MainApiService.class).queryRecExpress(params)
                .compose(Transformer.<BaseDataResult<List<String>>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<String>>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        callBack.callBack(null);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<String>> result) {
                        if(result.isSuccess()){
                            List<String> data = result.getData();
                            callBack.callBack(data);
                        }else{
                            callBack.callBack(null);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public static void getAppUserInfo() {
        // Null login type: the shared success handler posts AppUserInfoEvent but sends no login
        // broadcast.
        getAppUserInfo(null);
    }

    public static void h5Login() {
        // The "H5" type makes the success handler also send the MainActivity LOGIN broadcast.
        getAppUserInfo("H5");
    }

    /**
     * 使用tokenBean 参数去获取个人信息
     */
    public static void getAppUserInfoWithCallback(final String loginSource, TokenBeanRsp tokenBeanRsp,CommonCallBack<UserInfoBeanRsp> callback) {

        // Only the proxy from WeakProxyFactory is used in the observer below, so the observer does
        // not hold the caller's callback directly.
        final CommonCallBack<UserInfoBeanRsp> proxy = WeakProxyFactory.createWeakProxy(callback);

        //先将toktenBean缓存起来
        TokenSp.getInstance().setTokenBean(tokenBeanRsp);

        // The token is saved before the request is created. getUserInfo takes no token argument,
        // so the saved token is the only one this method provides. A failure then clears TokenSp
        // and Account, undoing that save.
        RxMartinHttp.createApi(AccountApi.class).getUserInfo()
                .compose(Transformer.<BaseDataResult<UserInfoBeanRsp>>switchObservableSchedulers())
                .subscribe(new Kd100DataObserver<UserInfoBeanRsp>("getAppUserInfo") {

                    @Override
                    protected void onError(String msg) {
                        loginFail(msg,proxy);
                    }

                    // Any failure clears both the stored token and the account, so no
                    // half-finished login state remains. This includes a success reply that
                    // carries no user.
                    void loginFail(String msg, CommonCallBack<UserInfoBeanRsp> proxy){
                        TokenSp.getInstance().clear();
                        Account.clear();
                        if(proxy!=null){
                            proxy.onError(msg);
                        }
                    }

                    void loginSuccess(UserInfoBeanRsp userBean, CommonCallBack<UserInfoBeanRsp> proxy){
                        // The current password, user name and user type are read back from Account
                        // and passed in together with the new profile.
                        Account.paraseUserInfo(userBean, Account.getPassWord(),Account.getUserName(),Account.getUsertype());
                        //发送广播通知登录成功
                        Intent intent = new Intent("android.intent.action.MainActivity.LOGIN");
                        // The login source travels as an intent extra. It is whatever the caller
                        // passed, possibly null.
                        intent.putExtra("loginSource", loginSource);
                        ExpressApplication.getInstance().sendBroadcast(intent);
                        //发送用户登录成功后的头像和昵称更新EventBus事件
                        EventBus.getDefault().post(new EventUpdateAvatar());
                        EventBus.getDefault().post(new NickNameUpdateEvent());

                        // The caller is told last, after the account is parsed, the broadcast is
                        // sent and both update events are posted.
                        if(proxy!=null){
                            proxy.onSuccess(userBean);
                        }
                    }

                    @Override
                    protected void onSuccess(UserInfoBeanRsp userBean) {
                        // A null user is treated as a failure with an empty message.
                        if (userBean != null) {
                            loginSuccess(userBean,proxy);
                        } else {
                            loginFail("",proxy);
                        }
                    }
                });

    }


    /**
     * Shared handler for the no-argument and H5 entry points. Its callback runs only on success,
     * because the overload it calls shows a toast on error and does not call back.
     */
    private static void getAppUserInfo(final String loginType) {
        getAppUserInfo(loginType, new RequestCallBack<UserInfoBeanRsp>() {
            @Override
            public void callBack(UserInfoBeanRsp userBean) {
                // equalsIgnoreCase on the constant accepts a null loginType and any casing of H5.
                if ("H5".equalsIgnoreCase(loginType)) {
                    AppContext.getContext().sendBroadcast(new Intent("android.intent.action.MainActivity.LOGIN"));
                }
                // AppUserInfoEvent is posted only when a subscriber is registered for it.
                if (EventBus.getDefault().hasSubscriberForEvent(AppUserInfoEvent.class)) {
                    EventBus.getDefault().post(new AppUserInfoEvent());
                }
            }
        });
    }

    /**
     * Success saves the profile into Account and then calls back through the weak proxy. Failure
     * only shows a toast with the message and never calls back.
     */
    public static void getAppUserInfo(String loginType, RequestCallBack<UserInfoBeanRsp> callBack) {
        final RequestCallBack<UserInfoBeanRsp> proxyResponse = WeakProxyFactory.createWeakProxy(callBack);

        RxMartinHttp.createApi(AccountApi.class).getUserInfo()
                .compose(Transformer.<BaseDataResult<UserInfoBeanRsp>>switchObservableSchedulers())
                .subscribe(new Kd100DataObserver<UserInfoBeanRsp>("getAppUserInfo") {

                    @Override
                    protected void onSuccess(UserInfoBeanRsp userBean) {
                        //解析并保存用户信息
                        Account.paraseUserInfo(userBean, Account.getPassWord(), Account.getUserName(), Account.getUsertype());
                        proxyResponse.callBack(userBean);
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Failure passes the message to failure() when a callback is given. Success saves the profile
     * into Account first and then calls callBack.
     */
    public static void getAppUserInfoWithFail(String logiType,final RequestCallBackHaveFail<UserInfoBeanRsp> callBack) {

        RxMartinHttp.createApi(AccountApi.class).getUserInfo()
                .compose(Transformer.<BaseDataResult<UserInfoBeanRsp>>switchObservableSchedulers())
                .subscribe(new Kd100DataObserver<UserInfoBeanRsp>("getAppUserInfo") {
                    @Override
                    protected void onError(String msg) {
                        if(callBack!=null){
                            callBack.failure(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(UserInfoBeanRsp userBean) {
                        //解析并保存用户信息
                        Account.paraseUserInfo(userBean, Account.getPassWord(), Account.getUserName(), Account.getUsertype());
                        callBack.callBack(userBean);
                    }
                });
    }


    /**
     * 推送信息点击统计
     */
    public static void pushClickQs(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Builds a plain string map rather than a JSON body, with the method name carried as a
        // field. The whole push payload is sent as its JSON text in pushContent.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("platform", "android");
        requestParams.put("pushContent", jsonObject.toString());
        // The token is added only when one is stored, so clicks are still reported without it when
        // none is stored.
        if (StringUtils.isNotEmpty(Account.getToken())) {
            requestParams.put("token", Account.getToken());
        }
        requestParams.put("method", "pushclickqs");

        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/mobile/mobileapi.do", requestParams, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
            }

            @Override
            public void doFailure(VolleyError error) {
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "pushClickQs");
    }

    /**
     * 获取电商导单列表
     */
    public static void getImportOrderList(String httpTag, final RequestCallBack<List<OrderImportBean>> callBack) {
        BaseOrderImport baseOrderImport = new BaseOrderImport();
        baseOrderImport.setUser_id(Account.getUserId());
        RxMartinHttp.createApi(OrderImportApiService.class).supportPlatform(baseOrderImport)
                .compose(Transformer.<BaseDataResult<List<OrderImportBean>>>switchObservableSchedulers())
                .subscribe(new DataObserver<List<OrderImportBean>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(List<OrderImportBean> result) {
                        // Empty or null results and errors end with no callback.
                        if (result != null && !result.isEmpty()) {
                            callBack.callBack(result);
                            //保存入口数量
                            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
                            // The stored entry count only grows. Example: with 3 stored, a reply
                            // of 5 platforms saves 5; a later reply with 2 leaves 5 stored.
                            int dianshang_count = preferences.getInt("dianshang_count", 0);
                            if (result.size() > dianshang_count) {
                                preferences.edit().putInt("dianshang_count", result.size()).apply();
                            }
                        }
                    }
                });

    }

    /**
     * 关联渠道
     */
    public static void bindPlatform(final FragmentActivity activity, final String httpTag, BindPlatform params, boolean showLoadingDialog, final RequestCallBackHaveFail<List<ImportResult>> callBack) {
        // With showLoadingDialog set, the transformer gets a cancellable loading dialog. Its
        // cancel listener cancels requests registered with RxHttpManager under httpTag, the same
        // tag this observer returns from setTag.
        RxMartinHttp.createApi(OrderImportApiService.class).bindPlatform(params)
                .compose(showLoadingDialog ? Transformer.<BaseDataResult<List<ImportResult>>>switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(activity, "订单导入中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(httpTag);
                    }
                })) : Transformer.<BaseDataResult<List<ImportResult>>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<ImportResult>>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    // callBack must be non-null. Transport errors send a fixed message to
                    // failure(), non-successful replies send the server's message, and success
                    // passes the list, which may be null.
                    @Override
                    protected void onError(String msg) {
                        callBack.failure("服务器错误,请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<ImportResult>> result) {
                        if (result.isSuccess()) {
                            List<ImportResult> data = result.getData();
                            callBack.callBack(data);
                        } else {
                            callBack.failure(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取已经关联的渠道
     */
    public static void getBindPlatform(String httpTag, final RequestCallBack<List<BindPlatformBean>> callBack) {
        BaseOrderImport baseOrderImport = new BaseOrderImport();
        baseOrderImport.setUser_id(Account.getUserId());
        RxMartinHttp.createApi(OrderImportApiService.class).getBindPlatform(baseOrderImport)
                .compose(Transformer.<BaseDataResult<List<BindPlatformBean>>>switchObservableSchedulers())
                .subscribe(new DataObserver<List<BindPlatformBean>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // The callback always gets a list, never null: an error or a null result
                        // yields a new empty list, so callers can iterate without a check.
                        callBack.callBack(new ArrayList<BindPlatformBean>());
                    }

                    @Override
                    protected void onSuccess(List<BindPlatformBean> result) {
                        if (result != null) {
                            callBack.callBack(result);
                        } else {
                            callBack.callBack(new ArrayList<BindPlatformBean>());
                        }
                    }
                });
    }

    /**
     * 智能识别地址
     * method2 固定参数：infosplit
     * content 需要识别的快递单信息或地址内容
     */
    public static void intelligentParaseAddress(String content, final RequestCallBack<JSONObject> callBack) {
        // A null content returns without calling back at all.
        if (content == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("method2", "infosplit");
            // replaceAll takes a regex, but < and > are literal characters there. Example: a<b>c
            // is sent as a(b)c.
            json.put("content", content.replaceAll("<", "(").replaceAll(">", ")"));//尖括号替换为圆括号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback gets the whole reply, even one the server marks as failed, and gets null
        // only on a network failure, so callers must check the reply's status themselves.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/apicenter/kdmkt.dox", "sent", json, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                callBack.callBack(response);
            }

            @Override
            public void doFailure(VolleyError error) {
                callBack.callBack(null);
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "sent");
    }

    /**
     * 智能识别地址，附带disableThird参数
     */
    public static void intelligentParaseAddress(String content, final String disableThird, final RequestCallBack<JSONObject> callBack) {
        if (content == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("method2", "infosplit");
            json.put("content", content.replaceAll("<", "(").replaceAll(">", ")"));//尖括号替换为圆括号
            // org.json's put removes the key when the value is null, so a null disableThird leaves
            // the field out rather than sending null.
            json.put("disableThird", disableThird);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shares the server method and the queue tag "sent" with the two-argument overload.
        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/apicenter/kdmkt.dox", "sent", json, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                callBack.callBack(response);
            }

            @Override
            public void doFailure(VolleyError error) {
                callBack.callBack(null);
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "sent");
    }


    /**
     * 批量识别地址，基于rxjava方式，返回RecognizeBean
     *
     * @param content 识别的地址
     */
    public static Observable<RecognizeBean> batchParseAddress(String content) {

        // content must be non-null: unlike intelligentParaseAddress there is no guard here, and
        // replaceAll runs on it before any request exists.
        JSONObject json = new JSONObject();

        try {
            json.put("content", content.replaceAll("<", "(").replaceAll(">", ")"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = ReqParamsHelper.getRequestParams("infosplit4Batch", json);

        // The observable is returned unsubscribed and without the scheduler transformer. Nothing
        // is sent until the caller subscribes, and the caller chooses the threads.
        return RxMartinHttp.createApi(MainApiService.class).infosplit4Batch(params);

    }

    /**
     * 根据sign和手机号获取市场信息，失败时回调null
     */
    public static void getMktInfo(String qrcode, String phone, final RequestCallBack<JSONObject> callBack) {

        JSONObject json = new JSONObject();
        try {
            // The qrcode argument is sent as sign.
            json.put("sign", qrcode);
            json.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://p.tracking.example/apicenter/kdmkt.dox", "getMktInfo", json, new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject response) {
                // Callers receive null both for a rejected reply and for a network failure, so
                // they cannot tell the two apart.
                if (KuaidiApi.isSuccess(response)) {
                    callBack.callBack(response);
                } else {
                    callBack.callBack(null);
                }
            }

            @Override
            public void doFailure(VolleyError error) {
                callBack.callBack(null);
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "getMktInfo");
    }

    public static void canclePrepOrder(long orderid, CommonObserver<BaseDataResult> observer){
        // Same request without a dialog; the null is passed straight into the transformer.
        canclePrepOrder(orderid,null,observer);
    }

    /**
     * 取消快递下单，该方法不会检测当前返回结果状态，需要在observer中自行检测
     */
    public static void canclePrepOrder(long orderid, Dialog dialog,CommonObserver<BaseDataResult> observer) {

        JSONObject json = new JSONObject();
        try {
            json.put("orderid", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = ReqParamsHelper.getRequestParams("canclePrepOrder", json);
        // The optional dialog is given to the transformer, and the observer is subscribed as
        // given, so its tag and its handling of the result are the caller's.
        RxMartinHttp.createApi(MainApiService.class).canclePrepOrder(params)
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers(dialog))
                .subscribe(observer);
    }
    /**
     * 获取当前用户即将过期的优惠券
     */
    public static void getExpireCoupons(final String httpTag, final RequestCallBack<String> callback) {

        // Logged-out users get no request and no callback.
        if(Account.isLoggedOut()){
            return ;
        }
        RxMartinHttp.createApi(MainApiService.class).getExpireCoupons(ReqParamsHelper.getRequestParams("usertips", null))
                .compose(Transformer.<BaseDataResult<String>>switchObservableSchedulers())
                .subscribe(new Kd100DataObserver<String>(httpTag) {
                    @Override
                    protected void onSuccess(String stringBaseDataResult) {
                        // An empty tip string means nothing to show; the callback runs only with a
                        // non-empty string, and errors are silent.
                        if (StringUtils.isEmpty(stringBaseDataResult)) {
                            return;
                        }
                        if (callback != null) {
                            callback.callBack(stringBaseDataResult);
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * redDotInfo 通知消息状态
     * 说明:获取所有小红点接口
     */
    public static void redDotInfo(final String httpTag) {

        // When logged out, the cached red dots are cleared, and zero counts plus an empty
        // RedDotBean are posted as sticky events, so subscribers that register later still see the
        // cleared state.
        if(Account.isLoggedOut()){
            AppDataCache.getInstance().saveRedDot(null);
            //没登录直接刷新主页
            EventMainUnPayOrder eventMainUnPayOrder = new EventMainUnPayOrder();
            //定义发送数据
            eventMainUnPayOrder.unPayedOrder = 0;
            eventMainUnPayOrder.waitForSend = 0;
            EventBus.getDefault().postSticky(eventMainUnPayOrder);

            EventBus.getDefault().postSticky(new RedDotBean());
            return;
        }

        JSONObject params = new JSONObject();
        // Every outcome ends by posting the cached red dots, both as EventMainUnPayOrder counts
        // and as the bean itself. Only a successful reply updates the cache first, so a failed or
        // rejected reply republishes the last saved values.
        RxMartinHttp.createApi(MainApiService.class).redDotInfo(ReqParamsHelper.getRequestParams("redDotInfo", params))
                .compose(Transformer.<BaseDataResult<RedDotBean>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<RedDotBean>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        RedDotBean redDotBean = AppDataCache.getInstance().getRedDot();
                        //刷新主页
                        EventMainUnPayOrder eventMainUnPayOrder = new EventMainUnPayOrder();
                        //定义发送数据
                        eventMainUnPayOrder.unPayedOrder = redDotBean.getUnpayOrder();
                        eventMainUnPayOrder.waitForSend = redDotBean.getWaitForSend();
                        EventBus.getDefault().postSticky(eventMainUnPayOrder);

                        // postSticky replaces the previous sticky event of the same type, so new
                        // subscribers receive the latest counts and bean.
                        EventBus.getDefault().postSticky(redDotBean);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<RedDotBean> result) {
                        if (result.isSuccess()) {
                            RedDotBean redDotBean = result.getData();
                            //存起来，需要的时候取
                            AppDataCache.getInstance().saveRedDot(redDotBean);
                        }

                        //就算没有从服务器取到数据，也从缓存里面取出来
                        RedDotBean redDotBean = AppDataCache.getInstance().getRedDot();
                        //刷新主页
                        EventMainUnPayOrder eventMainUnPayOrder = new EventMainUnPayOrder();
                        //定义发送数据
                        eventMainUnPayOrder.unPayedOrder = redDotBean.getUnpayOrder();
                        eventMainUnPayOrder.waitForSend = redDotBean.getWaitForSend();
                        EventBus.getDefault().postSticky(eventMainUnPayOrder);

                        EventBus.getDefault().postSticky(redDotBean);
                    }
                });
    }

    /**
     * 点击小红点后,通知服务器将对应类型的消息置为已读
     * 参数 redDotType :小红点类型
     */

    public static void setRedDotReadFlag(String redDotType, String httpTag) {

        // Nothing is sent when logged out or when no red dots are cached.
        if(Account.isLoggedOut()){
            return ;
        }
        //没有红点数据，不需要清除红点
        RedDotBean redDotBean = AppDataCache.getInstance().getRedDot();
        if(redDotBean == null){
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("redDotType", redDotType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is ignored, and this method does not change the local red-dot cache.
        RxMartinHttp.createApi(MainApiService.class).setRedDotReadFlag(ReqParamsHelper.getRequestParams("setRedDotReadFlag", params))
                .compose(Transformer.<BaseDataResult<RedDotBean>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<RedDotBean>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<RedDotBean> result) {
                    }
                });

    }

    /**
     * 根据快递单号识别对应的快递公司
     */
    public static List<String> getComAuto(String num) {
        // Blocking call: connect, getResponseCode and reading the body all wait on the calling
        // thread, so it must run off the Android main thread.
        HttpURLConnection httpurlconnection = null;
        try {
            // num is appended to the query string as it is, without URL encoding.
            String apiurl = "http://www.tracking.example/autonumber/auto?num=" + num;
            JSONObject header = new JSONObject();
            header.put("Content-Type", ContentType.FORM_URLENCODED.getValue());
            httpurlconnection = HttpUrlConnectManager.getHttpURLConnection(apiurl, "GET", header);
            httpurlconnection.connect();
            // Any status other than 200 falls through to the final return null, as does any
            // exception, including a body that is not a JSON array.
            if (200 == httpurlconnection.getResponseCode()) {
                String response = HttpOutPutManager.getResponseResult(httpurlconnection);
                JSONArray jsonArray = new JSONArray(response);
                int length = jsonArray.length();
                List<String> compCodeList = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        // optString returns an empty string when comCode is absent, so such items
                        // still add an entry, while non-object items are skipped. Example:
                        // [{"comCode":"x"}, {}, 5] gives [x, ""].
                        compCodeList.add(jsonObject.optString("comCode"));
                    }

                }
                return compCodeList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is closed on every path, success or failure.
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
        return null;
    }

    /**
     * 订单评价接口
     */
    public static void commentDispatchCourier(JSONArray amsgs, final long expId, final long dispatchId, final int satisfy, String httpTag, final RequestCallBack<Boolean> mCallback) {


        JSONObject json = new JSONObject();
        try {
            //订单号
            json.put("expid", expId);
            //dispatchId
            json.put("dispatchid", dispatchId);
            //是否满意
            json.put("flag1", satisfy);
            //评价列表
            json.put("comments", amsgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent to the evaluateTxtCourier method, which commentOpenMarketCourier also uses. A
        // satisfy of 1 picks the thank-you toast, and any other value the feedback toast. On
        // success EventDispatchOrderRefresh is posted before the callback gets true. On failure
        // only a toast is shown and the callback is not called.
        RxMartinHttp.createApi(MainApiService.class).evaluateCourier(ReqParamsHelper.getRequestParams("evaluateTxtCourier", json))
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.toast("评价失败，请稍候重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.toast(satisfy == 1 ? "感谢您的评价，期待再次为您服务" : "感谢您的反馈，我们会更加努力提升服务");
                            EventBus.getDefault().post(new EventDispatchOrderRefresh());
                            if (mCallback != null) {
                                mCallback.callBack(true);
                            }
                        } else {
                            ToastUtil.toast("评价失败，" + result.getMessage());
                        }
                    }
                });
    }

    /**
     * 对外开放市场下单评价
     */
    public static void commentOpenMarketCourier(JSONArray amsgs, final long expId, final String sign, final int satisfy, String httpTag, final RequestCallBack<Boolean> mCallback) {
        // Same flow as commentDispatchCourier, except the body carries sign in place of
        // dispatchid.
        JSONObject json = new JSONObject();
        try {
            //订单号
            json.put("expid", expId);
            //sign
            json.put("sign", sign);
            //是否满意
            json.put("flag1", satisfy);
            //评价列表
            json.put("comments", amsgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class).evaluateCourier(ReqParamsHelper.getRequestParams("evaluateTxtCourier", json))
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.toast("评价失败，请稍候重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.toast(satisfy == 1 ? "感谢您的评价，期待再次为您服务" : "感谢您的反馈，我们会更加努力提升服务");
                            EventBus.getDefault().post(new EventDispatchOrderRefresh());
                            if (mCallback != null) {
                                mCallback.callBack(true);
                            }
                        } else {

                            ToastUtil.toast("评价失败，" + result.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询快递信息，返回最新一条记录
     */
    public static QueryResultData query(String company, String postoid, String phone) {
        // Synchronous: KuaidiApi.callApi returns the parsed reply directly, so this waits on the
        // calling thread.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("com", company);
            json.put("num", postoid);
            json.put("phone", phone);
            json.put("type", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject resp = KuaidiApi.callApi("https://p.tracking.example/mobile/mobileapi.do", "query", json);

        // Null is returned for a rejected reply, for a reply without lastResult, and for an empty
        // data array.
        if (!KuaidiApi.isSuccess(resp)) {
            return null;
        }
        if (resp.has("lastResult")) {
            JSONObject json_lastResult = resp.optJSONObject("lastResult");
            JSONArray array = json_lastResult.optJSONArray("data");
            if (array != null && array.length() > 0) {
                // Only index 0 of lastResult.data is parsed into QueryResultData with Gson; the
                // other entries are dropped.
                JSONObject item = array.optJSONObject(0);
                Gson gson = new GsonBuilder().create();
                QueryResultData data = gson.fromJson(item.toString(), QueryResultData.class);
                return data;
            }

        }
        return null;
    }


    /**
     * 上报applink统计
     */
    public static void appStat(String applink,String httpTag) {
        // The applink is reported twice, first through DataReportApi and then to the server method
        // appStat; both results are ignored.
        DataReportApi.uploadAppLink(applink);

        JSONObject json = new JSONObject();
        try {
            json.put("applink", applink);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class).appStat(ReqParamsHelper.getRequestParams("appStat", json))
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {

                    }
                });
    }

    /**
     * 获取配置值
     */

    public static void getDictNameByVal(String val, String httpTag, final RequestCallBack<Boolean> callBack) {
        // Looks up val in the COMMON_CONFIG dictionary, sending the current token with it.
        RxMartinHttp.createApi(MainApiService.class).getDictNameByVal("getDictNameByVal", "COMMON_CONFIG", val, Account.getToken())
                .compose(Transformer.<BaseDataResult<String>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (callBack != null) {
                            // Only a data string equal to Y, in either case, gives true. Example:
                            // "y" is true; "N", an empty string or null data is false, and errors
                            // also give false.
                            callBack.callBack(result != null && "Y".equalsIgnoreCase(result.getData()));
                        }
                    }
                });
    }

    public static void countrylist(String httpTag, final RequestCallBack<CountryData> callBack) {
        // The callback gets the whole CountryData on success and null on error.
        RxMartinHttp.createApi(MainApiService.class).countrylistData(ReqParamsHelper.getRequestParams("countrylist", null))
                .compose(Transformer.<CountryData>switchObservableSchedulers())
                .subscribe(new CommonObserver<CountryData>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        if (callBack != null) {
                            callBack.callBack(null);
                        }
                    }

                    @Override
                    protected void onSuccess(CountryData data) {
                        if (callBack != null) {
                            callBack.callBack(data);
                        }
                    }
                });
    }

    public static void countrylist(String httpTag, final String country, final RequestCallBack<CountryBean> callBack) {
        RxMartinHttp.createApi(MainApiService.class).countrylistData(ReqParamsHelper.getRequestParams("countrylist", null))
                .flatMap(new Function<CountryData, ObservableSource<CountryBean>>() {
                    @Override
                    public ObservableSource<CountryBean> apply(CountryData countryData) throws Exception {
                        // Each country in the list becomes its own item; the filter then keeps
                        // those whose English name equals country, ignoring case.
                        return Observable.fromIterable(countryData.getData());
                    }
                })
                .filter(new Predicate<CountryBean>() {
                    @Override
                    public boolean test(CountryBean countryBean) throws Exception {
                        // A null country matches nothing, since equalsIgnoreCase(null) is false. A
                        // null English name throws here instead, and RxJava routes that to
                        // onError, which reports the qFlag "0" bean.
                        return countryBean.getEn().equalsIgnoreCase(country);
                    }
                })
                .compose(Transformer.<CountryBean>switchObservableSchedulers())
                .subscribe(new Observer<CountryBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CountryBean countryBean) {
                        if (callBack != null) {
                            callBack.callBack(countryBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the callback gets a fresh CountryBean whose qFlag is "0".
                        if (callBack != null) {
                            CountryBean countryBean = new CountryBean();
                            countryBean.setqFlag("0");
                            callBack.callBack(countryBean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除导入订单请求
     */
    public static Observable<BaseDataResult> deleteOrder(FragmentActivity activity, final String http_tag, String order_id, String platform_id) {
        // The request bean names the current user, the order and its platform.
        OrderDeleteReq orderDeleteReq = new OrderDeleteReq();
        orderDeleteReq.setUser_id(Account.getUserId());
        orderDeleteReq.setOrder_id(order_id);
        orderDeleteReq.setPlatform_id(platform_id);
        // The returned observable already carries a cancellable loading dialog, whose cancel
        // cancels requests under http_tag. Nothing is sent until the caller subscribes.
        return RxMartinHttp.createApi(OrderImportApiService.class).deleteOrder(orderDeleteReq)
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(activity, "正在删除中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(http_tag);
                    }
                })));
    }

    /**
     * 获取首页模块配置，失败时使用默认配置
     */
    public static void getHomeModuleList(String httpTag, boolean flag) {
        // The chain maps the reply to its module list, emits each module and collects them into a
        // map keyed by code. toMap keeps the last module for a repeated code, and an empty list
        // posts an empty map.
        Disposable disposable = RxMartinHttp.createApi(MainApiService.class).moduleList("android", flag ? 1 : 0)
                .compose(Transformer.<BaseDataResult<List<ModuleConfigBean>>>switchObservableSchedulers())
                .map(new Function<BaseDataResult<List<ModuleConfigBean>>, List<ModuleConfigBean>>() {
                    @Override
                    public List<ModuleConfigBean> apply(BaseDataResult<List<ModuleConfigBean>> listBaseDataResult) throws Exception {
                        // If data is null, RxJava 2 rejects the null returned from map with a
                        // NullPointerException, which reaches the error consumer and posts the
                        // default configuration.
                        return listBaseDataResult.getData();
                    }
                })
                .flatMap(new Function<List<ModuleConfigBean>, ObservableSource<ModuleConfigBean>>() {
                    @Override
                    public ObservableSource<ModuleConfigBean> apply(List<ModuleConfigBean> moduleBeanList) throws Exception {
                        return Observable.fromIterable(moduleBeanList);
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
                    public void accept(Map<String, ModuleConfigBean> moduleConfigBeanMap) throws Exception {
                        EventHomeConfig eventHomeConfig = new EventHomeConfig();
                        eventHomeConfig.setData(moduleConfigBeanMap);
                        EventBus.getDefault().post(eventHomeConfig);
                    }
                }, new Consumer<Throwable>() {
                    // Any error posts the configuration from HomeConfigDefaultData, so a failure
                    // still produces an EventHomeConfig.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventHomeConfig eventHomeConfig = new EventHomeConfig();
                        HomeConfigDefaultData homeConfigDefaultData = new HomeConfigDefaultData();
                        eventHomeConfig.setData(homeConfigDefaultData.getData());
                        EventBus.getDefault().post(eventHomeConfig);
                    }
                });

        // The disposable is registered under httpTag so RxHttpManager can dispose the chain by
        // that tag.
        RxHttpManager.getInstance().add(httpTag,disposable);
    }

    /**
     * 获取今日快递统计信息
     */
    public static void getStatData(String httpTag) {
        // A cached StatData in AppProfileData short-circuits the call: the event is built from the
        // cache and no request is made, so the counts are fetched from the server only while the
        // cache is null.
        if (AppProfileData.statData != null) {
            List<String> mHomeStatListData = new ArrayList<>();
            if (AppProfileData.statData.getSent_total() > 0) {
                // Only counts above 0 add a line. Example: 3 sent and 0 queried gives one line.
                // MessageFormat formats the number with grouping, so 1234 shows as 1,234.
                mHomeStatListData.add(MessageFormat.format("今日已寄出{0}单快递", AppProfileData.statData.getSent_total()));
            }
            if (AppProfileData.statData.getQuery_total() > 0) {
                mHomeStatListData.add(MessageFormat.format("今日已查询{0}个包裹", AppProfileData.statData.getQuery_total()));
            }
            EvenHomeStatData evenHomeStatData = new EvenHomeStatData();
            evenHomeStatData.setHomeStatListData(mHomeStatListData);
            // The insured count is passed even when it is 0.
            evenHomeStatData.setInSureCount(AppProfileData.statData.getInsure_total());
            EventBus.getDefault().post(evenHomeStatData);
            return;
        }
        RxMartinHttp.createApi(MainApiService.class).queryCount(ReqParamsHelper.getRequestParams("queryCount", null))
                .compose(Transformer.<BaseDataResult<StatData>>switchObservableSchedulers())
                .subscribe(new DataObserver<StatData>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(StatData result) {
                        // The result is cached before the null check, so a null reply leaves the
                        // cache null and the next call fetches again. Errors are silent and post
                        // no event.
                        AppProfileData.statData = result;
                        if (result == null) {
                            return;
                        }
                        List<String> mHomeStatListData = new ArrayList<>();
                        if (result.getSent_total() > 0) {
                            mHomeStatListData.add(MessageFormat.format("今日已寄出{0}单快递", result.getSent_total()));
                        }
                        if (result.getQuery_total() > 0) {
                            mHomeStatListData.add(MessageFormat.format("今日已查询{0}个包裹", result.getQuery_total()));
                        }
                        EvenHomeStatData evenHomeStatData = new EvenHomeStatData();
                        evenHomeStatData.setHomeStatListData(mHomeStatListData);
                        evenHomeStatData.setInSureCount(result.getInsure_total());
                        EventBus.getDefault().post(evenHomeStatData);
                    }
                });
    }

    /**
     * 获取通知
     */
    public static void getNotice(String httpTag, String noticeTag, final RequestCallBack<NoticeBean.NoticeDataBean> callback) {
        RxMartinHttp.createApi(MainApiService.class).getNotice(noticeTag)
                .compose(Transformer.<BaseDataResult<NoticeBean>>switchObservableSchedulers())
                .subscribe(new DataObserver<NoticeBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(NoticeBean result) {
                        // Only the first notice in the list is passed on. A null result, a null or
                        // empty list, or an error produces no callback.
                        if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                            //只取list中第一条数据即可
                            if (callback != null) {
                                callback.callBack(result.getList().get(0));
                            }

                        }
                    }
                });
    }


    /**
     * 查询电话查询的首页配置
     */
    public static void getPhoneQueryConfig(String tag, final RequestCallBack<PhoneQueryConfig> callBack) {
        RxMartinHttp.createApi(PhoneQueryApiService.class).getPhoneQueryConfig()
                .compose(Transformer.<BaseDataResult<PhoneQueryConfig>>switchObservableSchedulers())
                .subscribe(new DataObserver<PhoneQueryConfig>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // callBack must be non-null. It gets null on error, and on success the
                        // config, which may be null.
                        callBack.callBack(null);
                    }

                    @Override
                    protected void onSuccess(PhoneQueryConfig result) {
                        callBack.callBack(result);

                    }
                });
    }


    /**
     * 发送代金券
     * @param activityId 活动id
     * @param callBack 领取结果回调
     */
    public static void sendCoupon(String httpTag,String activityId, final RequestCallBack<Boolean> callBack) {

        // The observable from PayResultModel is subscribed as returned; no transformer is added
        // here.
        new PayResultModel().sendActivityCoupon(activityId)
                .subscribe(new CommonObserver<CouponBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.toast("领券失败");
                    }

                    @Override
                    protected void onSuccess(CouponBean bean) {
                        // A null bean or a transport error shows the failure toast and never calls
                        // back.
                        if (bean == null) {
                            ToastUtil.toast("领券失败");
                            return;
                        }
                        // 200 and 504 count as success: the gift package flag for the user is set
                        // to true and the callback gets true. A 200 shows the fixed success toast,
                        // a 504 the server's message.
                        if (bean.getStatus() == 200 || bean.getStatus() == 504) {
                            ToastUtil.toast(bean.getStatus() == 200 ? "领取成功，用券寄快递更省钱" : bean.getMessage());
                            //已经领了
                            AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), true);

                            if (callBack != null) {
                                callBack.callBack(true);
                            }

                        } else {
                            //505 已领取
                            if (bean.getStatus() == 505) {
                                AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), true);
                            } else if (bean.getStatus() == 507) {
                                AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), false);
                            }
                            // 505 sets the flag to true, 507 sets it to false, and any other
                            // status leaves it unchanged. Every one of these shows the server's
                            // message and calls back false.
                            ToastUtil.toast(bean.getMessage());
                            if (callBack != null) {
                                callBack.callBack(false);
                            }
                        }

                    }
                });
    }


}

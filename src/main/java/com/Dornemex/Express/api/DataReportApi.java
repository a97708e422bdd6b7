/*
 * Each upload method fills a DataReportReq and posts it once through
 * DataReportService.uploadDataReport on the library schedulers. The body always carries the user
 * id from Account and the current time formatted "yyyy-MM-dd HH:mm:ss", plus an event type and a
 * payload that is either typed content set with setD or a string set with setData. Push, poster
 * and protocol reports also add the device id. Every upload ignores its result except
 * uploadPosterStat, which reports success through an optional callback. The nested annotation
 * types only hold string constants for the event type arguments, and toQueryString is a separate
 * helper that turns a JSONObject into a query string.
 */
package com.Dornemex.Express.api;

import android.net.Uri;

import com.Dornemex.Express.api.service.DataReportService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.push.DataReportReq;
import com.Dornemex.Express.pojo.req.push.PosterDataContent;
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent;
import com.Dornemex.Express.pojo.req.push.PushDataContent;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.AppContext;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReportApi {

    public static String toQueryString(JSONObject jsonObject, String baseurl) {
        if (jsonObject == null) {
            return baseurl;
        }
        Iterator<?> iterator = jsonObject.keys();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String val = jsonObject.optString(key);
            // Each pair starts with "&", and the leading one is removed below, so no separator
            // check is needed inside the loop.
            builder.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(val));
        }
        // An object with no keys leaves the builder empty, so baseurl comes back unchanged, just
        // as for a null object.
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
            builder.insert(0, baseurl + "?");
        } else {
            return baseurl;
        }
        return builder.toString();
    }

    /**
     * Members of an annotation type are implicitly public static final, so these values serve as
     * the eventStr argument of uploadPushData.
     */
    public @interface EventType {

        String PUSH_OPENED = "push_opened";    //推送点击事件
        String PUSH_VIEWED = "push_viewed";    //推送展示事件
        String PUSH_RECEIVED = "push_received";//推送接收到事件
    }

    /**
     * 推送数据上报
     *
     * @param tag      tag标志
     * @param eventStr 事件类型 EventType
     * @param push     推送类型，同时作为页面上报
     * @param status   推送状态
     * @param id       推送唯一id
     * @param tcode    推送模板code
     * @param tt       推送的第三方类型
     */
    public static void uploadPushData(String tag, String eventStr, String push, String status, String id, String tcode, String tt) {
        //创建数据内容
        PushDataContent d = new PushDataContent();
        // The push argument is used twice: as the content type here and as the page name on the
        // request below.
        d.setId(id);
        d.setT(push);
        d.setSt(status);
        d.setTemplateCode(tcode);
        d.setThirdType(tt);

        //创建请求体内容
        var dataStr = new DataReportReq<PushDataContent>();
        dataStr.setU(Account.getUserId());
        dataStr.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        dataStr.setC(DeviceInfo2.getDeviceId(AppContext.getContext()));
        dataStr.setP(push);
        dataStr.setD(d);
        dataStr.setEt(eventStr);
        // The result is ignored on both success and failure; a lost report is not retried.
        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(dataStr).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            protected void handleResult(BaseDataResult result) {
                //不关心返回的结果,哪怕是没有成功
            }

            @Override
            protected void onError(String code) {

            }
        });
    }


    /**
     * @param tag      tag标志
     * @param posterId poster的id
     * @param pageName poster产生的页面
     * @param active   poster动作
     * @param callback 上报结果回调，可为null
     */
    public static void uploadPosterStat(String tag, String posterId, String pageName, String active, Callback<Boolean> callback) {
        //创建数据内容
        PosterDataContent d = new PosterDataContent();
        d.setActive(active);
        d.setPosterId(posterId);

        //创建请求体内容
        var report = new DataReportReq<PosterDataContent>();
        report.setU(Account.getUserId());
        report.setP(pageName);
        report.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        report.setC(DeviceInfo2.getDeviceId(AppContext.getContext()));
        report.setD(d);
        // The event type is fixed, so only the poster id, action and page vary between poster
        // reports.
        report.setEt("poster_stat");

        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(report).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            @Override
            protected void onError(String errorMsg) {
                // Any network failure reports false; a null callback just skips the report.
                if (null != callback) {
                    callback.callBack(false);
                }
            }

            protected void handleResult(BaseDataResult result) {
                // The server's own success flag goes to the callback, so a reply that arrives but
                // is marked failed also gives false.
                if (null != callback) {
                    callback.callBack(result.isSuccess());
                }
            }
        });
    }

    /**
     * Values for the eventStr argument of uploadSplashTime.
     */
    public @interface SplashAdEventType {
        String ADS_SHOW_TIME = "ad_show_time";      //闪屏广告展示的时间
        String ADS_LOAD_TIME = "ad_loading_time";   //闪屏广告加载的时间
        String ADS_ERROR_TIME = "ad_error_time";    //闪屏广告出错的时间
    }

    /**
     * Values for the eventType argument of uploadAdsData.
     */
    public @interface AdEventType {
        String ADS_SHOW_UPLOAD = "ads_show_upload";     //广告展示事件
        String ADS_CLICK_UPLOAD = "ads_click_upload";   //广告点击事件
        String ADS_CLOSE_UPLOAD = "ads_close_upload";   //广告关闭事件
    }

    /**
     * 闪屏广告展示相关时间上传
     *
     * @param eventStr 事件
     * @param name     类型
     * @param outTime  时间
     */
    public static void uploadSplashTime(String tag, String eventStr, String name, long outTime) {
        //创建请求体内容
        var dataStr = new DataReportReq<>();
        dataStr.setEt(eventStr);
        // name goes into the event-name field, and the page is fixed to "SplashActivity" below.
        dataStr.setE(name);
        dataStr.setU(Account.getUserId());
        dataStr.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        dataStr.setP("SplashActivity");
        // outTime is sent as its decimal text, for example 1500 becomes "1500".
        dataStr.setData(String.valueOf(outTime));
        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(dataStr)
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            protected void handleResult(BaseDataResult result) {
                //不关心返回的结果,哪怕是没有成功
            }

            @Override
            protected void onError(String errorMsg) {

            }
        });
    }

    /**
     * 广告事件上报
     *
     * @param tag       tag标志
     * @param eventType 事件类型 AdEventType
     * @param eventName 事件名称
     * @param data      事件数据
     */
    public static void uploadAdsData(String tag, String eventType, String eventName, String data) {
        //创建请求体内容
        var dataStr = new DataReportReq<>();
        dataStr.setEt(eventType);
        dataStr.setE(eventName);
        dataStr.setU(Account.getUserId());
        dataStr.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        dataStr.setP("ADS_DATA_UPLOAD");
        // String.valueOf on a null String yields the text "null", so a missing data value is sent
        // as "null" rather than omitted.
        dataStr.setData(String.valueOf(data));
        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(dataStr)
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            protected void handleResult(BaseDataResult result) {
                //不关心返回的结果,哪怕是没有成功
            }

            @Override
            protected void onError(String errorMsg) {
            }
        });
    }


    /**
     * 事件上报
     *
     * @param tag       tag标志
     * @param eventType 事件类型
     * @param pageName  当前页面
     * @param eventName 事件名称
     * @param data      事件数据
     */
    public static void uploadEventData(String tag, String eventType, String pageName, String eventName, String data) {

        //创建请求体内容
        var dataStr = new DataReportReq<>();
        // Unlike the push and poster reports, this request carries no device id; page and event
        // name come straight from the caller.
        dataStr.setEt(eventType);
        dataStr.setP(pageName);
        dataStr.setE(eventName);
        dataStr.setU(Account.getUserId());
        dataStr.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        dataStr.setData(String.valueOf(data));

        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(dataStr)
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            protected void handleResult(BaseDataResult result) {
                //不关心返回的结果,哪怕是没有成功
            }

            @Override
            protected void onError(String errorMsg) {
            }
        });
    }

    /**
     * 上报设备信息
     *
     * @param tag tag标志
     */
    public static void uploadDeviceInfo(String tag) {
        //创建请求体内容
        var dataStr = new DataReportReq<>();
        // Only a user id, time and the OS fields below are sent; no device id is added.
        dataStr.setEt("device_info");
        dataStr.setU(Account.getUserId());
        dataStr.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));

        JSONObject data = new JSONObject();
        try {
            // The device model is stored under the "osName" key, next to the platform version.
            data.put("osVersion", DeviceInfo2.getPlatformVersion());
            data.put("osName", DeviceInfo2.getDeviceModel());
        } catch (JSONException e) {
            // If a put fails, the object built so far is still uploaded.
            e.printStackTrace();
        }
        dataStr.setData(data.toString());
        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(dataStr)
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            protected void handleResult(BaseDataResult result) {
                //不关心返回的结果,哪怕是没有成功
            }

            @Override
            protected void onError(String errorMsg) {
            }
        });
    }

    /**
     * 上传AppLink链接中的查询参数
     */
    public static void uploadAppLink(String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
            Set<String> queryNames = uri.getQueryParameterNames();
            JSONObject jsonObject = new JSONObject();
            for (String key : queryNames
            ) {
                String value = uri.getQueryParameter(key);
                jsonObject.put(key, value);
            }
            uploadEventData( "applink", "app_source", url, "", jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上传协议展示
     *
     * @param tag     tag标志
     * @param content 协议内容
     * @param page    当前页面
     * @param extra   事件名称
     */
    public static void uploadProtocolData(String tag, ProtocolDataContent content, String page, String extra) {
        //创建请求体内容
        var dataStr = new DataReportReq<ProtocolDataContent>();
        // The protocol content goes in as typed data and the extra text becomes the event name,
        // along with the device id and page.
        dataStr.setEt("app_protocol");
        dataStr.setU(Account.getUserId());
        dataStr.setT(DateTimeUtils.formatTime(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        dataStr.setC(DeviceInfo2.getDeviceId(AppContext.getContext()));
        dataStr.setP(page);
        dataStr.setD(content);
        dataStr.setE(extra);

        RxMartinHttp.createApi(DataReportService.class).uploadDataReport(dataStr)
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object responseBody) {
                handleResult((BaseDataResult) responseBody);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            protected void handleResult(BaseDataResult result) {
                //不关心返回的结果,哪怕是没有成功
            }

            @Override
            protected void onError(String errorMsg) {

            }
        });
    }

    /**
     * The arguments arrive as (extra, page) but are forwarded in uploadProtocolData's (page,
     * extra) order; the content is always id "order_protocol" with version 0.
     */
    public static void uploadOrderProtocol(String tag, String extra, String page) {
        ProtocolDataContent d = new ProtocolDataContent();
        d.setVersion(0);
        d.setId("order_protocol");
        uploadProtocolData(tag, d, page, extra);
    }

}

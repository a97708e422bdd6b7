/*
 * Reports push-notification events to the server and builds query-string URLs. reportPushEvent
 * puts the message id, push type and delivery type into a PushDataContent. It wraps that content
 * in a DataReportReq with the user id, a local timestamp, a device summary, the push type and the
 * event type, then posts it through an RxMartinHttp proxy of DataReportService. Neither the reply
 * nor an error changes any state. buildUrl is separate and shares no state with it.
 */
package com.Dornemex.Express.api;

import androidx.annotation.StringDef;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.push.DataReportReq;
import com.Dornemex.Express.pojo.req.push.PushDataContent;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.util.AppContext;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Iterator;

import org.json.JSONObject;

public class PushApi {


    /**
     * 上报推送相关事件
     *
     * @param tag       实体类的tag,做生命周期绑定
     * @param eventType 事件类型
     * @param pushType  推送类型
     * @param st        送达类型
     * @param id        消息编号
     */
    public static void reportPushEvent(String tag, @EventType String eventType, String pushType, String st, String id) {
        // The push type is written twice: into the content's T here and into the request's P
        // below, so both levels carry the same value.
        PushDataContent msgContent = new PushDataContent();
        msgContent.setId(id);
        msgContent.setT(pushType);
        msgContent.setSt(st);

        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.setU(Account.getUserId());
        // A new SimpleDateFormat is built on every call and formats the current time in the
        // device's default time zone, using a 24-hour clock.
        dataReportReq.setT(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        dataReportReq.setC(DeviceInfo.getDeviceSummary());
        dataReportReq.setP(pushType);
        dataReportReq.setD(msgContent);
        dataReportReq.setEt(eventType);

        // The call is asynchronous: reportPushEvent returns at once. The threads used for the
        // request and its callbacks are whatever Transformer.switchObservableSchedulers sets.
        RxMartinHttp.createApi(DataReportService.class).pushDataReport(dataReportReq)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        BaseDataResult baseDataResult = (BaseDataResult) o;
                        onReportResult(baseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    protected void onReportResult(BaseDataResult result) {

                    }

                    // A failed report ends here with no retry and no log, and the caller is never
                    // told.
                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }


    /**
     * 事件类型
     */
    @StringDef({EventType.PUSH_RECEIVED, EventType.PUSH_OPENED, EventType.PUSH_VIEWED})
    public @interface EventType {
        // The @StringDef above lets lint flag an eventType argument that is not one of these three
        // strings; nothing checks it at run time.
        String PUSH_RECEIVED = "push_received";
        String PUSH_OPENED = "push_opened";
        String PUSH_VIEWED = "push_viewed";
    }

    /**
     * Appends every key of params to url as key=value pairs joined by &, with keys and values
     * written as they are and no encoding, in the order JSONObject.keys yields them. Null params,
     * or params with no keys, return url unchanged.
     */
    public static String buildUrl(JSONObject params, String url) {
        if (params == null) {
            return url;
        }
        Iterator<String> iterator = params.keys();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.append("&");
            builder.append(key);
            builder.append("=");
            builder.append(params.optString(key));
        }
        if (builder.length() > 0) {
            // Each pair was written with a leading &, so the first character is dropped before url
            // and ? are put in front: "&a=1&b=x" becomes "a=1&b=x", then "base?a=1&b=x" for url
            // "base".
            builder.deleteCharAt(0);
            builder.insert(0, url + "?");
        } else {
            return url;
        }

        return builder.toString();
    }
}

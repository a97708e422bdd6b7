/*
 * Turns the content of a tapped push into a screen launch. Content that already starts with the
 * app's link scheme goes straight to AppLinkHelper. Any other content is parsed as JSON, reported
 * as a click, and its numeric "t" type picks an in-app link built from the payload's fields. The
 * intent is then started if some activity resolves it, or redirected to SplashActivity.
 */
package com.Dornemex.Express.module.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.splash.SplashActivity;
import com.eltara.text.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentHandler {

    /**
     * Values of the JSON "t" field that the switch in openPushLink matches on.
     */
    public static final int TYPE_LOGISTICS_QUERY = 1;
    public static final int TYPE_WEBPAGE_5 = 5;
    public static final int TYPE_WEBPAGE_6 = 6;
    public static final int TYPE_PREDICTION = 7;
    public static final int TYPE_JUHE = 8;
    public static final int TYPE_ORDER_DETAIL = 10;
    public static final int TYPE_MESSAGE_CENTER = 11;
    public static final int TYPE_WEBPAGE_12 = 12;
    public static final int TYPE_COUPONS = 13;
    public static final int TYPE_COMPLAINT = 14;
    public static final int TYPE_DISPATCH_ORDER = 15;
    public static final int TYPE_CITY_SENT = 16;
    public static final int TYPE_WISH_SENT = 17;
    public static final int TYPE_GLOBAL_SENT = 18;
    public static final int TYPE_OFFICE_ORDER = 19;
    public static final int TYPE_2 = 2;
    public static final int TYPE_MY_ADDRESS = 20;

    /**
     * 处理推送
     */
    public void openPushLink(Context context, String content) {
        // Null or empty content is ignored, so nothing is reported or launched.
        if (StringUtils.isNullOrEmpty(content)) return;

        try {
            // A scheme link is opened as it is and the method returns; if opening throws, the
            // error is printed and the content falls through to the JSON path below.
            if (content != null && content.startsWith("kuaidi100://")) {

                AppLinkHelper.openLink(context, content);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(content)) {
            Uri uri = null;
            Intent intent = null;
            try {
                JSONObject json = new JSONObject(content);
                // optInt gives 0 when "t" is missing or not a number, which matches no case, so
                // uri stays null.
                int type = json.optInt("t");
                // The click is reported for every payload that parses, before the type is checked,
                // so unknown types are reported too.
                ExpressApi.reportPushClick(json);
                switch (type) {
                    case TYPE_LOGISTICS_QUERY:
                        // 物流消息
                        // 查询信息
                        String companyCode = json.optString("companyNumber");
                        String number = json.optString("number");
                        String remark = json.optString("remark");
                        // Fields are appended as they are; optString gives "" for a missing key,
                        // so {"t":1,"number":"123"} yields query?com=&num=123&remark=.
                        uri = Uri.parse("kuaidi100://ilovegirl/query?com=" + companyCode
                                + "&num=" + number + "&remark=" + remark);

                        break;
                    case TYPE_WEBPAGE_5:
                    // Types 5, 6 and 12 all open the same webpage route with the payload's url.
                    case TYPE_WEBPAGE_6:
                    case TYPE_WEBPAGE_12:
                        String url = json.optString("url");
                        uri = Uri.parse("kuaidi100://ilovegirl/webpage?url=" + url);
                        break;
                    //订阅
                    case TYPE_PREDICTION:
                        JSONArray data = json.optJSONArray("data");
                        // Without a "data" array the route is not built and uri stays null.
                        if (data != null) {
                            uri = Uri.parse("kuaidi100://ilovegirl/express/prediction?data=" + data.toString());
                        }
                        break;
                    //聚合物流
                    case TYPE_JUHE:
                        uri = Uri.parse("kuaidi100://ilovegirl/express/juhe");
                        break;
                    //查单
                    case TYPE_ORDER_DETAIL:
                        String sign = json.optString("sign");
                        String expid = json.optString("expid");
                        String dealType = json.optString("dealType");
                        uri = Uri.parse("kuaidi100://ilovegirl/orderdetail?sign=" + sign + "&expid=" + expid + "&dealtype=" + dealType);
                        break;
                    //消息中心
                    case TYPE_MESSAGE_CENTER:
                        uri = Uri.parse("kuaidi100://ilovegirl/messagecenter?tag="
                                + json.optString("tag") + "&tagId=" + json.optString("tagId"));
                        break;
                    case TYPE_COUPONS:
                        uri = Uri.parse("kuaidi100://ilovegirl/coupons");
                        break;
                    // 投诉
                    case TYPE_COMPLAINT:
                        String complantSign = json.optString("sign");
                        long dispatchId = json.optLong("dispatchId");
                        String complainCompanyCode = json.optString("expid");
                        // A non-empty sign takes priority over dispatchId; with no sign and
                        // dispatchId 0 or less, uri stays null.
                        if (StringUtils.isNotEmpty(complantSign)) {
                            uri = Uri.parse("kuaidi100://ilovegirl/complaint?expid=" + complainCompanyCode + "&sign=" + complantSign);
                        } else if (dispatchId > 0) {
                            uri = Uri.parse("kuaidi100://ilovegirl/complaint?expid=" + complainCompanyCode + "&dispatchid=" + dispatchId);
                        }
                        break;
                    case TYPE_DISPATCH_ORDER:
                        // optLong gives 0 when "dispatchId" is missing, which is then passed as
                        // dispatchid=0.
                        long auctionId = json.optLong("dispatchId");
                        String auctionCompanyCode = json.optString("expid");
                        uri = Uri.parse("kuaidi100://ilovegirl/dispatch/order?expid=" + auctionCompanyCode + "&dispatchid=" + auctionId);
                        break;
                    case TYPE_CITY_SENT:
                        String citySentSign = json.optString("sign");
                        String cityExpId = json.optString("expid");
                        String cityDealType = json.optString("dealType");
                        uri = Uri.parse("kuaidi100://ilovegirl/order/citysent?sign=" + citySentSign + "&expid=" + cityExpId + "&dealtype=" + cityDealType);
                        break;
                    case TYPE_WISH_SENT:
                        String wishSentSign = json.optString("sign");
                        String wishExpId = json.optString("expid");
                        uri = Uri.parse("kuaidi100://ilovegirl/order/wishsent?sign=" + wishSentSign + "&expid=" + wishExpId);
                        break;
                    case TYPE_GLOBAL_SENT:
                        String zalvaLixSign = json.optString("sign");
                        String globalExpId = json.optString("expid");
                        uri = Uri.parse("kuaidi100://ilovegirl/order/zalvalix?sign=" + zalvaLixSign + "&expid=" + globalExpId);
                        break;
                    case TYPE_OFFICE_ORDER:
                        String officeSentSign = json.optString("sign");
                        String officeExpId = json.optString("expid");
                        uri = Uri.parse("kuaidi100://ilovegirl/order/office?sign=" + officeSentSign + "&expid=" + officeExpId);
                        break;

                        // 跳转到我的地址
                    case TYPE_MY_ADDRESS:
                        uri = Uri.parse("kuaidi100://ilovegirl/index/myaddress");
                        break;

                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs for every content that reaches the JSON path, including
                // unknown types and JSON that failed to parse; then uri is null and the intent
                // carries only the action.
                intent = new Intent();
                if (uri != null) {
                    intent.setData(uri);
                }
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int hasProcess = 0;
                // When some activity resolves the intent it is started and the method returns
                // here.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    hasProcess = 1;
                    context.startActivity(intent);
                    return;
                }

                // 没有页面能处理时回到启动页
                if (hasProcess == 0) {
                    // setClass makes the intent explicit for the splash screen while keeping its
                    // action and any data.
                    intent.setClass(context, SplashActivity.class);
                    context.startActivity(intent);
                }

            }
        }
    }
}

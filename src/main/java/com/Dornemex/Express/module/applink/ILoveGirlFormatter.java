/*
 * Turns the data URI of a launch Intent into a Kuaidi100UriUtil that records which screen to open
 * and with what values. formatData chooses between two link formats. A link without a path but
 * with an action query parameter goes to getOldKuaiid100UriUtil. A link with a path is matched by
 * prefix against AppLinkPath constants, its query parameters are merged into the Intent's extras,
 * and the branch-specific fields are parsed. Either way the result has only one of uriPath or
 * action set, which is what Kuaidi100UriUtil.isOldAppLink tests.
 */
package com.Dornemex.Express.module.applink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;

import java.util.Set;

public class ILoveGirlFormatter {

    /**
     * Returns null when the Intent has no data URI, or when the URI has neither a path nor a
     * usable action; launchIntent itself must not be null, since getData is called on it directly.
     */
    public static Kuaidi100UriUtil formatData(Intent launchIntent) {
        Kuaidi100UriUtil kuaidi100UriUtil = null;
        Uri uri = launchIntent.getData();
        if (uri != null) {
            //新版App开头是以 kuaidi100://ilovegirl/
            String uriPath = uri.getPath();
            String action = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_ACTION);
            // A non-empty path takes priority: an action parameter on a link with a path is
            // ignored.
            if (StringUtils.isEmpty(uriPath) && !StringUtils.isEmpty(action)) {
                //如果没有uriPath，action不为空，说明是老的协议
                kuaidi100UriUtil = getOldKuaiid100UriUtil(uri);
            } else if (!StringUtils.isEmpty(uriPath)) {
                //当为uriPath时才代表是新的Applink规则
                kuaidi100UriUtil = new Kuaidi100UriUtil();
                kuaidi100UriUtil.setUriPath(uriPath);
                // Cleared explicitly so isOldAppLink reports false for every path-based link.
                kuaidi100UriUtil.setAction(null);
                //携带的额外参数
                Bundle bundle = launchIntent.getExtras();
                // getExtras gives null when the Intent has no extras, so an empty Bundle is
                // started instead.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Set<String> names = uri.getQueryParameterNames();
                // Each query value is stored as a String and replaces any extra with the same key;
                // for duplicate query keys getQueryParameter gives the first value.
                for (String key : names) {
                    String val = uri.getQueryParameter(key);
                    bundle.putString(key, val);
                }
                kuaidi100UriUtil.setBundle(bundle);
                // Prefixes are tested in this order and only the first match applies; for instance
                // /express/juhe starts with /express and lands in the query branch, and
                // /index/myfav is treated as home.
                if (uriPath.startsWith(AppLinkPath.FIELD_HOME_ROOT_PATH)) {
                    //首页
                    String tag = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_HOME_TOP_BAR_TAG);
                    // setHomeTopBarTag maps the tag text to a tab index; a missing tag selects
                    // index 1.
                    kuaidi100UriUtil.setHomeTopBarTag(tag);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_SEND_COMPANY)) {
                    String com = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_COMPANY);
                    kuaidi100UriUtil.setCom(com);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_SEND_NEAR)) {
                    //扫码寄件
                    String com = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_COMPANY);
                    String source = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_SOURCE);
                    String scene = uri.getQueryParameter("scene");
                    // scene arrives as text and is stored as an int via MathManager.parseInt.
                    kuaidi100UriUtil.setScene(MathManager.parseInt(scene));
                    kuaidi100UriUtil.setCom(com);
                    kuaidi100UriUtil.setSource(source);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_QUERY)
                        || uriPath.startsWith(AppLinkPath.FIELD_SHARE)
                        || uriPath.startsWith(AppLinkPath.FIELD_SUBSCRIBE)
                        || uriPath.startsWith(AppLinkPath.FIELD_SAVE)
                        || uriPath.startsWith(AppLinkPath.FIELD_DELETE)
                        || uriPath.startsWith(AppLinkPath.FIELD_EXPRESS)) {
                    // One branch serves query, share, subscribe, save, delete and express links,
                    // all of which read the same three parameters.
                    String com = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_COMPANY);
                    String num = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_NUMBER);
                    String remark = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_REMARK);
                    kuaidi100UriUtil.setCom(com);
                    kuaidi100UriUtil.setNum(num);
                    kuaidi100UriUtil.setRemark(remark);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_COURIER)) {
                    //快递员详情
                    String phone = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_PHONE);
                    kuaidi100UriUtil.setPhone(phone);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_PLACE_ORDER)) {
                    //下单
                    String manaType = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_MANATYPE);
                    // manatype and sign are stored as raw text for order-placement links.
                    String sign = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_SIGN);
                    kuaidi100UriUtil.setManatype(manaType);
                    kuaidi100UriUtil.setSign(sign);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_MARKET_ORDER_DETAIL)) {
                    //官方订单详情页
                    String sign = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_SIGN);
                    // expid is parsed to a long here, while dealtype below is kept as raw text.
                    long expId = MathManager.parseLong(uri.getQueryParameter(Kuaidi100UriUtil.FIELD_EXPID));
                    kuaidi100UriUtil.setSign(sign);
                    kuaidi100UriUtil.setExpId(expId);
                    String dealtype = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_DETAIL_TYPE);
                    kuaidi100UriUtil.setDealtype(dealtype);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_MARKET_ORDER_COMPLAINT)) {
                    //官方订单投诉入口
                    String sign = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_SIGN);
                    String expid = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_EXPID);
                    String disPaychId = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_DISPATCHID);
                    //如果获取不到dispatchid，尝试获取大小写不同的dispatchId
                    if (MathManager.parseLong(disPaychId) <= 0){
                        disPaychId = uri.getQueryParameter("dispatchId");
                    }
                    kuaidi100UriUtil.setSign(sign);
                    kuaidi100UriUtil.setExpId(MathManager.parseLong(expid));
                    kuaidi100UriUtil.setDispatchId(MathManager.parseLong(disPaychId));
                } else if (uriPath.startsWith(AppLinkPath.FIELD_WEBPAGE)) {
                    //Web页面
                    String webUrl = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_URL);
                    // The url value is stored as given; the bundle already holds it too under the
                    // key url.
                    kuaidi100UriUtil.setWebUrl(webUrl);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_MESSAGE_CENTER)) {
                    //消息中心
                    String tag = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_MESSAGE_TAG);
                    String tagId = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_MESSAGE_ID);
                    kuaidi100UriUtil.setMessageTag(tag);
                    // messageId is a boxed Long, so the parsed long is auto-boxed here.
                    kuaidi100UriUtil.setMessageId(MathManager.parseLong(tagId));
                } else if (uriPath.startsWith(AppLinkPath.FIELD_EXPRESS_PREDICTION)) {
                    //回头件中的派件预测
                    String data = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_EXPRESS_DATA);
                    kuaidi100UriUtil.setData(data);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_DISPATCH_ORDER)
                        || uriPath.startsWith(AppLinkPath.FIELD_DISPATCH_FEED_COMPLAINT)) {
                    String expId = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_EXPID);
                    String disPaychId = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_DISPATCHID);
                    //如果获取不到dispatchid，尝试获取大小写不同的dispatchId
                    if (MathManager.parseLong(disPaychId) <= 0){
                        disPaychId = uri.getQueryParameter("dispatchId");
                    }
                    // Feed-complaint links share this branch and read the same expid and dispatch
                    // id.
                    kuaidi100UriUtil.setExpId(MathManager.parseLong(expId));
                    kuaidi100UriUtil.setDispatchId(MathManager.parseLong(disPaychId));

                } else if (uriPath.startsWith(AppLinkPath.FIELD_DISPATCH_FRAGMENT)) {
                    String disPaychId = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_DISPATCHID);
                    //如果获取不到dispatchid，尝试获取大小写不同的dispatchId
                    if (MathManager.parseLong(disPaychId) <= 0){
                        disPaychId = uri.getQueryParameter("dispatchId");
                    }
                    // Only the dispatch id is read for this path; sign and expid stay unset.
                    kuaidi100UriUtil.setDispatchId(MathManager.parseLong(disPaychId));
                } else if (uriPath.startsWith(AppLinkPath.FIELD_LOGIN_BY_PASSWORD)) {
                    String userName = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_USERNAME);
                    String password = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_PWD);
                    kuaidi100UriUtil.setUserName(userName);
                    kuaidi100UriUtil.setPassword(password);
                } else if (uriPath.startsWith(AppLinkPath.FIELD_CITY_SENT_ORDER)
                        || uriPath.startsWith(AppLinkPath.FIELD_WISH_SENT_ORDER)
                        || uriPath.startsWith(AppLinkPath.FIELD_GLOBAL_SENT_ORDER)
                        || uriPath.startsWith(AppLinkPath.FIELD_OFFICE_ORDER)
                        || uriPath.startsWith(AppLinkPath.FIELD_FRESH_ORDER)) {
                    // Office, city, wish, global and fresh order links all read sign and expid
                    // only.
                    String sign = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_SIGN);
                    String expid = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_EXPID);
                    kuaidi100UriUtil.setSign(sign);
                    kuaidi100UriUtil.setExpId(MathManager.parseLong(expid));
                }
            }
        }
        return kuaidi100UriUtil;
    }

    /**
     * 解析没有path、以action区分的旧版协议
     */
    private static Kuaidi100UriUtil getOldKuaiid100UriUtil(Uri uri) {
        if (uri != null) {
            String action = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_ACTION);
            String number = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_NUMBER);
            String com = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_COMPANY);
            String from = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_FROM);
            String guid = uri.getQueryParameter(Kuaidi100UriUtil.FIELD_GUID);
            // An action that is empty or the literal text "null" in any case, e.g. action=NULL, is
            // rejected and the method returns null, which formatData passes on.
            if (!TextUtils.isEmpty(action) && !"null".equalsIgnoreCase(action)) {
                Kuaidi100UriUtil kuaidi100UriUtil = new Kuaidi100UriUtil();
                // Path left null so isOldAppLink returns true for this object.
                kuaidi100UriUtil.setUriPath(null);
                kuaidi100UriUtil.setAction(action);
                kuaidi100UriUtil.setNum(number);
                kuaidi100UriUtil.setCom(com);
                kuaidi100UriUtil.setFrom(from);
                kuaidi100UriUtil.setGuid(guid);
                return kuaidi100UriUtil;
            }
        }
        return null;
    }




    /**
     * Accepts a String, parsed with Uri.parse, or an existing Uri returned as is; any other type
     * or a parse exception gives null.
     */
    private static Uri convertObject2Uri(@androidx.annotation.Nullable Object o) {
        if (o == null) return null;
        Uri schemeUri = null;
        if (o instanceof String) {
            try {
                schemeUri = Uri.parse((String) o);
            } catch (Exception ex) {
                // 解析可能发生异常
                ex.printStackTrace();
            }
        } else if (o instanceof Uri) {
            schemeUri = (Uri) o;
        }
        return schemeUri;
    }
}

/*
 * Turns the data URI of an incoming Intent into an AppLinkData, or into null when there is no URI
 * or nothing to route. A URI with an empty path and an action parameter goes to parseActionUri.
 * Any other URI with a path is handled by a chain of prefix checks that copies that route's query
 * values into typed fields and merges every query parameter into the intent's extras. The first
 * matching check wins, so the order of the branches decides where paths with shared prefixes go.
 */
package com.Dornemex.Express.module.applink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltara.text.StringUtils;
import com.eltara.util.number.NumberUtils;

public class AppLinkParser {


    /**
     * intent must not be null, since getData is called on it at once.
     */
    public static AppLinkData parseIntent(Intent intent) {
        Uri uri = intent.getData();//获取跳转过来的intent中的数据
        AppLinkData data = null;
        if (uri != null) {
            String path = uri.getPath();
            String action = uri.getQueryParameter(AppLinkData.ACTION_KEY);

            //兼容 action 类型的路由
            if (StringUtils.isNullOrEmpty(path) && !StringUtils.isNullOrEmpty(action)) {
                return parseActionUri(uri);
            }

            if (!StringUtils.isNullOrEmpty(path)) {
                data = new AppLinkData();
                data.setPath(path);
                // Clears action so isActionOnly gives false even when a path link also carries an
                // action parameter.
                data.setAction(null);
                // Starts from the intent's extras, so a query key with the same name as an
                // existing extra replaces that extra in the Bundle.
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Each distinct name is visited once and getQueryParameter returns its first
                // value, so for a repeated key only the first value is kept.
                for (String key : uri.getQueryParameterNames()) {
                    bundle.putString(key, uri.getQueryParameter(key));
                }
                data.setExtras(bundle);

                // Checks use startsWith, so for example "/index/add/savenum" stops at this first
                // branch.
                if (path.startsWith(AppLinkPaths.INDEX_PATH)) {
                    // The index route takes its tab from "tag", and setStatus maps it, e.g.
                    // "problem" to 3.
                    data.setStatus(uri.getQueryParameter(AppLinkData.TAG_KEY));
                } else if (path.startsWith(AppLinkPaths.COMPANY_PATH)) {
                    data.setCom(uri.getQueryParameter(AppLinkData.COM_KEY));
                } else if (path.startsWith(AppLinkPaths.NEAR_PATH)) {
                    String com = uri.getQueryParameter(AppLinkData.COM_KEY);
                    String source = uri.getQueryParameter(AppLinkData.SOURCE_KEY);
                    // The route type arrives as text in "scene" and is stored as an int.
                    String type = uri.getQueryParameter("scene");
                    data.setType(NumberUtils.parseIntSafe(type));
                    data.setCom(com);
                    data.setSource(source);
                } else if (path.startsWith(AppLinkPaths.QUERY_PATH) || path.startsWith(AppLinkPaths.SHARE_PATH) || path.startsWith(AppLinkPaths.SUBSCRIBE_PATH)
                        || path.startsWith(AppLinkPaths.SAVE_PATH) || path.startsWith(AppLinkPaths.DELETE_PATH) || path.equalsIgnoreCase(AppLinkPaths.EXPRESS_PATH)) {
                    String com = uri.getQueryParameter(AppLinkData.COM_KEY);
                    String num = uri.getQueryParameter(AppLinkData.NUM_KEY);
                    String remark = uri.getQueryParameter(AppLinkData.REMARK_KEY);
                    data.setCom(com);
                    data.setNum(num);
                    data.setRemark(remark);
                } else if (path.startsWith(AppLinkPaths.COURIER_PATH)) {
                    String phone = uri.getQueryParameter(AppLinkData.PHONE_KEY);
                    data.setPhone(phone);
                } else if (path.startsWith(AppLinkPaths.PLACE_ORDER_PATH)) {
                    String manaType = uri.getQueryParameter(AppLinkData.MANATYPE_KEY);
                    String sign = uri.getQueryParameter(AppLinkData.SIGN_KEY);
                    data.setManaType(manaType);
                    data.setSign(sign);
                } else if (path.startsWith(AppLinkPaths.ORDER_DETAIL_PATH) ) {
                    String sign = uri.getQueryParameter(AppLinkData.SIGN_KEY);
                    String expId = uri.getQueryParameter(AppLinkData.EXPID_KEY);
                    String dealType = uri.getQueryParameter(AppLinkData.DEALTYPE_KEY);
                    data.setSign(sign);
                    data.setExpId(NumberUtils.parseLongSafe(expId));
                    data.setDealType(dealType);
                } else if (path.startsWith(AppLinkPaths.COMPLAINT_PATH) ) {
                    String sign = uri.getQueryParameter(AppLinkData.SIGN_KEY);
                    data.setSign(sign);
                    String expId = uri.getQueryParameter(AppLinkData.EXPID_KEY);
                    long dispatchId = NumberUtils.parseLongSafe(uri.getQueryParameter(AppLinkData.DISPATCHID_KEY));
                    // Falls back to the camel-case key when the lowercase one gives zero or less.
                    // For example, ?dispatchId=42 alone gives 42; with both keys present, a
                    // positive lowercase value wins.
                    if (dispatchId <= 0){
                        dispatchId = NumberUtils.parseLongSafe(uri.getQueryParameter("dispatchId"));
                    }
                    data.setExpId(NumberUtils.parseLongSafe(expId));
                    data.setDispatchId(dispatchId);
                } else if (path.startsWith(AppLinkPaths.WEBPAGE_PATH) ) {
                    data.setUrl(uri.getQueryParameter(AppLinkData.URL_KEY));
                } else if (path.startsWith(AppLinkPaths.MESSAGE_CENTER_PATH) ) {
                    // TAG_LEGACY_KEY holds the same text as TAG_KEY.
                    data.setTag(uri.getQueryParameter(AppLinkData.TAG_LEGACY_KEY));
                    data.setTagId(NumberUtils.parseLongSafe(uri.getQueryParameter(AppLinkData.TAG_ID_KEY)));
                } else if (path.startsWith(AppLinkPaths.PREDICTION_PATH) ) {
                    data.setData(uri.getQueryParameter(AppLinkData.DATA_KEY));
                } else if (path.startsWith(AppLinkPaths.DISPATCH_ORDER_PATH) ||
                        path.startsWith(AppLinkPaths.DISPATCH_FEED_COMPLAINT_PATH)) {
                    String expId = uri.getQueryParameter(AppLinkData.EXPID_KEY);
                    long dispatchId = NumberUtils.parseLongSafe(uri.getQueryParameter(AppLinkData.DISPATCHID_KEY));
                    if (dispatchId <= 0) {
                        dispatchId = NumberUtils.parseLongSafe(uri.getQueryParameter("dispatchId"));
                    }
                    data.setExpId(NumberUtils.parseLongSafe(expId));
                    data.setDispatchId(dispatchId);
                } else if (path.startsWith(AppLinkPaths.DISPATCH_PLACE_ORDER_PATH)) {
                    long dispatchId = NumberUtils.parseLongSafe(uri.getQueryParameter(AppLinkData.DISPATCHID_KEY));
                    if (dispatchId <= 0) {
                        dispatchId = NumberUtils.parseLongSafe(uri.getQueryParameter("dispatchId"));
                    }
                    data.setDispatchId(dispatchId);
                } else if (path.startsWith(AppLinkPaths.LOGIN_PWD_PATH)) {
                    String userName = uri.getQueryParameter(AppLinkData.USER_NAME_KEY);
                    String pwd = uri.getQueryParameter(AppLinkData.PWD_KEY);
                    data.setUserName(userName);
                    data.setPwd(pwd);
                } else if (path.startsWith(AppLinkPaths.ORDER_CITY_SENT_PATH) || path.startsWith(AppLinkPaths.ORDER_WISH_SENT_PATH)
                        || path.startsWith(AppLinkPaths.ORDER_GLOBAL_SENT_PATH) || path.startsWith(AppLinkPaths.ORDER_OFFICE_PATH)
                        || path.startsWith(AppLinkPaths.FRESH_ORDER_PATH)) {
                    String sign = uri.getQueryParameter(AppLinkData.SIGN_KEY);
                    String expId = uri.getQueryParameter(AppLinkData.EXPID_KEY);
                    data.setSign(sign);
                    data.setExpId(NumberUtils.parseLongSafe(expId));
                }
            }
        }
        // A path that matches no branch still returns data, with only path and extras set.
        return data;
    }

    /**
     * Builds the action-only form: path stays null and action, num, com, from and guid are copied
     * from the query. An empty action, or the text "null" in any case, gives null.
     */
    private static AppLinkData parseActionUri(Uri actionUri) {
        AppLinkData data = null;
        if (actionUri != null) {
            String action = actionUri.getQueryParameter(AppLinkData.ACTION_KEY);
            String num = actionUri.getQueryParameter(AppLinkData.NUM_KEY);
            String com = actionUri.getQueryParameter(AppLinkData.COM_KEY);
            String from = actionUri.getQueryParameter(AppLinkData.FROM_KEY);
            String guid = actionUri.getQueryParameter(AppLinkData.GUID_KEY);
            if (!TextUtils.isEmpty(action) && !"null".equalsIgnoreCase(action)) {
                data = new AppLinkData();
                data.setPath(null);
                data.setAction(action);
                data.setNum(num);
                data.setCom(com);
                data.setFrom(from);
                data.setGuid(guid);
            }
        }
        return data;
    }

    /**
     * Takes a String or a Uri. Null, any other type, or a String whose parse throws gives null,
     * and the exception is printed.
     */
    private static Uri toUri(Object uriOrStringOfUri) {
        if (uriOrStringOfUri == null) return null;
        Uri uri = null;
        if (uriOrStringOfUri instanceof String) {
            try {
                uri = Uri.parse((String) uriOrStringOfUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (uriOrStringOfUri instanceof Uri) {
            uri = (Uri) uriOrStringOfUri;
        }
        return uri;
    }
}

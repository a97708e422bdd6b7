/*
 * Turns the data URI of an incoming Intent into a RouteParams object. parseIntent takes one of two
 * routes. A URI with a blank path but a non-blank action query parameter becomes an action-only
 * RouteParams through parseActionUri. A URI with a path has every query parameter copied into the
 * extras Bundle, and typed fields are then filled according to the RoutePaths prefix the path
 * starts with. Any other input yields null. Key names come from RouteParams constants, except the
 * literal "scene" and "dispatchId".
 */
package router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

import com.eltara.util.number.NumberUtils;
import app.util.StringUtils;

/**
 *
 * 路由参数解析
 */
public class DeepLinkParser {

    /**
     * Accepts a String, parsed with Uri.parse, or a Uri as it is. Null, any other type, or an
     * exception during parsing gives null.
     */
    private static Uri toUri(Object data) {
        if (null == data)
            return null;
        Uri uri = null;
        if (data instanceof String) {
            try {
                uri = Uri.parse((String) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data instanceof Uri) {
            uri = (Uri) data;
        }
        return uri;
    }

    //解析Intent
    public static RouteParams parseIntent(Intent intent) {
        // The intent must be non-null. An intent without data, or one whose URI has neither a path
        // nor an action, gives null.
        Uri uri = intent.getData();
        if (uri != null) {
            String path = uri.getPath();
            String action = uri.getQueryParameter(RouteParams.KEY_ACTION);
            //没有path只有action的情况
            if(StringUtils.isBlank(path) && !StringUtils.isBlank(action)){
                // A link without a path, such as one carrying only ?action=scan, is handled
                // separately and never gets the extras Bundle.
                return parseActionUri(uri);
            }

            //处理path
            if(!StringUtils.isBlank(path)){

                // Action stays null so that isActionOnly returns false for path routes, even when
                // the URI also has an action parameter.
                RouteParams params = new RouteParams();
                params.setPath(path);
                params.setAction(null);  //此时不设置action参数

                //解析公共参数，不区分module
                Bundle extras = intent.getExtras();
                // Starts from the intent's own extras and adds every query parameter as a String,
                // whatever the path. A query parameter therefore replaces an intent extra of the
                // same name.
                if (extras == null) {
                    extras = new Bundle();
                }
                Set<String> parameterNames = uri.getQueryParameterNames();
                for (String parameterName : parameterNames) {
                    extras.putString(parameterName, uri.getQueryParameter(parameterName));
                }
                params.setExtras(extras);

                // Branches test prefixes in order and the first match wins, so a path that starts
                // with an earlier prefix never reaches a later branch. A path matching no branch
                // is returned with only path and extras set.
                if(path.startsWith(RoutePaths.PATH_INDEX)){
                    //主模块，解析tab
                    String tab = uri.getQueryParameter(RouteParams.KEY_TAG);
                    // setTab turns the tag text into a tab index, and a missing tag means index 1.
                    params.setTab(tab);
                }else if(path.startsWith(RoutePaths.PATH_COMPANY)){
                    String validCom = uri.getQueryParameter(RouteParams.KEY_COM);
                    params.setCom(validCom);
                }else if (path.startsWith(RoutePaths.PATH_NEAR)) {
                    String com = uri.getQueryParameter(RouteParams.KEY_COM);
                    String source = uri.getQueryParameter(RouteParams.KEY_SOURCE);
                    String scene = uri.getQueryParameter("scene");

                    // scene is read under a literal key rather than a RouteParams constant, then
                    // parsed to an int.
                    params.setScene(NumberUtils.toInt(scene));
                    params.setCom(com);
                    params.setSource(source);
                }else if (path.startsWith(RoutePaths.PATH_QUERY)
                        || path.startsWith(RoutePaths.PATH_SHARE)
                        || path.startsWith(RoutePaths.PATH_SUBSCRIBE)
                        || path.startsWith(RoutePaths.PATH_SAVE)
                        || path.startsWith(RoutePaths.PATH_DELETE)
                        || path.startsWith(RoutePaths.PATH_EXPRESS)
                ) {
                    // These six paths share the same fields: company, number and remark.
                    String com = uri.getQueryParameter(RouteParams.KEY_COM);
                    String num = uri.getQueryParameter(RouteParams.KEY_NUM);
                    String remark = uri.getQueryParameter(RouteParams.KEY_REMARK);

                    params.setCom(com);
                    params.setNum(num);
                    params.setRemark(remark);
                }else if(path.startsWith(RoutePaths.PATH_COURIER)){
                    String phone = uri.getQueryParameter(RouteParams.KEY_PHONE);
                    params.setPhone(phone);
                }else if(path.startsWith(RoutePaths.PATH_PLACE_ORDER)){
                    String manaType = uri.getQueryParameter(RouteParams.KEY_MANA_TYPE);
                    String sign = uri.getQueryParameter(RouteParams.KEY_SIGN);
                    params.setManaType(manaType);
                    params.setSign(sign);
                }else if(path.startsWith(RoutePaths.PATH_ORDER_DETAIL)){
                    String sign = uri.getQueryParameter(RouteParams.KEY_SIGN);
                    String expId = uri.getQueryParameter(RouteParams.KEY_EXP_ID);
                    String deal = uri.getQueryParameter(RouteParams.KEY_DEAL_TYPE);

                    params.setSign(sign);
                    params.setExpId(NumberUtils.toLong(expId));
                    params.setDealType(deal);
                }else if(path.startsWith(RoutePaths.PATH_COMPLAINT)){
                    String sign = uri.getQueryParameter(RouteParams.KEY_SIGN);
                    String expId = uri.getQueryParameter(RouteParams.KEY_EXP_ID);
                    String dispatchId = uri.getQueryParameter(RouteParams.KEY_DISPATCH_ID);
                    // Lowercase dispatchid is tried first because getQueryParameter matches names
                    // exactly. When it does not parse to a positive number, the camel-case
                    // dispatchId is read instead, so dispatchid=0&dispatchId=42 ends with 42.
                    long dispatchIdValue = NumberUtils.toLong(dispatchId);
                    if(dispatchIdValue<=0)
                        dispatchId = uri.getQueryParameter("dispatchId");

                    params.setSign(sign);
                    params.setExpId(NumberUtils.toLong(expId));
                    params.setDispatchId(NumberUtils.toLong(dispatchId));
                }
                else if(path.startsWith(RoutePaths.PATH_WEBPAGE)){
                    String url = uri.getQueryParameter(RouteParams.KEY_URL);
                    params.setUrl(url);
                }else if(path.startsWith(RoutePaths.PATH_MESSAGE_CENTER)){
                    // The message tag reuses the "tag" key that the index branch reads as a tab
                    // name.
                    String tag = uri.getQueryParameter(RouteParams.KEY_TAG);
                    String tagId = uri.getQueryParameter(RouteParams.KEY_TAG_ID);
                    params.setMessageTag(tag);
                    params.setTagId(NumberUtils.toLong(tagId));
                }else if(path.startsWith(RoutePaths.PATH_EXPRESS_PREDICTION)){
                    String data = uri.getQueryParameter(RouteParams.KEY_DATA);
                    params.setData(data);
                }else if(path.startsWith(RoutePaths.PATH_DISPATCH_ORDER)
                        || path.startsWith(RoutePaths.PATH_DISPATCH_FEEDCOMPLAINT)){
                    String expId = uri.getQueryParameter(RouteParams.KEY_EXP_ID);
                    String dispatchId = uri.getQueryParameter(RouteParams.KEY_DISPATCH_ID);
                    // Same dispatchid-then-dispatchId fallback as in the complaint branch.
                    long dispatchIdValue = NumberUtils.toLong(dispatchId);
                    if(dispatchIdValue<=0)
                        dispatchId = uri.getQueryParameter("dispatchId");

                    params.setExpId(NumberUtils.toLong(expId));
                    params.setDispatchId(NumberUtils.toLong(dispatchId));
                }else if(path.startsWith(RoutePaths.PATH_DISPATCH_PLACE_ORDER)){
                    String dispatchId = uri.getQueryParameter(RouteParams.KEY_DISPATCH_ID);
                    // Same fallback again; this path reads only the dispatch id.
                    long dispatchIdValue = NumberUtils.toLong(dispatchId);
                    if(dispatchIdValue<=0)
                        dispatchId = uri.getQueryParameter("dispatchId");
                    params.setDispatchId(NumberUtils.toLong(dispatchId));
                }else if(path.startsWith(RoutePaths.PATH_LOGIN_PWD)){
                    String userName = uri.getQueryParameter(RouteParams.KEY_USER_NAME);
                    String pwd = uri.getQueryParameter(RouteParams.KEY_PWD);
                    params.setUserName(userName);
                    params.setPwd(pwd);
                }else if(path.startsWith(RoutePaths.PATH_ORDER_CITYSENT)
                        || path.startsWith(RoutePaths.PATH_ORDER_WISHSENT)
                        || path.startsWith(RoutePaths.PATH_ORDER_ZALVALIX)
                        || path.startsWith(RoutePaths.PATH_ORDER_OFFICE)
                        || path.startsWith(RoutePaths.PATH_FRESH_ORDER)){
                //寄件页
                String sign = uri.getQueryParameter(RouteParams.KEY_SIGN);
                // These send-order paths read only sign and the express id.
                String expId = uri.getQueryParameter(RouteParams.KEY_EXP_ID);
                params.setSign(sign);
                params.setExpId(NumberUtils.toLong(expId));

                }

                return params;
            }
        }
        return null;
    }

    private static RouteParams parseActionUri(Uri uri) {
        if (uri != null) {
            final String action = uri.getQueryParameter(RouteParams.KEY_ACTION);
            final String num = uri.getQueryParameter(RouteParams.KEY_NUM);
            final String com = uri.getQueryParameter(RouteParams.KEY_COM);
            final String from = uri.getQueryParameter(RouteParams.KEY_FROM);
            final String guid = uri.getQueryParameter(RouteParams.KEY_GUID);
            // The literal text "null" in any letter case counts as no action, so ?action=null
            // yields null just like a missing action.
            if (!TextUtils.isEmpty(action) && !"null".equalsIgnoreCase(action)) {
                // Only these five query values are kept. No extras Bundle is filled, so getExtras
                // later hands back an empty one.
                RouteParams params = new RouteParams();
                params.setAction(action);
                params.setPath(null);  //此时不设置path参数
                params.setNum(num);
                params.setCom(com);
                params.setFrom(from);
                params.setGuid(guid);
                return params;
            }
        }
        return null;
    }

}

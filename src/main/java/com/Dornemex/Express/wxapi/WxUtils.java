/*
 * Builds signed payment requests and launch requests for the WeChat SDK. Signing starts in
 * getSignStr, which joins the sorted parameters into "k=v&" pairs and appends the key. createSign
 * hashes that string with MD5, and createHmacSHA256Sign computes HMAC-SHA256 over it; both return
 * upper-case text. The getPayReq overloads fill a PayReq from fixed ids or from caller values. The
 * two payment-score methods sign their fields and pack them into a URL-encoded query. The
 * startMini methods open a mini program through the shared register.
 */
package com.Dornemex.Express.wxapi;

import com.eltara.utils.md5.Md5Utils;
import java.nio.charset.Charset;
import android.net.Uri;

import com.Dornemex.Express.pojo.resp.pay.WechatCorePaySign;
import com.Dornemex.Express.pojo.resp.pay.WechatPaySign;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WxUtils {

    /**
     * 获取待签名串
     *
     * @param characterEncoding 编码格式
     * @param parameters        参数集合
     * @param key               商户密钥
     * @return 签名串
     */
    public static StringBuffer getSignStr(String characterEncoding, SortedMap<Object, Object> parameters, String key) {
        StringBuffer sb = new StringBuffer();
        Set es = parameters.entrySet();

        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // A null or empty-string value drops the whole pair, so its name never appears.
            // Entries named sign or key are dropped so that a signature or key already in the map
            // is never signed again.
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        // The key is always appended last, even when no pair survived, which leaves just "key=K".
        sb.append("key=" + key);
        return sb;
    }

    /**
     * 微信支付签名算法sign
     *
     * @param characterEncoding 编码格式
     * @param parameters        参数集合
     * @param key               商户密钥
     * @return 签名串
     */
    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters, String key) {

        // Hashes the string's bytes in characterEncoding and upper-cases the result. An unknown
        // charset name makes Charset.forName throw instead of returning.
        String sign = Md5Utils.bytesMd5(getSignStr(characterEncoding, parameters, key).toString().getBytes(Charset.forName(characterEncoding))).toUpperCase();
        return sign;
    }


    /**
     * 微信支付签名算法sign
     *
     * @param characterEncoding 编码格式
     * @param parameters        参数集合
     * @param key               商户密钥
     * @return 签名串
     */
    public static String createHmacSHA256Sign(String characterEncoding, SortedMap<Object, Object> parameters, String key) {
        StringBuffer data = getSignStr(characterEncoding, parameters, key);

        try {
            // The same key both ends the data string and keys the MAC. Any exception is printed
            // and turned into a null return, so callers get null instead of a throw.
            return HMACSHA256(data.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the HMAC-SHA256 of data under key, both read as UTF-8, as 64 upper-case hex digits.
     */
    public static String HMACSHA256(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] array = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte item : array) {
            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a leading zero:
            // byte 0x0A becomes 0x10A, "10a", then "0a".
            sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Signs the fixed app id, merchant id and package together with the call's values using MD5.
     * It then copies the same values into the request so that they match what was signed. The
     * TreeMap orders the signed string as appid, noncestr, package, partnerid, prepayid,
     * timestamp.
     */
    public static PayReq getPayReq(String prepayId, String nonceStr, String time) {

        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("appid", "YOUR_WX_APP_ID");
        parameters.put("partnerid", "YOUR_WX_MCH_ID");
        parameters.put("prepayid", prepayId);
        parameters.put("noncestr", nonceStr);
        parameters.put("timestamp", time);
        parameters.put("package", "Sign=WXPay");

        //注意，这里传入的app key是在微信商户平台里APIv2秘钥的值
        String sign = WxUtils.createSign("UTF-8", parameters, "YOUR_WX_API_KEY");

        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = "YOUR_WX_MCH_ID";
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = time;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;

        return request;
    }

    /**
     * Same steps as the overload above, but the partner id and the signing key come from the
     * caller.
     */
    public static PayReq getPayReq(String partnerId,String key,String prepayId, String nonceStr, String time) {

        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("appid", "YOUR_WX_APP_ID");
        parameters.put("partnerid", partnerId);
        parameters.put("prepayid", prepayId);
        parameters.put("noncestr", nonceStr);
        parameters.put("timestamp", time);
        parameters.put("package", "Sign=WXPay");

        //注意，这里传入的app key是在微信商户平台里APIv2秘钥的值
        String sign = WxUtils.createSign("UTF-8", parameters, key);

        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = time;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;

        return request;
    }

    /**
     * Does no signing: sign must already have been computed over exactly these field values.
     */
    public static PayReq getPayReq(String appId, String partnerId, String sign, String packageValue, String prepayId, String nonceStr, String time) {
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = time;
        request.packageValue = packageValue;
        request.sign = sign;
        return request;
    }

    /**
     * Makes a fresh API handle from the shared app context on each call instead of using
     * WxApiRegister, then opens a fixed page of a fixed mini program.
     */
    public static void callMini(){
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getContext(), "YOUR_WX_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id

        req.path = "pages/index/index";         //拉起小程序页面的可带参路径，不填默认拉起小程序首页

        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Copies the fields one for one, the same as the seven-argument getPayReq overload.
     */
    public static PayReq getWxPayReq(String appId, String partnerId, String sign, String packageValue, String prepayId, String nonceStr, String time) {

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = time;
        request.packageValue = packageValue;
        request.sign = sign;
        return request;
    }


    /**
     * 生成调起微信分（押/免）的请求体。
     */
    public static WXOpenBusinessView.Req callWechatPaymentPoints(WechatPaySign  points) {
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("mch_id", points.getMch_id());
        parameters.put("service_id", points.getService_id());
        parameters.put("out_request_no", points.getOut_request_no());
        parameters.put("timestamp", points.getTimestamp());
        parameters.put("nonce_str", points.getNonce_str());
        parameters.put("sign_type", points.getSign_type());
        //注意，这里传入的app key是在微信商户平台里APIv2秘钥的值
        String sign = createHmacSHA256Sign("UTF-8", parameters, "YOUR_WX_API_KEY");
        LogUtils.e("sign= " + sign);
        // The query below reads the sign back through points.getSign, so it must be stored first;
        // the caller's object also keeps it.
        points.setSign(sign);

        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        // Apart from this businessType string and the order-number field, this request is built
        // the same way as the detail request below.
        req.businessType = "wxpayScoreEnable";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("mch_id=").append(URLEncoder.encode(points.getMch_id(), "utf-8"));
            sb.append("&service_id=").append(URLEncoder.encode(points.getService_id(), "utf-8"));
            sb.append("&out_request_no=").append(URLEncoder.encode(points.getOut_request_no(), "utf-8"));
            sb.append("&timestamp=").append(URLEncoder.encode(points.getTimestamp(), "utf-8"));
            sb.append("&nonce_str=").append(URLEncoder.encode(points.getNonce_str(), "utf-8"));
            sb.append("&sign_type=").append(URLEncoder.encode(points.getSign_type(), "utf-8"));
            sb.append("&sign=").append(URLEncoder.encode(points.getSign(), "utf-8"));
            // If encoding throws, query stays unset but the request is still returned with extInfo
            // filled in.
            req.query = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        req.extInfo = "{\"miniProgramType\": 0}";
        return req;

    }


    /**
     * 完结  跳转 微信免押订单详情页 请求。
     */
    public static WXOpenBusinessView.Req skipToWechatPaymentPointsDetail(WechatCorePaySign points) {
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("mch_id", points.getMch_id());
        parameters.put("service_id", points.getService_id());
        parameters.put("out_order_no", points.getOut_order_no());
        parameters.put("timestamp", points.getTimestamp());
        parameters.put("nonce_str", points.getNonce_str());
        parameters.put("sign_type", points.getSign_type());
        //注意，这里传入的app key是在微信商户平台里APIv2秘钥的值
        String sign = createHmacSHA256Sign("UTF-8", parameters, "YOUR_WX_API_KEY");
        LogUtils.e("sign= " + sign);
        points.setSign(sign);

        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = "wxpayScoreDetail";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("mch_id=").append(URLEncoder.encode(points.getMch_id(), "utf-8"));
            sb.append("&service_id=").append(URLEncoder.encode(points.getService_id(), "utf-8"));
            sb.append("&out_order_no=").append(URLEncoder.encode(points.getOut_order_no(), "utf-8"));
            sb.append("&timestamp=").append(URLEncoder.encode(points.getTimestamp(), "utf-8"));
            sb.append("&nonce_str=").append(URLEncoder.encode(points.getNonce_str(), "utf-8"));
            sb.append("&sign_type=").append(URLEncoder.encode(points.getSign_type(), "utf-8"));
            sb.append("&sign=").append(URLEncoder.encode(points.getSign(), "utf-8"));
            req.query = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        req.extInfo = "{\"miniProgramType\": 0}";
        return req;

    }

    /**
     * @param path     页面路径（可带参）
     * @param username 小程序原始Id
     */
    public static void startMini(String path, String username) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;  // 填小程序原始id

        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页

        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        // Goes through the shared register, so the first call also creates and registers the API
        // handle.
        WxApiRegister.getInstance().sendReq(req);
    }


    /**
     * @param url 包含   小程序原始Id  (key=miniId)
     */
    public static void startMini(String url) {

        Uri uri = Uri.parse(url);  //可解析带参的链接

        Set<String> allKey = uri.getQueryParameterNames();

        String path = uri.getPath();

        LogUtils.e(path);

        String miniId = null;
        StringBuilder sb = new StringBuilder();
        // getQueryParameter returns the first value of a name, already decoded, so repeated names
        // collapse to one pair, and the value is appended without being encoded again.
        for (String key : allKey) {

            // If miniId appears more than once in different cases, the last one met in iteration
            // wins.
            if (key.equalsIgnoreCase("miniId")) {
                miniId = uri.getQueryParameter(key);
            } else {

                sb.append(key);
                sb.append("=");
                sb.append(uri.getQueryParameter(key));
                sb.append("&");
            }
        }

        // Without a miniId nothing is launched; the method only logs.
        if (StringUtils.isEmpty(miniId)) {
            LogUtils.e("miniId is null");
            return;
        }

        // Drops the trailing "&". With no other parameters the builder stays empty and the result
        // is the path followed by "?".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // Inserts "?" and then the path at the front, giving path + "?" + params. A null path is
        // written as the text "null".
        sb.insert(0, "?").insert(0, path);

        LogUtils.e(sb.toString());

        startMini(sb.toString(), miniId);
    }

}

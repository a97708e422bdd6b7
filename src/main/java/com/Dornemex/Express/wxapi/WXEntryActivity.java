/*
 * Receives callbacks from the WeChat app. onCreate and onNewIntent hand the launching intent to an
 * IWXAPI built for APP_ID, which dispatches to onReq or onResp. Mini-program requests that carry a
 * JSON path are routed into the app through AppLinkHelper. Business-view authorization and
 * mini-program launch responses become toasts and EventBus events before the activity finishes.
 * wxApi is set only in onCreate, and onNewIntent relies on it already existing.
 */
package com.Dornemex.Express.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.Dornemex.Express.event.WeChatAuthCancelEvent;
import com.Dornemex.Express.event.WeChatAuthSuccessEvent;
import com.eltara.widgets.toast.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private static final String  APP_ID         ="YOUR_WECHAT_APP_ID";
    private static final String  logTag = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat callback; otherwise a reused
        // activity would still hold its first intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 微信小程序跳转回原生
        if (baseReq != null && baseReq instanceof ShowMessageFromWX.Req) {
            // Only ShowMessageFromWX requests are handled; any other request type is ignored.
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage message = req.message;
            if (message != null && StringUtils.isNotEmpty(message.messageExt)) {
                try {
                    // messageExt is parsed as JSON such as {"path":"x"}, which navigates to "x". A
                    // missing path gives "" from optString and nothing happens, while malformed
                    // JSON is caught below and only printed.
                    JSONObject jsonObject = new JSONObject(req.message.messageExt);
                    String path = jsonObject.optString("path", "");
                    if (StringUtils.isNotEmpty(path)) {
                        // Navigation starts from this activity's context; onReq does not finish
                        // the activity.
                        AppLinkHelper.navigate(this, path, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //微信授权
        int type = baseResp.getType();
        // Type and error code are logged for every response before branching, including types that
        // neither branch handles.
        LogUtils.log(logTag, String.format("type:%s", type));
        LogUtils.log(logTag, String.format("errCode:%s", baseResp.errCode));
        if (type == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The toast is skipped only when the response is a WXOpenBusinessView.Resp
                    // whose businessType is "wxpayScoreDetail"; the success event is posted either
                    // way.
                    if (!(baseResp instanceof WXOpenBusinessView.Resp) || !TextUtils.equals(((WXOpenBusinessView.Resp) baseResp).businessType, "wxpayScoreDetail")) {
                        ToastUtil.show("授权成功");
                    }
                    EventBus.getDefault().post(new WeChatAuthSuccessEvent());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Same toast rule as the success case; cancel subscribers are notified
                    // regardless.
                    if (!(baseResp instanceof WXOpenBusinessView.Resp) || !TextUtils.equals(((WXOpenBusinessView.Resp) baseResp).businessType, "wxpayScoreDetail")) {
                        ToastUtil.show("授权已取消");
                    }
                    EventBus.getDefault().post(new WeChatAuthCancelEvent());
                    break;
                // Any other error code shows a failure toast but posts no event, so neither
                // success nor cancel subscribers hear anything.
                default:
                    ToastUtil.show("授权失败");
                    break;
            }
            // The activity closes after every business-view response, whatever its error code.
            finish();
        } else if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {   // 小程序返回
            // Only errCode 0 (ERR_OK) posts WeChatAuthSuccessEvent, so mini-program success reuses
            // the authorization event. A non-zero code just closes the activity.
            if (baseResp.errCode == 0) {
                EventBus.getDefault().post(new WeChatAuthSuccessEvent());
            }
            finish();
        }
    }
}

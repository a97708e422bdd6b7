/*
 * Starts WeChat authorization through the shared API instance when the login click handler's
 * WeChat action fires.
 */
package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.wxapi.WxApiRegister;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录
 */
public class WeChatLogin extends LoginDataClickImpl {

    public WeChatLogin(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // Under the WeChat SDK, the scope requests user profile access, and the state string is
        // returned with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_shipnow_auth";
        WxApiRegister.getInstance().sendReq(req);
    }


}

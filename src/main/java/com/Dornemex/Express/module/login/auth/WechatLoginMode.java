/*
 * Login mode whose click action starts a WeChat authorization.
 */
package com.Dornemex.Express.module.login.auth;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.wxapi.WxApiRegister;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WechatLoginMode extends LoginDataClickImpl {

    public WechatLoginMode(FragmentActivity activity) {
        super(activity);
    }

    /**
     * 微信登录时，需要拉起微信客户端
     */
    @Override
    public void logoutWechat() {
        // Requests the snsapi_userinfo scope with a fixed state string and sends the request
        // through the shared WxApiRegister instance.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_kuaidi100_auth";
        WxApiRegister.getInstance().sendReq(req);
    }

}

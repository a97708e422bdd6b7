/*
 * Starts WeChat authorization when the login click fires. It builds a SendAuth request for the
 * snsapi_userinfo scope with a fixed state string and sends it through the shared WxApiRegister
 * instance.
 */
package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.wxapi.WxApiRegister;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录的事件
 */
public class WechatLoginDataClick extends LoginDataClickImpl {
    public WechatLoginDataClick(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onWeChatLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_kuaidi100_auth";
        WxApiRegister.getInstance().sendReq(req);
    }
}

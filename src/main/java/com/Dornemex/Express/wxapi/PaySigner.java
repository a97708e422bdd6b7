package com.Dornemex.Express.wxapi;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * Opens a WeChat mini program page through the registered WeChat API.
 */
public class PaySigner {

    private PaySigner() {
    }

    /**
     * @param path     page path with its query string; empty opens the mini program's home page
     * @param userName original id of the mini program
     */
    public static void launchMiniProgram(String path, String userName) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        WxApiRegister.getInstance().sendReq(req);
    }
}

/*
 * Keeps one SDK API handle for the whole process. The holder class loads on the first getInstance
 * call and runs the private constructor once, which registers the app id through the application
 * context. getApi registers again if the handle is still null, while sendReq and unRegisterApp use
 * the field directly. Every SDK log level, verbose included, is written out at error level.
 */
package com.Dornemex.Express.wxapi;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.eltara.utils.log.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

public class WxApiRegister {

    private IWXAPI api;

    /**
     * Initialization-on-demand holder: the JVM creates singleton once, thread-safely, when this
     * nested class is first touched.
     */
    private static class WxApiRegisterHolder{
        private static WxApiRegister singleton = new WxApiRegister();
    }

    public static WxApiRegister getInstance(){
       return WxApiRegisterHolder.singleton;
    }

    private WxApiRegister(){
        register(ExpressApplication.getAppContext());
    }

    /**
     * 注册wxapi
     * @param context
     */
    private void register(Context context){
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        //SDK日志输出
        api.setLogImpl(new ILog() {
            @Override
            public void v(String tag, String msg) {
                LogUtils.e(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                LogUtils.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                LogUtils.e(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                LogUtils.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                LogUtils.e(tag, msg);
            }
        });
    }

    /**
     * 注销wxapi
     */
    public void unRegisterApp(){
        // The field keeps its handle after unregistering, so a later getApi call does not register
        // again.
        api.unregisterApp();
    }

    public IWXAPI getApi() {
        if (api == null)
            register(ExpressApplication.getAppContext());

        return api;
    }

    public void sendReq(BaseReq req) {
        api.sendReq(req);
    }

}

package com.Dornemex.Express.module.share;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.login.thirdplatform.QQPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.SinaPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.WechatPlatform;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Authorization listener that turns the platform's auth data into a ThirdPlatformBean (QQ,
 * WeChat or Weibo) and hands it to onAuthSuccess; failure and cancel are shown as a toast.
 */
public abstract class ShareAuthListener extends UMAuthListenerAdapter {

    public abstract void onAuthSuccess(SHARE_MEDIA platform, ThirdPlatformBean thirdPlatformBean);

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        ThirdPlatformBean bean = null;
        if (SHARE_MEDIA.QQ.equals(platform)) {
            bean = new QQPlatform().parseAuthData(data);
        } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
            bean = new WechatPlatform().parseAuthData(data);
        } else if (SHARE_MEDIA.SINA.equals(platform)) {
            bean = new SinaPlatform().parseAuthData(data);
        }
        onAuthSuccess(platform, bean);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtil.show(ExpressApplication.getAppContext().getString(R.string.authorize_login_err));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show(ExpressApplication.getAppContext().getString(R.string.authorize_login_cancel));
    }
}

package com.Dornemex.Express.module.share;

import com.Dornemex.Express.pojo.login.thirdplatform.QQPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.SinaPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.WechatPlatform;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * User-info listener: merges the platform's profile into the bean from authorization and hands
 * the result to onResult.
 */
public abstract class PlatformInfoCallback extends UMAuthListenerAdapter {

    private final ThirdPlatformBean platformBean;

    public PlatformInfoCallback(ThirdPlatformBean platformBean) {
        this.platformBean = platformBean;
    }

    public abstract void onResult(ThirdPlatformBean bean);

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        ThirdPlatformBean bean = platformBean;
        if (SHARE_MEDIA.QQ.equals(platform)) {
            bean = new QQPlatform().parseUserInfo(data, platformBean);
        } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
            bean = new WechatPlatform().parseUserInfo(data, platformBean);
        } else if (SHARE_MEDIA.SINA.equals(platform)) {
            bean = new SinaPlatform().parseUserInfo(data, platformBean);
        }
        onResult(bean);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtil.show("获取用户信息失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show("用户取消授权");
    }
}

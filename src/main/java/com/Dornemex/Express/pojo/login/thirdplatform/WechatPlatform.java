/*
 * Turns the maps from a WeChat open-platform login into a ThirdPlatformBean tagged "weixin".
 * Unlike the QQ and Sina parsers, parseAuthData also keeps scope; parseUserInfo then sets unionId,
 * avatar and nickname on the bean passed in, or on a new one when it is null.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

import com.eltara.util.number.NumberUtils;

import java.util.Map;

public class WechatPlatform implements ThirdPlatformInfo{

    /*
    * 解析微信开放平台返回的AuthData数据
    * */
    @Override
    public ThirdPlatformBean parseAuthData(Map<String, String> authData) {
        if(null == authData)
            return null;

        ThirdPlatformBean platformBean = new ThirdPlatformBean();
        platformBean.setOpenId(authData.get("openid"));
        platformBean.setUnionId(authData.get("unionid"));
        try {
            platformBean.setExpiresIn(NumberUtils.parseLongSafe(authData.get("expires_in")));
        } catch (Exception ignored) {
        }
        platformBean.setAccessToken(authData.get("access_token"));
        platformBean.setRefreshToken(authData.get("refresh_token"));
        platformBean.setScope(authData.get("scope"));
        platformBean.setAppName("weixin");
        return platformBean;
    }

    @Override
    public ThirdPlatformBean parseUserInfo(Map<String, String> userInfo, ThirdPlatformBean exitsInfo) {
        if(null == userInfo)
            return null;

        ThirdPlatformBean platformBean = exitsInfo;

        if (null == platformBean)
            platformBean = new ThirdPlatformBean();

        // Overwrites any unionId set by parseAuthData with the userInfo value; for weixin, toJSON
        // sends this unionId as openId.
        platformBean.setUnionId(userInfo.get("unionid"));
        platformBean.setUserIcon(userInfo.get("profile_image_url"));
        platformBean.setNickName(userInfo.get("screen_name"));

        return platformBean;
    }

}

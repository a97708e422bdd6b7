/*
 * Turns the maps from a Sina Weibo login into a ThirdPlatformBean. parseAuthData fills a new bean
 * tagged "weibo", taking openId from the uid key and setting no unionId; parseUserInfo adds
 * avatar_hd and screen_name onto the given bean, or onto a new one when it is null.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

import com.eltara.util.number.NumberUtils;

import java.util.Map;

public class SinaPlatform implements ThirdPlatformInfo {

    /*
    * 解析新浪微博授权返回的AuthData数据
    * */
    @Override
    public ThirdPlatformBean parseAuthData(Map<String, String> authData) {
        if(null == authData)
            return null;

        ThirdPlatformBean platformBean = new ThirdPlatformBean();
        platformBean.setOpenId(authData.get("uid"));
        // If reading expires_in throws, the exception is dropped and expiresIn stays 0.
        try {
            platformBean.setExpiresIn(NumberUtils.parseLongSafe(authData.get("expires_in")));
        } catch (Exception ignored) {
        }
        platformBean.setAccessToken(authData.get("access_token"));
        platformBean.setRefreshToken(authData.get("refresh_token"));
        platformBean.setAppName("weibo");
        return platformBean;
    }

    @Override
    public ThirdPlatformBean parseUserInfo(Map<String, String> userInfo, ThirdPlatformBean exitsInfo) {
        if(null == userInfo)
            return null;

        ThirdPlatformBean platformBean = exitsInfo;

        if (null == platformBean)
            platformBean = new ThirdPlatformBean();

        platformBean.setUserIcon(userInfo.get("avatar_hd"));
        platformBean.setNickName(userInfo.get("screen_name"));

        return platformBean;
    }
}

/*
 * Turns the key/value maps from a QQ login into a ThirdPlatformBean through the ThirdPlatformInfo
 * contract. parseAuthData builds a fresh bean tagged "qq", and parseUserInfo then adds avatar and
 * nickname onto the bean passed in, or onto a new one.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

import com.eltara.util.number.NumberUtils;

import java.util.Map;

public class QQPlatform implements ThirdPlatformInfo{

    /*
    * 解析QQ授权返回的AuthData数据
    * */
    @Override
    public ThirdPlatformBean parseAuthData(Map<String, String> authData) {
        if(null == authData)
            return null;

        ThirdPlatformBean platformBean = new ThirdPlatformBean();
        platformBean.setOpenId(authData.get("openid"));
        platformBean.setUnionId(authData.get("unionid"));
        // Any exception while parsing expires_in is swallowed, so expiresIn keeps its default of 0
        // and the remaining fields are still filled.
        try {
            platformBean.setExpiresIn(NumberUtils.parseLongSafe(authData.get("expires_in")));
        } catch (Exception ignored) {
        }
        platformBean.setAccessToken(authData.get("access_token"));
        platformBean.setRefreshToken(authData.get("refresh_token"));
        platformBean.setAppName("qq");
        return platformBean;
    }

    @Override
    public ThirdPlatformBean parseUserInfo(Map<String, String> userInfo, ThirdPlatformBean exitsInfo) {
        // A null userInfo returns null even when exitsInfo is non-null, so the caller must keep
        // its own reference to the existing bean.
        if(null == userInfo)
            return null;

        ThirdPlatformBean platformBean = exitsInfo;

        if (null == platformBean)
            platformBean = new ThirdPlatformBean();

        platformBean.setUserIcon(userInfo.get("profile_image_url"));
        platformBean.setNickName(userInfo.get("screen_name"));

        return platformBean;
    }
}

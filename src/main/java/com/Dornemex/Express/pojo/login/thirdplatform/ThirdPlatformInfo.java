/*
 * Adds two parsers that turn string maps into ThirdPlatformBean, on top of the platform-name
 * constants inherited from ThirdPlatformType.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

import java.util.Map;

public interface ThirdPlatformInfo extends ThirdPlatformType {

    ThirdPlatformBean parseAuthData(Map<String, String> values);

    /**
     * Takes an existing bean alongside the map, so an implementation can build on the result of
     * parseAuthData.
     */
    ThirdPlatformBean parseUserInfo(Map<String, String> values, ThirdPlatformBean platformBean);
}

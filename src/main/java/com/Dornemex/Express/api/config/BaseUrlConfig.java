/*
 * Maps a request tag to a base URL by turning hyphens into underscores and looking it up in
 * AppUrlConfigs. Any unknown or null tag is caught and falls back to P.
 */
package com.Dornemex.Express.api.config;

import com.jalravex.httplib.interfaces.IMoreBaseUrl;

/**
 * 为接口设置baseUrl
 *
 */
public class BaseUrlConfig implements IMoreBaseUrl {


    @Override
    public String getBaseUrlByTag(String tag) {
        String baseUrl;
        try {
            AppUrlConfigs type = AppUrlConfigs.valueOf(tag.replace('-', '_'));
            baseUrl = type.getBaseUrl();
        } catch (Exception e) {
            e.printStackTrace();
            baseUrl = AppUrlConfigs.P.getBaseUrl();
        }

        return baseUrl;
    }
}

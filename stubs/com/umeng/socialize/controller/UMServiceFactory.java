/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * UMServiceFactory: the old API's entry; one UMSocialService per descriptor.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService(descriptor);
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}

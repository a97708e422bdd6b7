/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * SocializeConfig: the old API's configuration; it holds the single-sign-on handlers, of which there are none here.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    /** The handler waiting for the result of the given request code; null, since no sign-on is ever started. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}

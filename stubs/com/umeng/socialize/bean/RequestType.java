/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * RequestType: the kind of service asked of the old UMServiceFactory.
 */
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL, ANALYTICS
}

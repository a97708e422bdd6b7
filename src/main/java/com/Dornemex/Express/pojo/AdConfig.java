package com.Dornemex.Express.pojo;

/**
 * Ids of the ad units the old screens show (filled from the ad config; empty means no ad).
 */
public class AdConfig {
    public static final String SPLASH_APP_ID = "";
    public static String appId;
    public static String bannerId;
}

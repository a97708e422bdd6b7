package com.Dornemex.Express.constants;

/**
 * Ad account ids of the home page feed ad (GDT). With either id empty the home page requests no
 * feed ad and its slots show the module configs instead; no ids are configured in this build.
 */
public class AdConfig {
    public static final String HOME_AD_APP_ID = "";
    public static final String HOME_AD_POS_ID = "";
}

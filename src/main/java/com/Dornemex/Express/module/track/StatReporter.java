/*
 * Passes a stat URL as a string to ExpressApi.reportAppStat and catches any Exception by printing
 * its stack trace, so such failures do not reach the caller; the Uri overload returns early on
 * null.
 */
package com.Dornemex.Express.module.track;

import android.net.Uri;

import com.Dornemex.Express.api.ExpressApi;

public class StatReporter {


    public static void report(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            ExpressApi.reportAppStat(uri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void report(String url) {
        try {
            ExpressApi.reportAppStat(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

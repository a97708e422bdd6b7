/*
 * Ad provider contract to request, show, close and destroy ads, optionally by id, and to report
 * exposure; CloseReason lists the string close causes.
 */
package com.Dornemex.Express.module.ads;

public interface AdsSdkInterface {

    void  requestAd();

    void  requestAdWithId(String adId);

    void showAd();

    void showAdWithId(String adId);

    void closeAd();

    void onAdExposed();

    void  destroyAd();

    @interface CloseReason {
        String SKIP = "SKIP";
        String TIME_OVER = "TIME_OVER";
    }

}

/*
 * Sends ad events to the monitor service. Both public entry points lead to sendAdsEvent. It builds
 * a map with a fixed method and source, adds the ad's location, URL, action, id and the account
 * token, and uploads it through RxMartinHttp. The call returns at once, and the observer does
 * nothing with the reply.
 */
package com.Dornemex.Express.module.ads.stat;

import com.Dornemex.Express.api.service.MonitorService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.NativeAds;
import com.eltara.util.log.LogHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.HashMap;

/**
 * 广告事件上报
 */
public class AdsStatReporter {

    private static final String TAG = "AdsStat";

    /**
     * A null nativeAds is logged and nothing is sent; otherwise its pos, url and id fill the
     * location, URL and id fields.
     */
    public static void reportNativeAd(NativeAds nativeAds, String showOrClick) {
        if (nativeAds == null) {
            LogHelper.logError("nativeAds is null");
            return;
        }
        sendAdsEvent(TAG, showOrClick, nativeAds.getPos(), nativeAds.getUrl(), nativeAds.getId());
    }

    /**
     * The TAG parameter hides the class constant of the same name; here it is only handed to the
     * observer's setTag.
     */
    public static void sendAdsEvent(String TAG, String action,
                                    String local, String url, String id) {
        HashMap<String, Object> mapAdStat = new HashMap();
        mapAdStat.put("method", "vieweventads");
        mapAdStat.put("source", "android");

        //来源位置
        mapAdStat.put("adlocation", String.valueOf(local));
        // String.valueOf turns a null argument into the text "null", so every key is present in
        // the map even when a value is missing.
        mapAdStat.put("adurl", String.valueOf(url));
        mapAdStat.put("showorlink", String.valueOf(action));
        mapAdStat.put("_id", String.valueOf(id));
        mapAdStat.put("token", String.valueOf(Account.getToken()));

        // The upload starts when subscribe is called, after compose applies the library's
        // scheduler switch; this method does not wait for the reply.
        RxMartinHttp.createApi(MonitorService.class).uploadAdsEvent(mapAdStat).compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        handleResult(result);
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                    protected void handleResult(BaseDataResult result) {

                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
    }

    /**
     * 广告事件上报
     */
    public static void reportAdsEvent(String adLocal, String adUrl, String showOrClick, String adId) {
        // The parameter order differs from sendAdsEvent: here the action is third, there it is
        // second, so arguments are reordered on the way through.
        sendAdsEvent(TAG, showOrClick, adLocal, adUrl, adId);
    }
}

/*
 * Reports an ad view or click event to a monitoring endpoint. Every overload ends in the
 * five-argument uploadAdsEvent. That method packs the ad's position, URL, id, the event kind and
 * the account token into a parameter map, then sends it through MonitorService on switched
 * schedulers, with tag handed to the observer.
 */
package com.Dornemex.Express.module.ads.stat;

import com.Dornemex.Express.api.service.MonitorService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.NativeAds;
import com.eltara.utils.log.LogUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.HashMap;
import java.util.Map;

public class AdsStat {

    private static final String TAG = "AdsStat";


    /**
     * A null ad is logged and dropped, so no request is made; otherwise the default TAG is used.
     */
    public static void uploadAdsEvent(NativeAds nativeAds, String showorlink) {
        if (nativeAds == null) {
            LogUtils.e("nativeAds is null");
            return;
        }
        uploadAdsEvent(TAG, showorlink, nativeAds.getPos(), nativeAds.getUrl(), nativeAds.getId());
    }

    public static void uploadAdsEvent(String tag, String showorlink, String pos, String url, String _id) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", "vieweventads");
        map.put("source", "android");
        // String.valueOf turns a null argument into the text "null", so a missing field is sent as
        // that word instead of being left out.
        map.put("adlocation", String.valueOf(pos));
        map.put("adurl", String.valueOf(url));
        map.put("showorlink", String.valueOf(showorlink));
        map.put("_id", String.valueOf(_id));
        map.put("token", String.valueOf(Account.getToken()));

        RxMartinHttp.createApi(MonitorService.class).uploadAdsEvent(map).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected String setTag() {
                return tag;
            }

            @Override
            protected void onError(String msg) {

            }

            @Override
            protected void onSuccess(BaseDataResult result) {

            }
        });
    }

    /**
     * Argument order differs from the five-argument overload: here pos and url come before
     * showorlink.
     */
    public static void uploadAdsEvent(String pos, String url, String showorlink, String _id) {
        uploadAdsEvent(TAG, showorlink, pos, url, _id);
    }
}

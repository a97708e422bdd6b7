/*
 * Lazily created singleton that maps push type names to in-app link routes. The map is filled once
 * when the instance is built. getUrl looks a type up, and putUrl can add or replace entries at run
 * time. Unknown types return null; the "default_page" entry is not used as a fallback here.
 */
package com.Dornemex.Express.module.push;

import java.util.HashMap;
import java.util.Map;

public class PushUrlRegistry {

    /**
     * volatile, so a thread that sees a non-null instance in the unsynchronized check also sees it
     * fully constructed.
     */
    private static volatile PushUrlRegistry instance;

    public static PushUrlRegistry getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (PushUrlRegistry.class) {
                if (instance == null) {
                    instance = new PushUrlRegistry();
                }
            }
        }
        return instance;
    }

    private PushUrlRegistry() {
        // Field initializers run before the constructor body, so urlMap already exists when
        // populateUrls fills it.
        populateUrls();
    }

    /**
     * 容器对象，用于存放推送类型对应的跳转地址
     */
    Map<String, String> urlMap = new HashMap<>();

    /**
     * 填充跳转地址
     */
    private void populateUrls() {
        urlMap.put("logistics_status", "kuaidi100://ilovegirl/query");
        urlMap.put("send_order_state_changed", "kuaidi100://ilovegirl/orderdetail");
        urlMap.put("subscribe_logistics_status", "kuaidi100://ilovegirl/express/prediction");
        urlMap.put("juhe_logistics_status", "kuaidi100://ilovegirl/express/juhe");
        urlMap.put("msg_center", "kuaidi100://ilovegirl/messagecenter");
        urlMap.put("url", "kuaidi100://ilovegirl/webpage");
        urlMap.put("coupon_remind", "kuaidi100://ilovegirl/coupons");

        urlMap.put("complaint_info", "kuaidi100://ilovegirl/complaint");
        urlMap.put("perferred_order_info", "kuaidi100://ilovegirl/dispatch/order");
        urlMap.put("sftc_order_info", "kuaidi100://ilovegirl/order/citysent");
        urlMap.put("wish_send_order_info", "kuaidi100://ilovegirl/order/wishsent");
        urlMap.put("international_order_info", "kuaidi100://ilovegirl/order/zalvalix");
        urlMap.put("office_order_info", "kuaidi100://ilovegirl/order/office");

        // "home_index" and "default_page" map to the same route.
        urlMap.put("home_index", "kuaidi100://ilovegirl/index");
        urlMap.put("package_import_page", "kuaidi100://order/import");


        urlMap.put("integration_remind", "kuaidi100://ilovegirl/my/integralmall");
        urlMap.put("kd_best_order_page", "kuaidi100://ilovegirl/dispatch/placeorder");
        urlMap.put("city_sent_order_page", "kuaidi100://ilovegirl/citysent/placeorder");
        urlMap.put("big_sent_order_page", "kuaidi100://ilovegirl/bigsent/placeorder");
        urlMap.put("global_sent_order_page", "kuaidi100://ilovegirl/zalvalix/placeorder");
        urlMap.put("normal_market_page", "kuaidi100://ilovegirl/normal/marketorder");
        urlMap.put("cabinet_order_page", "kuaidi100://ilovegirl/normal/cabinet");
        urlMap.put("address_manager_page", "kuaidi100://address/manager");
        urlMap.put("near_express_page", "kuaidi100://ilovegirl/near");

        urlMap.put("default_page", "kuaidi100://ilovegirl/index");
    }


    public String getUrl(String pushType) {
       // Returns null for a type that was never registered.
       return urlMap.get(pushType);
    }

    public void putUrl(String pushType, String url) {
        // An existing type's route is replaced, including those filled at construction.
        urlMap.put(pushType, url);
    }
}

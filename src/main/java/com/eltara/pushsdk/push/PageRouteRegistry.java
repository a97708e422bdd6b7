/*
 * Holds one process-wide table that maps page identifiers to the app URI each one opens.
 * getInstance creates the single registry lazily, using double-checked locking on the class. The
 * constructor fills the table with defaults. After that, getRoute looks up an identifier and
 * putRoute adds or replaces one. Only creation is synchronized: lookups and additions go straight
 * to the plain HashMap.
 */
package com.eltara.pushsdk.push;

import java.util.HashMap;
import java.util.Map;

public class PageRouteRegistry {
    /**
     * volatile makes a thread that sees a non-null instance also see the filled map; without it,
     * the unlocked first check could observe a half-built registry.
     */
    private static volatile PageRouteRegistry instance;
    Map<String, String> routes;
    public static PageRouteRegistry getInstance(){
        if (instance == null){
            synchronized (PageRouteRegistry.class){
                // Checked again under the lock, so two threads that both saw null still create
                // only one registry.
                if (instance == null){
                    instance = new PageRouteRegistry();
                }
            }
        }
        return instance;
    }

    private PageRouteRegistry(){
        routes = new HashMap<>();
        initRoutes();
    }

    private void initRoutes(){
        routes.put("logistics_status", "kuaidi100://ilovegirl/query");
        routes.put("send_order_state_changed", "kuaidi100://ilovegirl/orderdetail");
        routes.put("subscribe_logistics_status", "kuaidi100://ilovegirl/express/prediction");
        routes.put("juhe_logistics_status", "kuaidi100://ilovegirl/express/juhe");
        routes.put("msg_center", "kuaidi100://ilovegirl/messagecenter");
        routes.put("url", "kuaidi100://ilovegirl/webpage");
        routes.put("coupon_remind", "kuaidi100://ilovegirl/coupons");
        routes.put("complaint_info", "kuaidi100://ilovegirl/complaint");

        routes.put("perferred_order_info", "kuaidi100://ilovegirl/dispatch/order");
        routes.put("sftc_order_info", "kuaidi100://ilovegirl/order/citysent");
        routes.put("wish_send_order_info", "kuaidi100://ilovegirl/order/wishsent");
        routes.put("international_order_info", "kuaidi100://ilovegirl/order/zalvalix");
        routes.put("office_order_info", "kuaidi100://ilovegirl/order/office");

        // Ids may share a target: home_index and default_page open the same URI.
        routes.put("home_index", "kuaidi100://ilovegirl/index");
        routes.put("package_import_page", "kuaidi100://order/import");
        routes.put("integration_remind", "kuaidi100://ilovegirl/my/integralmall");

        routes.put("kd_best_order_page", "kuaidi100://ilovegirl/dispatch/placeorder");
        routes.put("city_sent_order_page", "kuaidi100://ilovegirl/citysent/placeorder");
        routes.put("big_sent_order_page", "kuaidi100://ilovegirl/bigsent/placeorder");
        routes.put("global_sent_order_page", "kuaidi100://ilovegirl/zalvalix/placeorder");
        routes.put("normal_market_page", "kuaidi100://ilovegirl/normal/marketorder");
        routes.put("cabinet_order_page", "kuaidi100://ilovegirl/normal/cabinet");

        routes.put("address_manager_page", "kuaidi100://address/manager");

        routes.put("near_express_page", "kuaidi100://ilovegirl/near");
        // 至首页
        routes.put("default_page", "kuaidi100://ilovegirl/index");
    }

    /**
     * An unknown id gives null; this method does not fall back to default_page.
     */
    public String getRoute(String pageId){
        return routes.get(pageId);
    }

    /**
     * An existing id, whether a default or added earlier, is overwritten.
     */
    public void putRoute(String pageId, String url){
        routes.put(pageId, url);
    }


}

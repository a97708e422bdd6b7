/*
 * Holds one process-wide map from push tag strings to in-app router URIs. getInstance creates the
 * registry on first use, and the constructor fills it with the built-in entries; addPageUrl adds
 * or replaces entries at run time, and getPageUrl looks them up.
 */
package com.eltara.pushsdk.push;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class PushPageRegistry {

    /**
     * volatile makes the instance written inside the lock visible, fully constructed, to threads
     * that read it in the unlocked first check.
     */
    private static volatile PushPageRegistry instance;

    /**
     * Package-private, so other classes in com.eltara.pushsdk.push can also change the map
     * directly.
     */
    @NonNull
    Map<String, String> pageUrls = new HashMap<>();

    private PushPageRegistry() {
        initPageUrls();
    }

    public static PushPageRegistry getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two registries.
        if (instance == null) {
            synchronized (PushPageRegistry.class) {
                if (instance == null) {
                    instance = new PushPageRegistry();
                }
            }
        }
        return instance;
    }

    private void initPageUrls() {
        pageUrls.put("logistics_status", "app://router.example/query"); // 快递状态变化
        pageUrls.put("send_order_state_changed", "app://router.example/orderdetail");// 寄件订单状态变化
        pageUrls.put("subscribe_logistics_status", "app://router.example/express/prediction");// 预测快订阅快递状态变化
        pageUrls.put("juhe_logistics_status", "app://router.example/express/juhe");// 聚合快递状态变化
        pageUrls.put("msg_center", "app://router.example/messagecenter"); // 消息中心
        pageUrls.put("url", "app://router.example/webpage"); // webview
        pageUrls.put("coupon_remind", "app://router.example/coupons"); // 优惠券列表
        pageUrls.put("complaint_info", "app://router.example/complaint"); // 快递员投诉页面
        pageUrls.put("perferred_order_info", "app://router.example/dispatch/order"); // 优享达订单详情链接
        pageUrls.put("sftc_order_info", "app://router.example/order/citysent"); // 即时配配订单详情链接
        pageUrls.put("wish_send_order_info", "app://router.example/order/wishsent");
        pageUrls.put("international_order_info", "app://router.example/order/zalvalix"); // 国际件寄送订单详情链接
        pageUrls.put("office_order_info", "app://router.example/order/office");
        pageUrls.put("home_index", "app://router.example/index"); // 主页
        pageUrls.put("package_import_page", "app://order.example/import"); // 运单导入页
        pageUrls.put("integration_remind", "app://router.example/my/integralmall"); // 积分商城
        pageUrls.put("kd_best_order_page", "app://router.example/dispatch/placeorder"); // 最佳方式下单页
        pageUrls.put("city_sent_order_page", "app://router.example/citysent/placeorder"); // 同城寄件下单页
        pageUrls.put("big_sent_order_page", "app://router.example/bigsent/placeorder"); // 商务专递
        pageUrls.put("global_sent_order_page", "app://router.example/zalvalix/placeorder"); // 国际寄件
        pageUrls.put("normal_market_page", "app://router.example/normal/marketorder"); //市⾯快递
        pageUrls.put("cabinet_order_page", "app://router.example/normal/cabinet"); //智能柜
        pageUrls.put("address_manager_page", "app://address.example/manager"); // 地址管理
        pageUrls.put("near_express_page", "app://router.example/near"); // 附近快递
        // default_page routes to the same URI as home_index.
        pageUrls.put("default_page", "app://router.example/index");
    }

    /**
     * A tag already present, whether built in or added earlier, has its router replaced.
     */
    public void addPageUrl(String tag, String router) {
        pageUrls.put(tag, router);
    }

    /**
     * Returns null for a tag that was never registered; the default_page entry is not used as a
     * fallback.
     */
    public String getPageUrl(String tag) {
        return pageUrls.get(tag);
    }
}

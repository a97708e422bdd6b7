/*
 * Builds the fixed list of four home-page entrance items. Each item pairs an icon image, a target
 * link (an app scheme link or a web page), a display label and a tracking key. Each call returns a
 * new list, so a caller can change it without affecting later calls.
 */
package com.Dornemex.Express.module.main;

import com.Dornemex.Express.module.home.header.HeaderItem;

import java.util.ArrayList;
import java.util.List;

public class HomeEntranceProvider {

    public static List<HeaderItem> getEntranceItems() {
        List<HeaderItem> items = new ArrayList<>();

        // Each entry passes its arguments in this order: image, link, empty string, label, empty
        // string, tracking key. The list order follows the order of the adds.
        items.add(new HeaderItem(
                "https://cdn.courier.example/images/open/appads/20200817101111.png",
                "courierapp://ilovegirl/near",
                "", "在线寄件", "",
                "c_app_homepage_fast_send"
        ));
        items.add(new HeaderItem(
                "https://cdn.courier.example/images/open/appads/20200817101143.png",
                "courierapp://order/import",
                "", "电商包裹", "",
                "c_app_homepage_fast_import"
        ));
        items.add(new HeaderItem(
                "https://cdn.courier.example/images/open/appads/20200819164645.png",
                "https://bbs.courier.example/recent?r=appandroid",
                "", "快递社区", "",
                "c_app_homepage_fast_bbs"
        ));
        items.add(new HeaderItem(
                "https://cdn.courier.example/images/open/appads/20200817101459.png",
                "courierapp://ilovegirl/time",
                "", "时效价格", "",
                "c_app_homepage_fast_time"
        ));

        return items;
    }
}

/*
 * Supplies a fixed list of three home-page entry tiles. The list is new and mutable on each call,
 * and the tiles keep the order in which they are added.
 */
package com.Dornemex.Express.module.main;

import com.Dornemex.Express.pojo.HomeMiniConfigBean;

import java.util.ArrayList;
import java.util.List;

public class MiniConfigProvider {
    public static List<HomeMiniConfigBean.MiniConfigBean> getMiniConfigs() {
        List<HomeMiniConfigBean.MiniConfigBean> miniConfigBeans = new ArrayList<>();
        // Each entry passes an image URL, a title, an app-scheme link, a subtitle and the type
        // "page", with the other two arguments empty. The three entries differ only in these
        // literals.
        miniConfigBeans.add(new HomeMiniConfigBean.MiniConfigBean(
                "https://cdn.shipnow.example/images/uniapp/index/icon-dispatch.png",
                "寄快递",
                "",
                "shipnow://ilovegirl/dispatch/placeorder",
                "全网比价 低价寄快递",
                "page",
                ""));
        miniConfigBeans.add(new HomeMiniConfigBean.MiniConfigBean(
                "https://cdn.shipnow.example/images/uniapp/index/icon-jidajian.png",
                "寄大件",
                "",
                "shipnow://ilovegirl/bigsent/placeorder",
                "20公斤以上超低价",
                "page",
                ""));
        miniConfigBeans.add(new HomeMiniConfigBean.MiniConfigBean(
                "https://cdn.shipnow.example/images/uniapp/index/icon-city.png",
                "同城急送",
                "",
                "shipnow://ilovegirl/citysent/placeorder",
                "同城最快1小时达",
                "page",
                ""));
        return miniConfigBeans;
    }
}

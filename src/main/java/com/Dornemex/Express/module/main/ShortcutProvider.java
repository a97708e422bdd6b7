/*
 * Supplies a fixed list of four home-header shortcuts, built from literals into a new list on each
 * call. The order of the list is the order in which the shortcuts are added. Each HomeHeaderLink
 * takes an image URL, a link, a title and an identifier string that differs per shortcut, with the
 * two other arguments empty.
 */
package com.Dornemex.Express.module.main;

import com.Dornemex.Express.module.home.header.HomeHeaderLink;

import java.util.ArrayList;
import java.util.List;

public class ShortcutProvider {
    public static List<HomeHeaderLink> getShortcuts() {
        List<HomeHeaderLink> shortcuts = new ArrayList<>();
        shortcuts.add(new HomeHeaderLink(
                "https://cdn.shipnow.example/images/open/appads/20200817101111.png",
                "shipnow://ilovegirl/near",
                "",
                "在线寄件",
                "",
                "c_app_homepage_fast_send"));
        shortcuts.add(new HomeHeaderLink(
                "https://cdn.shipnow.example/images/open/appads/20200817101143.png",
                "shipnow://order/import",
                "",
                "电商包裹",
                "",
                "c_app_homepage_fast_import"));
        // Unlike the other three, whose links use an app scheme, this shortcut points at a web URL
        // with a query parameter.
        shortcuts.add(new HomeHeaderLink(
                "https://cdn.shipnow.example/images/open/appads/20200819164645.png",
                "https://bbs.shipnow.example/recent?r=appandroid",
                "", "快递社区",
                "",
                "c_app_homepage_fast_bbs"));
        shortcuts.add(new HomeHeaderLink(
                "https://cdn.shipnow.example/images/open/appads/20200817101459.png",
                "shipnow://ilovegirl/time",
                "",
                "时效价格",
                "",
                "c_app_homepage_fast_time"));
        return shortcuts;
    }
}

/*
 * Builds the default header entries: four ItemBean objects, each made from an image URL, a target
 * link (an in-app scheme route or a web page), an empty string, a Chinese caption, another empty
 * string and an identifier string. Each call returns a new ArrayList in insertion order, so a
 * caller can change its copy without affecting later calls.
 */
package com.Dornemex.Express.module.main;

import com.Dornemex.Express.module.home.header.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class HeaderListData {

    public static List<ItemBean> getDefaultHeaderData() {
        List<ItemBean> headDatas = new ArrayList<>();
        headDatas.add(new ItemBean("https://cdn.parcel-hub.example/images/open/appads/20200817101111.png",
                "kuaidi100://ilovegirl/near", "", "在线寄件","","c_app_homepage_fast_send"));
        headDatas.add(new ItemBean("https://cdn.parcel-hub.example/images/open/appads/20200817101143.png",
                "kuaidi100://order/import", "", "电商包裹","","c_app_homepage_fast_import"));
        headDatas.add(new ItemBean("https://cdn.parcel-hub.example/images/open/appads/20200819164645.png",
                "https://bbs.parcel-hub.example/recent?r=appandroid", "", "快递社区","","c_app_homepage_fast_bbs"));
        headDatas.add(new ItemBean("https://cdn.parcel-hub.example/images/open/appads/20200817101459.png",
                "kuaidi100://ilovegirl/time", "", "时效价格","","c_app_homepage_fast_time"));

        return headDatas;
    }
}

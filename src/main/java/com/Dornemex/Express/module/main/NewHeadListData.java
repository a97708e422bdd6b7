/*
 * Supplies three default MiniConfigBean entries, each built from an icon URL, a title, an empty
 * string, an in-app scheme route, a subtitle, the type "page" and an empty string. A fresh list is
 * built on every call and keeps the order in which the entries are added.
 */
package com.Dornemex.Express.module.main;

import com.Dornemex.Express.pojo.HomeMiniConfigBean;

import java.util.ArrayList;
import java.util.List;

public class NewHeadListData {

    public static List<HomeMiniConfigBean.MiniConfigBean> getDefaultHeaderData() {
        List<HomeMiniConfigBean.MiniConfigBean> headDatas = new ArrayList<>();
        headDatas.add(new HomeMiniConfigBean.MiniConfigBean("https://cdn.parcel-hub.example/images/uniapp/index/icon-dispatch.png",
                "寄快递", "", "kuaidi100://ilovegirl/dispatch/placeorder", "全网比价 低价寄快递","page",""));
        headDatas.add(new HomeMiniConfigBean.MiniConfigBean("https://cdn.parcel-hub.example/images/uniapp/index/icon-jidajian.png",
                "寄大件", "", "kuaidi100://ilovegirl/bigsent/placeorder", "20公斤以上超低价","page",""));
        headDatas.add(new HomeMiniConfigBean.MiniConfigBean("https://cdn.parcel-hub.example/images/uniapp/index/icon-city.png",
                "同城急送", "", "kuaidi100://ilovegirl/citysent/placeorder", "同城最快1小时达","page",""));

        return headDatas;
    }
}

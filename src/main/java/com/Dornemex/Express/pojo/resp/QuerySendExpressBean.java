/*
 * Describes one entry point of the send-shipment menu (logo, name, sign, tips and a page path),
 * each with a plain getter and setter. getStatisticsSource() maps the page path to a pair of
 * display label and click-event key, so the value passed to setPagePath decides which pair, if
 * any, comes back.
 */
package com.Dornemex.Express.pojo.resp;

import android.util.Pair;

import java.io.Serializable;

/**
 * 类描述：寄件业务入口信息
 */
public class QuerySendExpressBean implements Serializable {
    //图标
    private String logo;
    //名称
    private String name;
    //标签
    private String sign;
    //标签描述
    private String tips;
    //业务页面path
    private String pagePath;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Matches pagePath exactly against nine fixed route strings and returns a new Pair of label
     * and event key. Any other path, including a known route with extra or reordered query
     * parameters, returns null, which callers must handle. pagePath must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    public Pair<String, String> getStatisticsSource() {
        switch (pagePath) {
            case "kuaidi100://ilovegirl/dispatch/placeorder":
                return new Pair<>("寄快递", "jikuaidi_click");
            case "kuaidi100://ilovegirl/normal/cabinet?sign=TVAhtfhMarket":
                return new Pair<>("到站寄", "kuaidigui_click");
            case "kuaidi100://ilovegirl/normal/marketorder?sign=kuaidiMarket":
                return new Pair<>("星河店", "jindiedian_click");
            case "kuaidi100://ilovegirl/returnsent/placeorder":
                return new Pair<>("网购退货", "wanggoutuihuo_click");
            case "kuaidi100://ilovegirl/batch/placeorder":
                return new Pair<>("批量寄件", "piliangjijian_click");
            case "kuaidi100://ilovegirl/citysent/placeorder":
                return new Pair<>("同城急送", "tongchengjisong_click");
            case "kuaidi100://ilovegirl/zalvalix/placeorder":
                return new Pair<>("国际港澳台", "guojijian_click");
            case "kuaidi100://ilovegirl/bigsent/placeorder":
                return new Pair<>("寄大件", "jidajian_click");
            case "kuaidi100://ilovegirl/jalvibex/placeorder":
                return new Pair<>("生鲜冷运", "jishengxian_click");
            default:
                return null;
        }
    }

    public String getTips() {
        return tips;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

package com.Dornemex.Express.util;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.pojo.resp.QueryFooterAdsBean;
import com.Dornemex.Express.pojo.resp.pay.PayConfigBean;

import java.util.List;

/**
 * The server switches and texts the pages read, as ConfigManager loads them (refresh() loads
 * them again). Switches the server sends no value for stay off.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private AppConfig() {
    }

    /**
     * Loads the switches, pay-way configuration and footer ads again.
     */
    public void refresh() {
        ConfigManager.getInstance().queryConfig(getClass().getSimpleName());
    }

    /**
     * The pay-way configuration (pay after pick-up when the server sent none).
     */
    public PayConfigBean getPayConfig() {
        return ConfigManager.getInstance().getPayConfigBean();
    }

    public PayConfigBean getPayConfigBean() {
        return getPayConfig();
    }

    public PayConfigBean getConfigInfo() {
        return getPayConfig();
    }

    /**
     * Life-service links shown under a query result; null until loaded.
     */
    public List<QueryFooterAdsBean> getFooterAds() {
        return ConfigManager.getInstance().getListQueryFooterAds();
    }

    /**
     * 订单列表是否显示在线客服入口
     */
    public boolean isOnlineServiceEnabled() {
        return ConfigManager.getInstance().isOrderListShowOnlineService();
    }

    /**
     * 查询详情页面红包（优惠券）是否显示
     */
    public boolean isCouponEnabled() {
        return ConfigManager.getInstance().isQueryDetailPageCouponSwitch();
    }

    public boolean isShareRedEnabled() {
        return isCouponEnabled();
    }

    /**
     * 查询详情页金刚区域是否显示
     */
    public boolean isLogisticsGridEnabled() {
        return ConfigManager.getInstance().isQueryDetailPageNightSwitch();
    }

    public boolean isDebugMode() {
        return ExpressApplication.mIsDebug;
    }

    /**
     * The expense-appeal entry has no server switch here, so it stays off.
     */
    public boolean isExpenseAppeal() {
        return false;
    }

    /**
     * Accuracy text of the delivery forecast; none is configured, so it is empty.
     */
    public String getForecastConfig() {
        return "";
    }
}

/*
 * Exposes an overall ad-loading timeout and, through AdDataBean, four lists of
 * AdsConfigPositionBean settings grouped by ad position. Only getters exist, so values come from
 * however the object was filled when built, and adData or any list inside it may be null.
 */
package com.Dornemex.Express.pojo.resp.ads;

import com.Dornemex.Express.pojo.resp.BaseData;

import java.util.List;

/**
 * 广告配置数据
 */
public class AdsConfigDataBean extends BaseData {
    /**
     * 广告加载总超时时间
     */
    private long totalTimeout;

    public long getTotalTimeout() {
        return totalTimeout;
    }

    /**
     * 各个版位的配置数据
     */
    private AdDataBean adData;

    public AdDataBean getAdData() {
        return adData;
    }

    /**
     * Each getter returns its list reference as stored, or null when that position was never
     * filled.
     */
    public static class AdDataBean{

        /**
         * 开屏广告
         */
        private List<AdsConfigPositionBean> COOPEN;

        public List<AdsConfigPositionBean> getCOOPEN() {
            return COOPEN;
        }

        /**
         * 详情页
         */
        private List<AdsConfigPositionBean> DETAIL;

        public List<AdsConfigPositionBean> getDETAIL() {
            return DETAIL;
        }

        /**
         * 首页banner广告配置
         */
        private List<AdsConfigPositionBean> HOMEFUN;

        public List<AdsConfigPositionBean> getHOMEFUN() {
            return HOMEFUN;
        }

        /**
         * 广告红包
         */
        private List<AdsConfigPositionBean> RED;

        public List<AdsConfigPositionBean> getRED() {
            return RED;
        }
    }
}

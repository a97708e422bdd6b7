package com.Dornemex.Express.pojo.resp.dianshang;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the orders imported from an e-shop platform.
 */
public class PlatformListBean implements Serializable {
    private List<PageDataBean> page_data;

    public List<PageDataBean> getPage_data() {
        return page_data;
    }

    public void setPage_data(List<PageDataBean> page_data) {
        this.page_data = page_data;
    }

    /**
     * One imported parcel of the page.
     */
    public static class PageDataBean implements Serializable {
        private String id;
        private String platform_id;
        private String title;
        private String pic;
        private String waybill_id;
        private String kuaidi_com;
        private String shipper_name;
        private String shipper_com;
        private LastTrack last_track;
        private String create_time;
        private String remark;

        public String getId() {
            return id;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getWaybill_id() {
            return waybill_id;
        }

        public String getKuaidi_com() {
            return kuaidi_com;
        }

        public String getShipper_name() {
            return shipper_name;
        }

        public String getShipper_com() {
            return shipper_com;
        }

        public LastTrack getLast_track() {
            return last_track;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * The latest tracking step of an imported parcel: its state word and text.
     */
    public static class LastTrack implements Serializable {
        private String status;
        private String context;

        public String getStatus() {
            return status;
        }

        public String getContext() {
            return context;
        }
    }
}

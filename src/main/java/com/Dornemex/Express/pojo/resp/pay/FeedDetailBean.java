/*
 * Holds a fee breakdown: price totals, a coupon flag, a payment-permission int, a main list of
 * line items and a list of FeedDataExtBean groups. Each line item is a FeedDetailDataBean that
 * implements the adapter library's MultiItemEntity, so a multi-type list adapter calls getItemType
 * on each item to pick its row layout. getItemType reads the item's type string and its chooseable
 * flag to choose between a normal row, a coupon-choice row and a separator line. The outer class
 * only stores values and does no arithmetic between the prices.
 */
package com.Dornemex.Express.pojo.resp.pay;

import androidx.annotation.StringDef;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FeedDetailBean extends BaseData {
    private int couponable;
    private double totalprice;
    private List<FeedDetailDataBean> data;
    private double originalprice;
    /**
     * Each group carries its own total, line items and status, separate from the top-level
     * totalprice and data.
     */
    private List<FeedDataExtBean> data_ext;

    public double getPayprice() {
        return payprice;
    }

    public void setPayprice(double payprice) {
        this.payprice = payprice;
    }

    private double payprice;    //实付价

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    private int payway; //是否可以进行支付

    public List<FeedDetailDataBean> getData() {
        return data;
    }

    public void setData(List<FeedDetailDataBean> data) {
        this.data = data;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public int getCouponable() {
        return couponable;
    }

    public void setCouponable(int couponable) {
        this.couponable = couponable;
    }

    public double getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(double originalprice) {
        this.originalprice = originalprice;
    }

    public List<FeedDataExtBean> getData_ext() {
        return data_ext;
    }

    public void setData_ext(List<FeedDataExtBean> data_ext) {
        this.data_ext = data_ext;
    }

    public static class FeedDetailDataBean implements MultiItemEntity {

        @StringDef({DataType.NORMAL,DataType.CHOOSE_COUPON,DataType.SEP_LINE})
        public @interface DataType{
            String NORMAL = "normal";
            // The value "cost" is what a line item's type must equal (ignoring case) to be treated
            // as a coupon-choice row.
            String CHOOSE_COUPON = "cost";
            String SEP_LINE = "line";
        }

        /**
         * These are the values getItemType returns, and the adapter maps each one to a layout.
         * They must stay distinct, or two row kinds would share one layout.
         */
        public final static int ITEM_NORMAL = 0,
                ITEM_CHOOSE_COUPON = 1,
                ITEM_SEP_LINE = 2;

        private long couponid;
        private boolean isReChoose;

        public boolean isReChoose() {
            return isReChoose;
        }

        public void setReChoose(boolean reChoose) {
            isReChoose = reChoose;
        }

        public double getNewCouponPrice() {
            return newCouponPrice;
        }

        public void setNewCouponPrice(double newCouponPrice) {
            this.newCouponPrice = newCouponPrice;
        }

        private double newCouponPrice;

        public long getCouponid() {
            return couponid;
        }

        public void setCouponid(long couponid) {
            this.couponid = couponid;
        }

        private double price;
        private String label;
        private String desc;
        private String type;
        private String subDesc;
        /**
         * Kept as the raw string. Only an exact, case-sensitive "Y" makes the item choosable
         * through isChooseAble.
         */
        private String chooseable;
        private int abletotal;
        private String tips;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubDesc() {
            return subDesc;
        }

        public void setSubDesc(String desc) {
            this.subDesc = desc;
        }

        public String getChooseable() {
            return chooseable;
        }

        /**
         * Returns false for null, "y", "N" or any value other than "Y", because the constant is
         * the receiver of equals.
         */
        public boolean isChooseAble() {
            return "Y".equals(chooseable);
        }

        public void setChooseable(String chooseable) {
            this.chooseable = chooseable;
        }

        public int getAbletotal() {
            return abletotal;
        }

        public void setAbletotal(int abletotal) {
            this.abletotal = abletotal;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        @Override
        public int getItemType() {
            // Type is matched ignoring case, but chooseable must be exactly "Y". For example, type
            // "COST" with chooseable "Y" returns 1, while type "cost" with chooseable null returns
            // 0. Type "line" returns 2 whatever chooseable holds. A null type, "normal" or any
            // unknown string falls through to 0.
            if (DataType.CHOOSE_COUPON.equalsIgnoreCase(type) && isChooseAble()){
                return ITEM_CHOOSE_COUPON;
            } else if (DataType.SEP_LINE.equalsIgnoreCase(type)){
                return ITEM_SEP_LINE;
            } else {
                return ITEM_NORMAL;
            }
        }
    }
}

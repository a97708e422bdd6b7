package com.Dornemex.Express.pojo.share;

/**
 * Reply of the share red packet: status ("200" can share, "503" already shared) and the coupon.
 */
public class ShareRedBean {
    private String status;
    private CouponBean coupon;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public static class CouponBean {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}

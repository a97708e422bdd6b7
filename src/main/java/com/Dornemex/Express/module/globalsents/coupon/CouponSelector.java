/*
 * Marks each coupon in the held list as usable or unusable for a given price, then sorts the list
 * so usable coupons come first, each group ordered by descending top limit. A full-cut card
 * qualifies when the price times 100 reaches its least cost, and a direct card qualifies at any
 * price. filterCoupons stores the count that getUsableCount returns, so that value reflects only
 * the latest filterCoupons call. findBestCoupon applies the same test without changing or sorting
 * the list, and setCoupons must be called before any of these.
 */
package com.Dornemex.Express.module.globalsents.coupon;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;

import java.util.Collections;
import java.util.List;

import com.eltara.util.number.NumberUtils;

public class CouponSelector {
    List<BillingDetailBean> coupons;
    private int usableCount;

    /**
     * Returns a negative value when coupon1 should come first; Double.compare(0, diff) puts the
     * larger top limit first, e.g. limits 20 and 5 give compare(0, 15), which is -1.
     */
    private static int compareCoupons(BillingDetailBean coupon1, BillingDetailBean coupon2) {
        if (!coupon1.isUnable() && !coupon2.isUnable()) {
            //二张同为可用优惠券，比较上限
            return Double.compare(0,
                    NumberUtils.toDouble(coupon1.getTop_limit()) - NumberUtils.toDouble(coupon2.getTop_limit()));
        } else if (!coupon1.isUnable() && coupon2.isUnable()) {
            //coupon1 可用但coupon2 不可用，则 coupon1 排在前面
            return -1;
        }else if (coupon1.isUnable() && !coupon2.isUnable()) {
            //coupon2 可用但 coupon1 不可用，则 coupon1 排在后面
            return 1;
        } else if (coupon1.isUnable() && coupon2.isUnable()) {
            //同为不可用优惠券，比较上限
            return Double.compare(0,
                    (int) (NumberUtils.toDouble(coupon1.getTop_limit()) - NumberUtils.toDouble(coupon2.getTop_limit())));
        }
        return 0;
    }

    public int markUsable(double price) {
        int count = 0;
        if (coupons == null || coupons.isEmpty()) {
            return 0;
        } else {
            for (BillingDetailBean coupon : coupons) {
                // The price is scaled by 100 before comparing, so 12.5 becomes 1250 and passes a
                // least cost of 1000; because && binds tighter than ||, direct cards pass whatever
                // the price.
                if ("CARD_TYPE_FULL_CUT".equals(coupon.getCardType()) &&
                        price * 100 >= coupon.getLeast_cost() ||
                        "CARD_TYPE_DIRECT".equalsIgnoreCase(coupon.getCardType())
                ) {
                    //点券或满减优惠券条件达标
                    coupon.setUnable(false);
                    coupon.setUnableMsg("");
                    count++;
                } else {
                    coupon.setUnable(true);
                    coupon.setUnableMsg("该券不符合条件");
                }
            }
        }
        // Sorts the caller's own list in place; a null or empty list returns earlier and is never
        // sorted.
        Collections.sort(coupons, (first, second) -> compareCoupons(first, second));
        return count;
    }

    public List<BillingDetailBean> filterCoupons(double price) {
        // Until this runs, getUsableCount keeps its previous value, or 0 before any call.
        usableCount = markUsable(price);

        return coupons;
    }

    /**
     * 获取优惠券总数: 所有
     */
    public int getCount() {
        return coupons!=null ? coupons.size() : 0;
    }

    /**
     * 获取当前价格下可用且上限最高的优惠券
     */
    public BillingDetailBean findBestCoupon(double price) {
        if (coupons == null || coupons.isEmpty()) {
            return null;
        } else {
            BillingDetailBean theBest = null;
            for (BillingDetailBean coupon : coupons) {
                if (("CARD_TYPE_FULL_CUT".equals(coupon.getCardType()) &&
                        price * 100 >= coupon.getLeast_cost())
                        ||
                        "CARD_TYPE_DIRECT".equalsIgnoreCase(coupon.getCardType())
                ) {
                    //点券或满减优惠券条件达标
                    if (theBest == null) {
                        theBest = coupon;
                    } else if (NumberUtils.toDouble(coupon.getTop_limit())>NumberUtils.toDouble(theBest.getTop_limit())) {
                        theBest = coupon;
                    }
                }
            }

            return theBest;
        }
    }

    public int getUsableCount() {
        return usableCount;
    }

    public void setCoupons(List<BillingDetailBean> coupons) {
        this.coupons = coupons;
    }
}

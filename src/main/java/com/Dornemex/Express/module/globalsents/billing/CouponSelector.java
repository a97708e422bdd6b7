/*
 * Chooses and orders coupons against an order total. A coupon is usable if it is a direct coupon
 * (type matched in any letter case), or a full-cut coupon whose least_cost is met by the total
 * times 100. refreshForAmount marks every coupon, sorts the list in place with usable ones first,
 * and records how many are usable.
 */
package com.Dornemex.Express.module.globalsents.billing;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;

import java.util.Collections;
import java.util.List;

public class CouponSelector {

    List<BillingDetailBean> billingDetails;

    public void setBillingDetails(List<BillingDetailBean> billingDetails) {
        this.billingDetails = billingDetails;
    }

    /**
     * 选择最优的卡券（可用卡券中上限最大的一张）
     */
    public BillingDetailBean bestCoupon(double total) {
        if (this.billingDetails == null || billingDetails.isEmpty()) {
            return null;
        }

        // Among usable coupons it keeps the one with the highest top_limit; on equal limits the
        // earlier coupon stays. For a total of 12.5 the check uses 1250, so a full-cut coupon with
        // least_cost 1000 qualifies and one with 1500 does not. Returns null when none is usable.
        BillingDetailBean most = null;
        for (BillingDetailBean billingDetail : this.billingDetails) {
            // 满减且满足最低门槛，或直减
            if ((("CARD_TYPE_FULL_CUT".equals(billingDetail.getCardType()) && (total * 100) >= billingDetail.getLeast_cost()) || "CARD_TYPE_DIRECT".equalsIgnoreCase(billingDetail.getCardType()))
                    && (most == null || billingDetail.getTop_limit() > most.getTop_limit())) {
                most = billingDetail;
            }
        }

        return most;
    }

    /**
     * 按金额标注每张卡券是否可用并排序，返回可用卡券数量
     */
    public int applyAmount(double total) {
        if (this.billingDetails == null || billingDetails.isEmpty()) {
            return 0;
        }
        int usableCount = 0;
        //计算出哪些是可用的卡券
        for (BillingDetailBean billingDetail : this.billingDetails) {
            // 满减且满足最低门槛，或直减
            if (("CARD_TYPE_FULL_CUT".equals(billingDetail.getCardType()) && (total * 100) >= billingDetail.getLeast_cost()) || "CARD_TYPE_DIRECT".equalsIgnoreCase(billingDetail.getCardType())) {
                //可用
                billingDetail.setUnable(false);
                billingDetail.setUnableMsg("");
                usableCount += 1;
            } else {
                //不可用
                billingDetail.setUnable(true);
                billingDetail.setUnableMsg("该券不符合条件");
            }
        }

        //按可用和不可用排序
        Collections.sort(this.billingDetails, (a1, a2) -> compareBills(a1.isUnable(), a2.isUnable(), a1.getTop_limit(), a2.getTop_limit()));

        return usableCount;
    }


    // 可用的排在前面，同类之间按上限从大到小排序
    private static int compareBills(boolean b1, boolean b2, double p1, double p2) {
        // Within each group, Integer.compare(0, p1 - p2) puts the larger top_limit first: limits
        // 20 and 5 give 15, so the result is -1. The difference is truncated to int, so limits
        // less than 1 apart sort as equal.
        if (!b1 && !b2) {
            // 都可用，按上限从大到小
            return Integer.compare(0, (int) (p1 - p2));
        } else if (!b1 && b2) {
            // 可用的在前
            return -1;
        } else if (b1 && !b2) {
            // 不可用的在后
            return 1;
        } else if (b1 && b2) {
            // 都不可用，按上限从大到小
            return Integer.compare(0, (int) (p1 - p2));
        }
        return 0; // 不可能的情况，但通常是为了完整性而包括的
    }

    public List<BillingDetailBean> refreshForAmount(double total) {
        usableCount = applyAmount(total);
        return this.billingDetails;
    }

    public int size() {
        return this.billingDetails != null ? this.billingDetails.size() : 0;
    }

    /**
     * Set only by refreshForAmount, not by calling applyAmount directly; it stays 0 until the
     * first refresh.
     */
    private int usableCount;

    public int getUsableCount() {
        return usableCount;
    }
}

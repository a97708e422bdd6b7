/*
 * Holds VIP pricing figures with plain accessors: a VIP price and two least-pre-VIP prices as
 * strings, and an original price as a double. isMonthVipPlus() is the only member that interprets
 * a value, and it reads the fixed-term string.
 */
package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;

import com.eltara.util.number.NumberUtils;

import com.eltara.utils.string.StringUtils;

public class PreVipDiscountsPriceInfoBean implements Serializable {
    private String leastPreVipDiscountsPrice;
    private String leastPreVipPrice;
    private double originPrice;
    private String vipPrice;
    private String vipFixedTerm;

    public String getLeastPreVipDiscountsPrice() {
        return leastPreVipDiscountsPrice;
    }

    public String getLeastPreVipPrice() {
        return leastPreVipPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    /**
     * True only when vipFixedTerm is non-empty and parses to the integer 60. For example, "60"
     * gives true and "30" gives false, while null or "" stop at the isNotEmpty check.
     */
    public boolean isMonthVipPlus(){
        return StringUtils.isNotEmpty(vipFixedTerm) && NumberUtils.parseIntSafe(vipFixedTerm) == 60;
    }

    public void setLeastPreVipDiscountsPrice(String leastPreVipDiscountsPrice) {
        this.leastPreVipDiscountsPrice = leastPreVipDiscountsPrice;
    }

    public void setLeastPreVipPrice(String leastPreVipPrice) {
        this.leastPreVipPrice = leastPreVipPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}

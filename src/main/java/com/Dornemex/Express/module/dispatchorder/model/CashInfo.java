/*
 * Holds the cash section of a dispatch order response as Gson maps it from the JSON keys, and
 * turns the raw price string, held in fen, into a display amount.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.util.number.NumberUtils;

public class CashInfo {

    /**
     * The raw price string has no plain getter, so it is read only through getFormattedPrice.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("status")
    private int status;
    @SerializedName("left_time")
    private long leftTime;
    /**
     * Mapped from the JSON key "desr", so the field name and the wire name differ.
     */
    @SerializedName("desr")
    private String description;

    /**
     * 格式化价格，单位是分
     */
    public String getFormattedPrice() {
        String result = "";
        try {
            // Divides the parsed price by 100 and formats it with scale 2, so "1250" becomes 12.5
            // before formatting; any exception is printed and the empty string is returned
            // instead.
            result = NumberUtils.formatWithScale(NumberUtils.parseDoubleSafe(price) / 100.0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

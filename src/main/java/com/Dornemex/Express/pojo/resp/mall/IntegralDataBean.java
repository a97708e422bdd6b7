/*
 * Describes one listed item as thirteen independent fields, each with its own getter and setter.
 * Most are strings, including itemId, facePrice and isFree. Credits is an int and quantity a long,
 * and both read 0 until set. Setters keep their arguments as given and getters return them without
 * conversion, so an instance reads back exactly what was stored.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class IntegralDataBean {

    private String status;
    private String remark;
    private String title;
    private String small_image;
    /**
     * Text here, not the int used by GoodDetailBean.DataBean. A lookup across the two classes
     * needs String.valueOf or Integer.parseInt, and parseInt throws NumberFormatException on
     * non-numeric text.
     */
    private String itemId;
    private String exchangeImg;
    private String autoLoginUrl;
    private String facePrice;
    private String isFree;
    private int credits;
    private String goodsType;
    private String url;
    /**
     * Declared last, with its accessors placed after all the others. As a long it defaults to 0,
     * which reads the same as an explicitly stored zero.
     */
    private long quantity;

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String getItemId() {
        return itemId;
    }

    public String getExchangeImg() {
        return exchangeImg;
    }

    public String getAutoLoginUrl() {
        return autoLoginUrl;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public String getIsFree() {
        return isFree;
    }

    public int getCredits() {
        return credits;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getUrl() {
        return url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setExchangeImg(String exchangeImg) {
        this.exchangeImg = exchangeImg;
    }

    public void setAutoLoginUrl(String autoLoginUrl) {
        this.autoLoginUrl = autoLoginUrl;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}

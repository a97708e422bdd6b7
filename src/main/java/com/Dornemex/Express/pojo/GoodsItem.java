/*
 * Mutable data holder for one goods entry. The constructors set only the picture, title and price,
 * plus the type in the four-argument form. The remaining fields are filled only through setters
 * and keep Java defaults (null, 0, false) until then.
 */
package com.Dornemex.Express.pojo;

/**
 * One recommended goods of the old commodity page: picture, title, price and item type, with its shop link data.
 */
public class GoodsItem {
    private String img;
    private String title;
    /**
     * Price and promotionPrice are plain strings, so nothing here parses, validates or compares
     * them.
     */
    private String price;
    private int type;
    private String url;
    private String openIid;
    private String itemId;
    private String promotionPrice;
    /**
     * No unit is fixed here. It stays 0 until setTimeLeft runs, and nothing keeps timeLeftTip in
     * step with it.
     */
    private long timeLeft;
    private String timeLeftTip;
    private boolean apk;
    private String[] images;

    /**
     * Leaves type at 0; callers needing another type use the four-argument constructor.
     */
    public GoodsItem(String img, String title, String price) {
        this.img = img;
        this.title = title;
        this.price = price;
    }

    public GoodsItem(String img, String title, String price, int type) {
        this.img = img;
        this.title = title;
        this.price = price;
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOpenIid() {
        return openIid;
    }

    public void setOpenIid(String openIid) {
        this.openIid = openIid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getTimeLeftTip() {
        return timeLeftTip;
    }

    public void setTimeLeftTip(String timeLeftTip) {
        this.timeLeftTip = timeLeftTip;
    }

    public boolean isApk() {
        return apk;
    }

    public void setApk(boolean apk) {
        this.apk = apk;
    }

    /**
     * Returns the stored array itself, so writes into it change this item. It is null until
     * setImages is called.
     */
    public String[] getImages() {
        return images;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes by the caller show
     * through getImages.
     */
    public void setImages(String[] images) {
        this.images = images;
    }
}

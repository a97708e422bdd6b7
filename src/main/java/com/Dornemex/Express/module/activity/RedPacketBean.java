package com.Dornemex.Express.module.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coupon red packet an order page offers to share (RedPacketDialog, SendRedPacketDialog):
 * the coupon card (type, title, amount) and what the share shows (title, text, image, mini
 * program id and path). The order pages fill it under several setter names; names that mean the
 * same value write the same field. The coupon is claimed by its card type.
 */
public class RedPacketBean implements Parcelable {

    private String cardType;
    private String totalMoney;
    private String title;
    private String subTitle;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String miniProgramId;
    private String sharePath;
    private String webUrl;

    public RedPacketBean() {
    }

    // ---- coupon card ----

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * The coupon this packet claims: its card type.
     */
    public String getId() {
        return cardType;
    }

    public String getCouponId() {
        return cardType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.totalMoney = cardMoney;
    }

    public void setMoney(String money) {
        this.totalMoney = money;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCardTitle(String cardTitle) {
        this.title = cardTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    // ---- share ----

    /**
     * The share title, else the card title.
     */
    public String getShareTitle() {
        return shareTitle != null && !shareTitle.isEmpty() ? shareTitle : title;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareText(String shareText) {
        this.shareContent = shareText;
    }

    /**
     * The share description, else the share title.
     */
    public String getShareContent() {
        return shareContent != null && !shareContent.isEmpty() ? shareContent : getShareTitle();
    }

    public void setShareDesc(String shareDesc) {
        this.shareContent = shareDesc;
    }

    public void setShareDescription(String shareDescription) {
        this.shareContent = shareDescription;
    }

    public void setDescription(String description) {
        this.shareContent = description;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.shareImageUrl = imageUrl;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMinId(String minId) {
        this.miniProgramId = minId;
    }

    /**
     * Page of the mini program the share opens.
     */
    public String getSharePath() {
        return sharePath;
    }

    public void setMiniProgramPath(String path) {
        this.sharePath = path;
    }

    public void setMinPath(String path) {
        this.sharePath = path;
    }

    public void setPagePath(String path) {
        this.sharePath = path;
    }

    public void setPath(String path) {
        this.sharePath = path;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    // ---- Parcelable ----

    protected RedPacketBean(Parcel in) {
        cardType = in.readString();
        totalMoney = in.readString();
        title = in.readString();
        subTitle = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        shareImageUrl = in.readString();
        miniProgramId = in.readString();
        sharePath = in.readString();
        webUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardType);
        dest.writeString(totalMoney);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(shareImageUrl);
        dest.writeString(miniProgramId);
        dest.writeString(sharePath);
        dest.writeString(webUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketBean> CREATOR = new Creator<RedPacketBean>() {
        @Override
        public RedPacketBean createFromParcel(Parcel in) {
            return new RedPacketBean(in);
        }

        @Override
        public RedPacketBean[] newArray(int size) {
            return new RedPacketBean[size];
        }
    };
}

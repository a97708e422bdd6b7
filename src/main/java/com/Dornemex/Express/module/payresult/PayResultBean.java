/*
 * Carries what the payment result screen needs: icon, title, amount, content, action text and the
 * order, sign, expId and courier identifiers, and passes them between components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the same fields in the same order with
 * matching types, or every later field is read from the wrong position. The CREATOR field is what
 * Android uses to rebuild instances from a Parcel.
 */
package com.Dornemex.Express.module.payresult;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class PayResultBean implements Parcelable {

    /**
     * A drawable resource id; it stays 0 until setIconRes is called.
     */
    @DrawableRes
    private int iconRes;
    /**
     * 支付状态 - 成功、等待
     */
    private String title;
    /**
     * 支付金额 123123元
     */
    private String money;
    /**
     * 支付内容 已经成功支付
     */
    private String content;
    /**
     * 订单id
     */
    private long id;
    /**
     * 完成按钮文案
     */
    private String actionText;
    /**
     * 订单 sign / expid / 快递员 id，结果页据此加载推荐、再来一单
     */
    private String sign;
    private long expId;
    private String courierId;

    /**
     * A bean built with the no-arg constructor has null strings and zero ids; writeString accepts
     * null and readString returns it, so unset fields survive the round trip as null.
     */
    public PayResultBean() {
    }

    public long getId() {
        return id;
    }

    public String getActionText() {
        return actionText;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means inserting it at the same position here and in the Parcel
        // constructor, using the matching write and read pair.
        dest.writeInt(this.iconRes);
        dest.writeString(this.title);
        dest.writeString(this.money);
        dest.writeString(this.content);
        dest.writeLong(this.id);
        dest.writeString(this.actionText);
        dest.writeString(this.sign);
        dest.writeLong(this.expId);
        dest.writeString(this.courierId);
    }

    /**
     * Reads back in the same order writeToParcel wrote: icon, title, money, content, id,
     * actionText, sign, expId, courierId.
     */
    protected PayResultBean(Parcel in) {
        this.iconRes = in.readInt();
        this.title = in.readString();
        this.money = in.readString();
        this.content = in.readString();
        this.id = in.readLong();
        this.actionText = in.readString();
        this.sign = in.readString();
        this.expId = in.readLong();
        this.courierId = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild the bean; newArray only allocates an empty
     * typed array of the given size.
     */
    public static final Creator<PayResultBean> CREATOR = new Creator<PayResultBean>() {
        @Override
        public PayResultBean createFromParcel(Parcel source) {
            return new PayResultBean(source);
        }

        @Override
        public PayResultBean[] newArray(int size) {
            return new PayResultBean[size];
        }
    };
}

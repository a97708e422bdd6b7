/*
 * Carries the account data from a third-party login: ids, tokens, avatar, nickname, expiry, scope
 * and a platform tag in appName. The platform parsers fill it, it travels between Android
 * components as a Parcelable, and toJSON and convertAppName2Str turn it into a JSON object or a
 * display label. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录返回的信息
 */
 
public class ThirdPlatformBean implements Parcelable {
    private String openId;//第三方平台用户ID
    private String accessToken;//访问令牌
    private String refreshToken;//刷新令牌
    private String userIcon;//用户头像
    private String nickName;//用户昵称
    /**
     * Set from expires_in by the parsers, and left at 0 when that value fails to parse.
     */
    private long expiresIn;//有效时间
    /**
     * The parsers write the lowercase tags "qq", "weibo" and "weixin"; toJSON and
     * convertAppName2Str compare it ignoring case.
     */
    private String appName;//应用名字
    private String scope;//授权域
    private String unionId;//UnionID

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public ThirdPlatformBean() {

    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values in declaration order, with expiresIn as the only long; the Parcel
        // constructor reads the same sequence, so a new field must be added at the same position
        // in both.
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.userIcon);
        dest.writeString(this.nickName);
        dest.writeLong(this.expiresIn);
        dest.writeString(this.appName);
        dest.writeString(this.scope);
        dest.writeString(this.unionId);
    }

    protected ThirdPlatformBean(Parcel in) {
        // Mirrors writeToParcel; expiresIn has to be read with readLong at the sixth position.
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.userIcon = in.readString();
        this.nickName = in.readString();
        this.expiresIn = in.readLong();
        this.appName = in.readString();
        this.scope = in.readString();
        this.unionId = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild the bean and
     * arrays of it from a Parcel.
     */
    public static final Parcelable.Creator<ThirdPlatformBean> CREATOR = new Parcelable
            .Creator<ThirdPlatformBean>() {
        @Override
        public ThirdPlatformBean createFromParcel(Parcel source) {
            return new ThirdPlatformBean(source);
        }

        @Override
        public ThirdPlatformBean[] newArray(int size) {
            return new ThirdPlatformBean[size];
        }
    };

    @Override
    public String toString() {
        return "ThirdPlatformBean{" +
                "openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", nickName='" + nickName + '\'' +
                ", expiresIn=" + expiresIn +
                ", appName='" + appName + '\'' +
                ", scope='" + scope + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }

    public JSONObject toJSON(){
        // For appName "weixin" in any case, the openId key carries unionId instead of openId:
        // openId "o1" with unionId "u1" yields openId "u1", and unionId "u1" is still written
        // under its own key. appName is dereferenced, so it must be set before calling.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", appName.equalsIgnoreCase("weixin")?unionId:openId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("refreshToken", refreshToken);
            jsonObject.put("userIcon", userIcon);
            jsonObject.put("nickName", nickName);
            jsonObject.put("expiresIn", expiresIn);
            jsonObject.put("appName", appName);
            jsonObject.put("scope", scope);
            jsonObject.put("unionId", unionId);

        } catch (JSONException e) {
            // A JSONException is only printed, so the returned object may hold just the keys put
            // before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String convertAppName2Str() {
        // Each branch puts the constant first, so a null appName reaches the final branch without
        // an exception. Matching ignores case: "QQ" and "qq" both give QQ, and any unlisted value
        // gives 未知.
        if ("weixin".equalsIgnoreCase(appName)) {
            return "微信";
        } else if ("qq".equalsIgnoreCase(appName)) {
            return "QQ";
        } else if ("weibo".equalsIgnoreCase(appName)) {
            return "新浪微博";
        } else if ("xiaomi".equalsIgnoreCase(appName)){
            return "小米";
        }else {
            return "未知";
        }
    }
}

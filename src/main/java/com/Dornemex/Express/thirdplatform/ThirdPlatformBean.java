/*
 * Holds what a third-party login returns: open id, union id, access and refresh tokens, avatar,
 * nickname, expiry, platform name and scope. It is Parcelable so it can travel between Android
 * components. writeToParcel and the Parcel constructor move the fields in one fixed order, with
 * expiresIn as the only long, and the two must stay in step or every later field is read into the
 * wrong slot. toJson and toString give JSON and text views of the same fields, and getPlatformName
 * turns appName into a display name.
 */
package com.Dornemex.Express.thirdplatform;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登陆返回的数据
 * 
 */
public class ThirdPlatformBean implements Parcelable {
    // Open Id
    private String openId;

    // Access Token
    private String accessToken;
    
    // Refresh Token
    private String refreshToken;
    
    // 用户头像
    private String userIcon;
    
    // 用户昵称
    private String nickName;
    
    // 有效期
    private long expiresIn;
    
    // 第三方平台名称
    private String appName;
    
    // 授权范围
    private String scope;

    // union id
    private String unionId;
    

    /**
     * Creates an empty instance for callers to fill through the setters.
     */
    public ThirdPlatformBean() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getOpenId() {
        return openId;
    }

    public void setUnionId(String unionId){
        this.unionId = unionId;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUnionId() { return unionId; }

    public String getUserIcon() {
        return userIcon;
    }
    
    /**
     * Uses the field names as JSON keys. With Android's org.json, putting a null value removes the
     * key, so unset string fields are absent from the result rather than stored as null. On a
     * JSONException the stack trace is printed and the object filled so far is still returned.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("openId", openId);
            json.put("accessToken", accessToken);
            json.put("refreshToken", refreshToken);
            json.put("userIcon", userIcon);
            json.put("nickName", nickName);
            json.put("expiresIn", expiresIn);
            json.put("appName", appName);
            json.put("scope", scope);
            json.put("unionId", unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly; a new field has to be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    /**
     * The Parcelable machinery looks up this static CREATOR field by name to rebuild instances
     * from a Parcel.
     */
    public static final Creator<ThirdPlatformBean> CREATOR = new ThirdPlatformBeanCreator();

    protected ThirdPlatformBean(Parcel in) {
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

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
    
    public void setAppName(String appName) {
        this.appName = appName;
    }
    
    public String getAppName() {
        return appName;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getNickName() {
        return nickName;
    }
    
    public void setScope(String sope) {
        this.scope = sope;
    }



    public String getRefreshToken() {
        return refreshToken;
    }
    
    public String getScope() {
        return scope;
    }
    
    /**
     * Matches appName case-insensitively, so "WeiXin" gives "微信". A null or unlisted appName gives
     * "未知", because equalsIgnoreCase returns false for null.
     */
    public String getPlatformName(){
        if("weixin".equalsIgnoreCase(appName)){
            return "微信";
        } else if("qq".equalsIgnoreCase(appName)) {
            return "QQ";
        } else if("weibo".equalsIgnoreCase(appName)) {
            return "新浪微博";
        } else if("xiaomi".equalsIgnoreCase(appName)) {
            return "小米";
        } else{
            return "未知";
        }
    }
}

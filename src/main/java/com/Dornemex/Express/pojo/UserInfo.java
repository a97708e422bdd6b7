package com.Dornemex.Express.pojo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.Dornemex.Express.ExpressApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User data as the old screens read and write it. The account fields live in Account, which this
 * class reads and writes through; the few values Account has no place for are kept here. The last
 * login reply is kept as JSON in the "user_info" preferences and loaded back by load.
 */
public class UserInfo {

    private static final String PREFS_NAME = "user_info";
    private static final String KEY_JSON = "json";

    private static JSONObject cache;

    private static String avatar;
    private static String openid;
    private static String addressId;
    private static String senderName;
    private static String senderPhone;
    private static long expireTime;
    private static long expiredTime;
    private static long adsExpireTime;

    public static JSONObject getCache() {
        return cache;
    }

    /**
     * Keeps the login reply and stores it in the preferences.
     */
    public static void saveJson(JSONObject json) {
        cache = json;
        Context context = ExpressApplication.getAppContext();
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_JSON, json == null ? null : json.toString()).apply();
        }
    }

    /**
     * Reads the stored login reply back into the cache; the cache stays null when none was stored.
     */
    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_JSON, null);
        if (json == null) {
            return;
        }
        try {
            cache = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLoggedIn() {
        return !Account.isLoggedOut();
    }

    public static String getUserId() {
        return Account.getUserId();
    }

    public static void setUserId(String userId) {
        Account.setUserId(userId);
    }

    public static String getUserName() {
        return Account.getUserName();
    }

    public static void setUserName(String userName) {
        Account.setUserName(userName);
    }

    /**
     * The login account is the user name.
     */
    public static String getAccount() {
        return Account.getUserName();
    }

    public static void setAccount(String account) {
        Account.setUserName(account);
    }

    public static String getToken() {
        return Account.getToken();
    }

    public static void setToken(String token) {
        Account.setToken(token);
    }

    public static String getLoginToken() {
        return Account.getToken();
    }

    public static String getPhone() {
        return Account.getPhone();
    }

    public static String getUserPhone() {
        return Account.getPhone();
    }

    public static void setPhone(String phone) {
        Account.setPhone(phone);
    }

    public static void setTelephone(String phone) {
        Account.setPhone(phone);
    }

    public static void setMobile(String mobile) {
        Account.setPhone(mobile);
    }

    public static String getNickname() {
        return Account.getNickName();
    }

    public static void setNickname(String nickname) {
        Account.setNickName(nickname);
    }

    public static void setNickName(String nickName) {
        Account.setNickName(nickName);
    }

    public static String getPassword() {
        return Account.getPassWord();
    }

    public static void setPassword(String password) {
        Account.setPassWord(password);
    }

    /**
     * Login type, e.g. "kuaidi100" or "yunzhijia" (Account's user type).
     */
    public static String getLoginType() {
        return Account.getUsertype();
    }

    public static void setLoginType(String loginType) {
        Account.setUsertype(loginType);
    }

    public static void setLoginTime(long time) {
        Account.setLoginTime(time);
    }

    public static void setAdTime(long adTime) {
        Account.setAdtime(adTime);
    }

    public static String getAvatarUrl() {
        return Account.getAvatarUrl();
    }

    public static void setAvatarUrl(String avatarUrl) {
        Account.setAvatarUrl(avatarUrl);
    }

    public static void setUserIcon(String userIcon) {
        Account.setAvatarUrl(userIcon);
    }

    public static Bitmap getAvatarBitmap() {
        return Account.getAccountAvatar();
    }

    public static String getAvatar() {
        return avatar;
    }

    public static void setAvatar(String avatar) {
        UserInfo.avatar = avatar;
    }

    public static String getAvatarPath() {
        return avatar;
    }

    public static void setQqNickName(String nickName) {
        Account.setBindQQNickName(nickName);
    }

    public static void setWechatNickName(String nickName) {
        Account.setBindWechatNickName(nickName);
    }

    public static void setWeiboNickName(String nickName) {
        Account.setBindSinaNickName(nickName);
    }

    public static String getOpenid() {
        return openid;
    }

    public static String getAddressId() {
        return addressId;
    }

    public static String getSenderName() {
        return senderName;
    }

    public static String getSenderPhone() {
        return senderPhone;
    }

    public static long getExpireTime() {
        return expireTime;
    }

    public static void setExpireTime(long expireTime) {
        UserInfo.expireTime = expireTime;
    }

    public static void setExpiredTime(long expiredTime) {
        UserInfo.expiredTime = expiredTime;
    }

    public static void setAdsExpireTime(long adsExpireTime) {
        UserInfo.adsExpireTime = adsExpireTime;
    }
}

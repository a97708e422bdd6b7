/*
 * Lazily created singleton that persists the login token set in a private SharedPreferences file
 * named "TokenSp". saveTokenBean writes all five values, and each getter reads one back, returning
 * "" when it was never stored. All five values, including the expiry fields, are kept as strings.
 * clear wipes the whole file.
 */
package com.Dornemex.Express.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.eltara.util.AppContext;

public class TokenManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile TokenManager instance;

    private final String tokenKey = "token";
    private final String accessTokenKey = "access_token";
    private final String refreshTokenKey = "refresh_token";
    private final String atExpireKey = "at_expirein";
    private final String rtExpireKey = "rt_expirein";

    private SharedPreferences prefs;

    private TokenManager() {
        prefs = AppContext.getContext().getSharedPreferences("TokenSp", Context.MODE_PRIVATE);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null bean is ignored. Otherwise each value is applied separately, so the five fields are
     * not written as one transaction.
     */
    public void saveTokenBean(TokenBeanRsp tokenBean) {
        if (tokenBean == null) {
            return;
        }
        saveToken(tokenBean.getToken());
        saveAccessToken(tokenBean.getAccess_token());
        saveAtExpireIn(tokenBean.getAt_expirein());
        saveRefreshToken(tokenBean.getRefresh_token());
        saveRtExpireIn(tokenBean.getRt_expirein());
    }

    // --- token ---

    public void saveToken(String value) {
        putValue(tokenKey, value);
    }

    /**
     * "" stands in for "not stored"; callers cannot tell it apart from an empty token that was
     * saved.
     */
    public String getToken() {
        return prefs.getString(tokenKey, "");
    }

    // --- accessToken ---

    public void saveAccessToken(String value) {
        putValue(accessTokenKey, value);
    }

    public String getAccessToken() {
        return prefs.getString(accessTokenKey, "");
    }

    // --- refreshToken ---

    public void saveRefreshToken(String value) {
        putValue(refreshTokenKey, value);
    }

    public String getRefreshToken() {
        return prefs.getString(refreshTokenKey, "");
    }

    // --- atExpireIn ---

    public void saveAtExpireIn(String value) {
        putValue(atExpireKey, value);
    }

    public String getAtExpireIn() {
        return prefs.getString(atExpireKey, "");
    }

    // --- rtExpireIn ---

    public void saveRtExpireIn(String value) {
        putValue(rtExpireKey, value);
    }

    public String getRtExpireIn() {
        return prefs.getString(rtExpireKey, "");
    }

    /**
     * Removes every key in the file at once, not only the five token keys.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously; with
     * SharedPreferences, a null value removes the key.
     */
    private void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

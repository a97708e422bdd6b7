/*
 * Stores login token fields in a private SharedPreferences file named "TokenSp" through one lazily
 * created, process-wide instance. setTokenBean copies all five fields of a login response bean.
 * Each field is written through save, which applies the edit asynchronously. Getters read values
 * back with an empty-string default, and clear removes every key at once.
 */
package com.Dornemex.Express.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.eltara.util.AppContext;

public class TokenSp {
    /**
     * volatile makes a thread that reads a non-null reference outside the lock also see the fully
     * constructed object.
     */
    private static volatile TokenSp singleton;
    private SharedPreferences sp;
    private TokenSp() {
        sp = AppContext.getContext().getSharedPreferences("TokenSp", Context.MODE_PRIVATE);
    }
    public static TokenSp getInstance() {
        if (singleton == null) {
            synchronized (TokenSp.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building an instance.
                if (singleton == null) {
                    singleton=new TokenSp();
                }
            }
        }
        return singleton;
    }

    private final String Token = "token";
    private final String AccessToken = "access_token";
    private final String RefreshToken = "refresh_token";
    private final String AtExpirein = "at_expirein";
    private final String RtExpirein = "rt_expirein";


    public void setTokenBean(TokenBeanRsp bean){
        // A null bean is ignored, and the values already stored stay as they were.
        if(bean==null)return;
        setToken(bean.getToken());
        setAccessToken(bean.getAccess_token());
        setAtExpirein(bean.getAt_expirein());
        setRefreshToken(bean.getRefresh_token());
        setRtExpirein(bean.getRt_expirein());
    }

    public void setToken(String token) {
        save(Token,token);
    }

    public String getToken(){
        // A missing key reads as "" rather than null, so callers test for emptiness.
        return sp.getString(Token,"");
    }

    public void setAccessToken(String accessToken) {
        save(AccessToken,accessToken);
    }

    public String getAccessToken(){
        return sp.getString(AccessToken,"");
    }

    public void setRefreshToken(String refreshToken) {
        save(RefreshToken,refreshToken);
    }

    public String getRefreshToken(){
        return sp.getString(RefreshToken,"");
    }

    public void setAtExpirein(String atExpirein) {
        save(AtExpirein,atExpirein);
    }

    public String getAtExpirein() {
        return sp.getString(AtExpirein,"");
    }

    public void setRtExpirein(String rtExpirein) {
        save(RtExpirein,rtExpirein);
    }

    public String getRtExpirein(){
        return sp.getString(RtExpirein,"");
    }

    public void clear(){
        // clear drops all five keys in a single edit.
        sp.edit().clear().apply();
    }

    private void save(String key,String value){
        // apply updates the in-memory map at once and writes to disk in the background, and
        // putString with a null value removes the key, so a null field from setTokenBean later
        // reads as "".
        sp.edit().putString(key,value).apply();
    }
}

/*
 * Manages WebView cookies through CookieManager: it wipes them, wipes all but those of chosen
 * URLs, expires a URL's cookies, and sets the login token and version cookies on the shared
 * domain. CookieSyncManager calls surround each change to push it to storage.
 */
package com.Dornemex.Express.module.web.cookie;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.pojo.Account;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

/**
 * WebView的Cookie处理
 */
public class CookieHelper {

    /**
     * Order-page URLs in the form syncCookies takes as the cookies to keep.
     */
    public static String[] orderUrls = new String[]{
            "http://m.express.example/order/add.jsp?source=app"
    };

    /**
     * 清除所有cookie，只保留指定url下的cookie
     *
     * @param urls 需要保留cookie的url
     */
    public static void syncCookies(final Context context, final String[] urls) {
        // 存储当前url下的cookie
        final String[] cookies = new String[urls.length];
        // urls must be non-null, since the array is sized before the try. Cookies for each URL are
        // read before removeAllCookie, then restored on a new thread by splitting the "name=value;
        // name2=value2" string at ';' and setting each piece on its URL. Empty entries are skipped
        // and any exception is ignored.
        try {
            CookieSyncManager.createInstance(context);
            for (int i = 0; i < urls.length; i++) {
                cookies[i] = CookieManager.getInstance().getCookie(urls[i]);
            }
            final CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.removeAllCookie();// 清除所有cookie
            CookieSyncManager.getInstance().sync();

            // 在新线程中写回保存的cookie
            new Thread(new Runnable() {

                @Override
                public void run() {
                    CookieSyncManager.createInstance(context);
                    // 重新设置cookies
                    for (int i = 0; i < urls.length; i++) {
                        if (!StringUtils.isNullOrEmpty(cookies[i])) {
                            String cks[] = cookies[i].split(";");
                            for (String ck : cks) {
                                manager.setCookie(urls[i], ck);
                            }
                        }
                    }
                    CookieSyncManager.getInstance().sync();
                }
            }).start();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 清除所有cookie
     */
    public static void clearCookies(final Context context) {
        try {
            CookieSyncManager.createInstance(context);
            final CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.removeAllCookie();// 清除所有cookie
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // no crash
        }
    }

    /**
     * 使cookie过期
     *
     * @param url 目标url
     */
    public static void expireCookies(String url) {
        // Rewrites every cookie of the URL with an empty value and a past expiry so CookieManager
        // drops it; e.g. "a=1; b=2" sets "a=" and "b=" with that expiry. Returns at once when the
        // URL has no cookies.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(url);
        if (cookieString == null)
            return;
        String[] cookies = cookieString.split(";");
        for (int i = 0; i < cookies.length; i++) {
            String cookieName = cookies[i].split("=")[0].trim();
            String newValue = cookieName + "=" + "; Expires=Wed, 31 Dec 2016 23:59:59 GMT";
            cookieManager.setCookie(url, newValue);
        }
    }

    /**
     * 设置登录用户的cookie
     */
    public static void setLoginCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);// 允许cookie
        // 设置用户信息的cookie
        if (!Account.isLoggedOut()) {
            // The token cookie is set only while logged in, but the version code cookie is set
            // every time. The leading dot scopes both cookies to the domain and its subdomains.
            cookieManager.setCookie(".express.example", "TOKEN=" + Account.getToken());
        }
        // 设置版本cookie
        cookieManager.setCookie(".express.example", "VERSIONCODE=" + DeviceInfo2.getVersionCode(AppContext.getContext()));
    }
}

package app.keys;

import android.text.TextUtils;
import android.webkit.WebView;

import com.Dornemex.Express.module.web.utils.WebViewHelper;

import org.json.JSONObject;

/**
 * Scripts run on an e-shop login page in LoadDianShangActivity: hide the page's "open the app"
 * prompts, fill in the saved account, and hand the typed account back to the app through the
 * page's "android" interface (saveUserName / savePassword).
 */
public class ThirdPartyLoginHelper {

    private static final String USER_FIELD = "input[type=text],input[type=tel],input[type=email]";
    private static final String PASSWORD_FIELD = "input[type=password]";

    public static void injectHideQuickLogin(String platformId, WebView webView) {
        if (TextUtils.isEmpty(platformId) || webView == null) {
            return;
        }
        WebViewHelper.runScript(webView, "javascript:(function(){var l=document.querySelectorAll("
                + "'[class*=open-app],[class*=openApp],[class*=download-app],[class*=smartbanner]');"
                + "for(var i=0;i<l.length;i++){l[i].style.display='none';}})()");
    }

    public static String buildFillScript(String platformId, String userName, String password) {
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(userName)) {
            return null;
        }
        return "javascript:(function(){var u=document.querySelector('" + USER_FIELD + "');"
                + "var p=document.querySelector('" + PASSWORD_FIELD + "');"
                + "if(u){u.value=" + JSONObject.quote(userName) + ";}"
                + "if(p){p.value=" + JSONObject.quote(password == null ? "" : password) + ";}})()";
    }

    public static String getUsernameScript(String platformId) {
        if (TextUtils.isEmpty(platformId)) {
            return null;
        }
        return "javascript:(function(){if(!window.android){return;}"
                + "var u=document.querySelector('" + USER_FIELD + "');"
                + "var p=document.querySelector('" + PASSWORD_FIELD + "');"
                + "if(u&&u.value){android.saveUserName(u.value);}"
                + "if(p&&p.value){android.savePassword(p.value);}})()";
    }
}

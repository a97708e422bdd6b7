package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

/** The web page's "kuaidi100" API (JsInterface, where WebJsInterface was meant): a page signed in on the web signs the app in and asks for the user. */
@RunWith(RobolectricTestRunner.class)
public class JsInterfaceTest {

    private static final String PHONE = "13800000081";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void pageSignsTheAppInWithItsTokenAndGetsTheUserBack() throws Exception {
        server.start();
        // the web page's own sign-in, not the app's
        TestSupport.post(server, "app_web/appsms/sendsms_login", "{\"phone\":\"" + PHONE + "\"}", null);
        List<String> sms = server.smsLog();
        String code = sms.get(sms.size() - 1).replaceAll(".*code is ", "");
        String token = TestSupport.post(server, "app_web/mobile_login/phone_login",
                "{\"phone\":\"" + PHONE + "\",\"code\":\"" + code + "\"}", null).getJSONObject("data").getString("token");

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebPageActivity.start(host, server.baseUrl() + "activity/invite.html");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_web_content);
        JsInterface api = (JsInterface) shadowOf(web).getJavascriptInterface("kuaidi100");

        api.login("{\"token\":\"" + token + "\"}");
        TestSupport.waitFor(() -> PHONE.equals(Account.getPhone()));
        assertEquals(PHONE, Account.getPhone());

        api.getUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:getUserInfoCallback({") && js.contains("\"token\":\"" + token + "\""));
    }

    @Test
    public void titleBarColourThePhoneCannotReadLeavesThePageAsItWas() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebPageActivity.start(host, "https://m.express-app.example/app/frame/cancelRule.jsp");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_web_content);
        JsInterface api = (JsInterface) shadowOf(web).getJavascriptInterface("kuaidi100");
        android.view.View bar = page.findViewById(R.id.rl_header_title);
        Object before = bar.getBackground();

        api.setTitleBarColor("#FF10203"); // seven digits
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        assertEquals(before, bar.getBackground());
    }
}

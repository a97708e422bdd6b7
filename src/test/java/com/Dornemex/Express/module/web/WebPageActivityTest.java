package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.web.jsbridge.JsBridge;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The in-app web page loads the URL it is opened with and answers the page's kdJsBridge calls. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800000053");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static WebPageActivity open(String url, String title) {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebPageActivity.startWithNumber(app, url, title, null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndAnswersTheBridge() {
        String url = server.baseUrl() + "about/rules.html";
        WebPageActivity page = open(url, "Rules");
        WebView web = page.findViewById(R.id.wv_web_content);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("Rules", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("kdJsBridge");
        bridge.getToken("{\"success\":\"tokOk\",\"complete\":\"tokDone\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:__kd__bridge__.invoke(\"tokDone\",\"\\\"" + Account.getToken() + "\\\"\")", shadowOf(web).getLastLoadedUrl());

        bridge.copy("{\"data\":{\"copyStr\":\"SE5301\"},\"success\":\"cpOk\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SE5301", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Something that is no URL opens the portal's home page instead.
        WebView other = open("not a url", null).findViewById(R.id.wv_web_content);
        assertTrue(shadowOf(other).getLastLoadedUrl().startsWith("http://m.parcel-portal.example/"));
    }
}

package com.Dornemex.Express.module.query.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The http task a tracking page hands to ProxyWebView, run against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProxyWebViewTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void httpTaskReturnsTheAnswerAndItsHeaders() throws Exception {
        JSONObject result = new JSONObject();
        ProxyWebView.post(server.baseUrl() + "proxy/page", "GET", null, null, result);
        assertFalse(result.optString("errmessage"), result.has("errmessage"));
        assertEquals(200, result.getInt("status"));
        assertTrue(result.getJSONObject("headers").length() > 0);
        assertTrue(result.getString("content").startsWith("{"));
    }
}

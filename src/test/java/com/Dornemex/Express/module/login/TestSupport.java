package com.Dornemex.Express.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Dornemex.Express.pojo.Account;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** For the tests: signing a phone in at the API stand-in by SMS code as the app keeps it, and waiting for answers. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void signIn(ApiServer server, String phone) throws Exception {
        post(server, "app_web/appsms/sendsms_login", "{\"phone\":\"" + phone + "\"}", null);
        List<String> sms = server.smsLog();
        String code = sms.get(sms.size() - 1).replaceAll(".*code is ", "");
        JSONObject data = post(server, "app_web/mobile_login/phone_login",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}", null).getJSONObject("data");
        Account.setUserId(phone);
        Account.setPhone(phone);
        Account.setToken(data.getString("token"));
    }

    /** A JSON POST as the signed-in account (token may be null). */
    public static JSONObject post(ApiServer server, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Runs the main looper until done holds (at most 10 s): answers come from background threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

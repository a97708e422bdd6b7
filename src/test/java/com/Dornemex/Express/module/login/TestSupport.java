package com.Dornemex.Express.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.token.TokenManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** For the tests: signing a phone in at the API stand-in by SMS code as the app keeps it, waiting, tapping list rows, reaching views. */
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
        TokenManager.getInstance().saveToken(data.getString("token"));
    }

    /**
     * Signs the app out. Account and TokenManager keep the signed-in user in statics, which outlive a test
     * (Account.getToken() prefers the TokenManager's), so each test starts from here or from signIn.
     */
    public static void signOut() {
        Account.clear();
        TokenManager.getInstance().clear();
        // The address-book sync version lives in a singleton that outlives each test's application.
        com.Dornemex.Express.module.datacache.AutoUpdatePrefs.getInstance().setAutoUpdateAddressVersion(0);
    }

    /**
     * Pauses, stops and destroys every activity the test built and left alive (as controller.pause().stop().destroy()),
     * so that their fragments leave the static EventBus and cannot act on the events of later tests.
     */
    public static void closeActivities() {
        android.app.Instrumentation in = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : EnumSet.of(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED,
                Stage.CREATED)) {
            for (android.app.Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                try {
                    if (stage == Stage.RESUMED) in.callActivityOnPause(a);
                    if (stage != Stage.STOPPED && stage != Stage.CREATED) in.callActivityOnStop(a);
                    in.callActivityOnDestroy(a);
                } catch (RuntimeException e) {
                    System.err.println("closing " + a + ": " + e);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // FileProvider keeps each authority's roots, under one test's own data dir, in a static cache.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap (or, long, a long press) on a row of the list, scrolled into view first, as the finger gives it
     * a second after the last touch (so that two taps are not taken for a double tap).
     */
    public static void tapRow(RecyclerView list, int row, boolean longPress) {
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View child = list.getLayoutManager().findViewByPosition(row);
        float x = child.getLeft() + child.getWidth() / 4f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a user can reach the view: it is shown, and once its page scrolls it into view (as a focus or a
     * fling does; a page that holds nothing that scrolls stays as it is) it lies whole inside the window.
     */
    public static boolean reachable(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return false;
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        return v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight();
    }
}

package com.Dornemex.Express.module.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.push.huawei.HwPushMessage;
import com.huawei.hms.push.HmsMessageService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import apiserver.ApiServer;

/** A phone's push token reaches the server as the app binds it: the vendor channel at app start, the vendor services. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer recorder;

    @Before
    public void start() throws Exception {
        // records what the app sends, answers every call with success and nothing more
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            received.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + " " + exchange.getRequestURI(), StandardCharsets.UTF_8));
            byte[] body = "{\"status\":\"200\",\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        recorder.start();
        System.setProperty(ApiServer.BASE_PROPERTY, "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        recorder.stop(0);
        System.clearProperty(ApiServer.BASE_PROPERTY);
    }

    private long count(Predicate<String> request) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        return received.stream().filter(request).count();
    }

    @Test
    public void appStartOnAVivoPhoneBindsItsRegId() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        ExpressApplication.isInitialized = false;
        ExpressApplication.getInstance().initComponents(); // as SplashPresenter once the privacy terms are agreed

        // the vivo channel reports its reg id, and so does the vivo receiver (VivoPushMessage) the vivo service tells
        assertEquals(2, count(r -> r.contains("pushbind2") && r.contains("VIVO")));
    }

    @Test
    public void huaweiTokenReachesTheServerThroughHwPushMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HmsMessageService.deliverNewToken(app, "hwtoken8104");
        Intent delivered = shadowOf(app).getNextStartedService();
        Robolectric.buildService(HwPushMessage.class, delivered).create().startCommand(0, 1);
        assertEquals(1, count(r -> r.contains("pushbind2") && r.contains("hwtoken8104") && r.contains("HUAWEI")));
    }
}

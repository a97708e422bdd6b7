package com.Dornemex.Express.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.splash.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** Push payloads as the Xiaomi receiver hands them to PushIntentHandler, and push-centre links through PushUrlRegistry. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentHandlerTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    /** A clicked Xiaomi notification with this payload; the intent the app starts for it. */
    private static Intent click(String custom) {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("custom", custom);
        MiPushClient.deliverMessage(app, message, MiPushClient.KIND_CLICKED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    @Test
    public void eachPushTypeOpensItsLink() {
        assertEquals("kuaidi100://ilovegirl/query?com=sample_express&num=SE8101&remark=books",
                click("{\"t\":1,\"companyNumber\":\"sample_express\",\"number\":\"SE8101\",\"remark\":\"books\"}").getDataString());
        assertEquals("kuaidi100://ilovegirl/messagecenter?tag=sys&tagId=4",
                click("{\"t\":11,\"tag\":\"sys\",\"tagId\":\"4\"}").getDataString());
        assertEquals("kuaidi100://ilovegirl/complaint?expid=81&dispatchid=8102",
                click("{\"t\":14,\"dispatchId\":8102,\"expid\":\"81\"}").getDataString());
        assertEquals("kuaidi100://ilovegirl/coupons", click("kuaidi100://ilovegirl/coupons").getDataString());
        // a type the app does not know opens the start screen
        Intent unknown = click("{\"t\":2}");
        assertEquals(SplashActivity.class.getName(), unknown.getComponent().getClassName());
    }

    @Test
    public void predictionPushWithoutDataOpensTheStartScreen() {
        Intent opened = click("{\"t\":7}");
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pushCentreLinkOpensTheLinkOfItsType() {
        String json = "{\"type\":\"office_order_info\",\"data\":[{\"sign\":\"os8\",\"expid\":\"8103\"}]}";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://push/center?json=" + Uri.encode(json)))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String opened = null;
        for (Intent i; opened == null && (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getDataString() != null && i.getDataString().startsWith("kuaidi100://ilovegirl/")) {
                opened = i.getDataString();
            }
        }
        assertEquals("kuaidi100://ilovegirl/order/office?sign=os8&expid=8103", opened);
    }
}

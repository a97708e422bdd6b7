package com.Dornemex.Express.module.push.miui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** A clicked Xiaomi push handed to the app's receiver opens its link, and the main screen opens the link's screen. */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** Hands a clicked push with this payload to the app and returns the link it opens. */
    private static Intent click(String custom) {
        Application app = RuntimeEnvironment.getApplication();
        com.xiaomi.mipush.sdk.MiPushMessage message = new com.xiaomi.mipush.sdk.MiPushMessage();
        message.getExtra().put("custom", custom);
        MiPushClient.deliverMessage(app, message, MiPushClient.KIND_CLICKED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        return link;
    }

    /** The screen the main screen opens for the link (the first started activity other than the main screen's own). */
    private static Intent opened(Intent link, String className) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void anOfficialOrderPushOpensThatOrder() {
        Intent link = click("{\"t\":19,\"sign\":\"os1\",\"expid\":\"5101\"}");
        assertEquals("kuaidi100://ilovegirl/order/office?sign=os1&expid=5101", link.getDataString());
        Intent detail = opened(link, "com.Dornemex.Express.module.main.FragmentContainerActivity");
        assertNotNull(detail);
        assertEquals(OfficialOrderFragment.class.getName(), detail.getStringExtra("fragmentName"));
        assertEquals("os1", detail.getStringExtra("data"));
        assertEquals(5101L, detail.getLongExtra("data1", 0));
    }
}

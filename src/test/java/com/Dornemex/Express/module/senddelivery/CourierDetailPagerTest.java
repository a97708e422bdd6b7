package com.Dornemex.Express.module.senddelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A courier's detail page opened by link (action=courierdetail&guid=...): the pager loads the courier by guid. */
@RunWith(RobolectricTestRunner.class)
public class CourierDetailPagerTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void linkOpensTheCourierLoadedByGuid() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"couriers\": [{\"guid\": \"g1\", \"courierName\": \"赵师傅\", \"companyName\": \"顺丰\"},"
                + "{\"guid\": \"g2\", \"courierName\": \"钱师傅\", \"companyName\": \"中通\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl?action=courierdetail&guid=g2"))).setup().get();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(CourierDetailPager.class.getName(), next.getComponent().getClassName());
            CourierDetailPager pager = Robolectric.buildActivity(CourierDetailPager.class, next).setup().get();
            TextView name = pager.findViewById(R.id.tv_name);
            TestSupport.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                return "钱师傅".contentEquals(name.getText());
            });
            assertEquals("钱师傅", name.getText().toString());
        } finally {
            server.stop();
        }
    }
}

package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.CourierAround;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Who follows a courier (the detail page's follow count opens it with the courier): that courier's followers only. */
@RunWith(RobolectricTestRunner.class)
public class CourierFollowedTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void listsTheFollowersOfThisCourier() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"followers\": [{\"id\": 1, \"username\": \"小明\", \"courierTel\": \"13800000001\"},"
                + "{\"id\": 2, \"username\": \"小红\", \"courierTel\": \"13800000002\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            CourierAround courier = new CourierAround();
            courier.setCourierTel("13800000002");
            Intent follow = new Intent(RuntimeEnvironment.getApplication(), CourierFollowed.class);
            follow.putExtra("courier", courier);
            CourierFollowed screen = Robolectric.buildActivity(CourierFollowed.class, follow).setup().get();
            ListView list = screen.findViewById(R.id.lv_follows);
            TestSupport.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                return list.getAdapter().getCount() > 0;
            });
            assertEquals(1, list.getAdapter().getCount());
            TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_courier_name);
            assertEquals("小红", name.getText().toString());
        } finally {
            server.stop();
        }
    }
}

package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.LandMark;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The couriers of a landmark (a landmark link on the courier detail page): those working there; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class CourierAroundActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void listsTheCouriersOfTheLandmarkAndOpensOne() throws Exception {
        ApiServer server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"couriers\": ["
                + "{\"guid\": \"g1\", \"courierName\": \"赵师傅\", \"landMarkList\": [{\"id\": \"L1\", \"name\": \"科技园\"}]},"
                + "{\"guid\": \"g2\", \"courierName\": \"钱师傅\", \"landMarkList\": [{\"id\": \"L2\", \"name\": \"大学城\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        try {
            LandMark mark = LandMark.fromJson(new JSONObject("{\"id\": \"L1\", \"name\": \"科技园\"}"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierAroundActivity.class)
                    .putExtra("id", mark.getId()).putExtra("name", mark.getName()).putExtra("landMark", mark);
            CourierAroundActivity screen = Robolectric.buildActivity(CourierAroundActivity.class, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.lv_couriers_around);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TestSupport.tapRow(list, 0, false);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(CourierDetailPager.class.getName(), next.getComponent().getClassName());
            assertEquals("赵师傅", ((CourierAround) next.getSerializableExtra("courier")).getCourierName());
        } finally {
            server.stop();
        }
    }
}

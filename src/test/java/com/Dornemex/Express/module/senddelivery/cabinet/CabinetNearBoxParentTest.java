package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** Nearby parcel lockers, opened from a locker order with the order's place: nearest first; a tap picks one. */
@RunWith(RobolectricTestRunner.class)
public class CabinetNearBoxParentTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"lockers\": ["
                + "{\"bulidingName\": \"科兴科学园\", \"address\": \"B栋\", \"edCode\": \"ZNG-2\", \"lat\": 22.5490, \"lon\": 113.9532},"
                + "{\"bulidingName\": \"科技园站\", \"address\": \"A口\", \"edCode\": \"ZNG-1\", \"lat\": 22.5432, \"lon\": 113.9532},"
                + "{\"bulidingName\": \"宝安机场\", \"address\": \"T3\", \"edCode\": \"ZNG-9\", \"lat\": 22.6390, \"lon\": 113.8110}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    @After
    public void stopServer() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void listsTheNearLockersNearestFirstAndReturnsTheOneTapped() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CabinetNearBoxParent.class)
                .putExtras(CabinetNearBoxParent.createArguments(22.5405, 113.9532, null));
        CabinetNearBoxParent activity = Robolectric.buildActivity(CabinetNearBoxParent.class, intent).setup().get();
        RecyclerView list = findList(activity.findViewById(R.id.content_frame));
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("科技园站A口", ((TextView) first.findViewById(R.id.tv_cabinet_box_title)).getText().toString());
        assertEquals("300米", ((TextView) first.findViewById(R.id.tv_cabinet_box_content)).getText().toString());
        assertEquals("科兴科学园B栋", ((TextView) list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tv_cabinet_box_title)).getText().toString());

        TestSupport.tapRow(list, 0, false);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ZNG-1", ((CabinetNearBean) shadowOf(activity).getResultIntent().getSerializableExtra("item")).getEdCode());
    }
}

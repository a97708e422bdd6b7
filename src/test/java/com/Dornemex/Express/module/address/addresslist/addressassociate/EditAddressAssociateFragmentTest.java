package com.Dornemex.Express.module.address.addresslist.addressassociate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Linking a typed address to a place: the places found in the city are listed, the chosen one goes back with the text. */
@RunWith(RobolectricTestRunner.class)
public class EditAddressAssociateFragmentTest {

    private final ApiServer server = new ApiServer();
    public static AddressResultEvent result;

    public static class Receiver {
        @Subscribe
        public void on(AddressResultEvent event) {
            result = event;
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void start() throws Exception {
        String poi = "{\"name\":\"%s\",\"location\":\"%s\",\"pname\":\"广东省\",\"cityname\":\"%s\",\"adname\":\"南山区\",\"address\":\"%s\"}";
        server.load(new ByteArrayInputStream(("{\"pois\":[" + String.format(poi, "科兴科学园", "113.95,22.54", "深圳市", "科苑路15号") + ","
                + String.format(poi, "科兴路", "113.94,22.53", "深圳市", "南山区") + ","
                + String.format(poi, "科兴大厦", "121.47,31.23", "上海市", "黄浦路1号") + "]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        EventBus.getDefault().register(receiver);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(receiver);
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void chosenPlaceGoesBackWithTheAddress() throws Exception {
        AddressAssociateParameters parameters = new AddressAssociateParameters();
        parameters.setAddress("科兴");
        parameters.setXzqName("广东省,深圳市,南山区");
        Bundle args = FragmentContainerActivity.newArguments(EditAddressAssociateFragment.class.getName());
        args.putSerializable("AddressAssociateParameters", parameters);
        Activity activity = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlPoi);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the best match (科兴科学园) is kept aside; the other place in 深圳 is listed
        TestSupport.waitFor(() -> adapter.getData().size() == 1);
        assertEquals(1, adapter.getData().size());

        TestSupport.tapRow(list, adapter.getHeaderLayoutCount(), false);
        EditText detail = activity.findViewById(R.id.etDetailAddress);
        assertEquals("南山区科兴路", detail.getText().toString());
        detail.append("3号");
        activity.findViewById(R.id.tvComplete).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("南山区科兴路3号", result.getAddress());
        assertEquals("科兴路", result.getLandMark().getName());
        assertEquals(22.53, result.getLandMark().getGpsLat(), 1e-6);
    }
}

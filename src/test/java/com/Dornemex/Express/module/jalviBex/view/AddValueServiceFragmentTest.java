package com.Dornemex.Express.module.jalviBex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.FreshSendMainActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The value-added services of the fresh send (AddValueServiceFragment): the brand's packing service is picked with its price; the form shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddValueServiceFragmentTest {

    private static final String PHONE = "13800000394";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"addServices\": [{\"type\": \"2\", \"price\": \"8\"}, {\"type\": \"1\", \"price\": \"12\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setProvince("上海市");
        here.setCity("上海市");
        AMapLocationClient.setTestLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        AMapLocationClient.setTestLocation(null);
        MainState.lastLocation = null;
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void thePickedServiceComesBackToTheForm() throws Exception {
        FragmentActivity send = Robolectric.buildActivity(FreshSendMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreshSendMainActivity.class).putExtra("dispatchId", 0L)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(send, R.id.tv_go2_send_addressbook, address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        pick(send, R.id.tv_go2_rec_addressbook, address("Bob", "13900003942", "浙江省,杭州市,西湖区", "文三路3号"));
        TestSupport.waitFor(() -> send.findViewById(R.id.smlf) != null && send.findViewById(R.id.smlf).getVisibility() == View.VISIBLE);

        view(send, R.id.rl_add_service).performClick();
        ShadowActivity.IntentForResult page = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(FragmentContainerActivity.class.getName(), page.intent.getComponent().getClassName());
        Activity services = Robolectric.buildActivity(FragmentContainerActivity.class, page.intent).setup().get();
        RecyclerView list = services.findViewById(R.id.rl_temp);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("12元", ((TextView) services.findViewById(R.id.tv_price)).getText().toString());
        services.findViewById(R.id.tv_done).performClick();

        shadowOf(send).receiveResult(page.intent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        TestSupport.waitFor(() -> "包装服务".equals(((TextView) view(send, R.id.tv_add_service_value)).getText().toString()));
        assertEquals("包装服务", ((TextView) view(send, R.id.tv_add_service_value)).getText().toString());
    }

    private static AddressBook address(String name, String phone, String xzq, String street) {
        AddressBook a = new AddressBook();
        a.setName(name);
        a.setPhone(phone);
        a.setXzqName(xzq);
        a.setAddress(street);
        return a;
    }

    private static void pick(FragmentActivity a, int id, AddressBook picked) {
        view(a, id).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_book", picked));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View view(FragmentActivity a, int id) {
        if (a.findViewById(id) == null) {
            RecyclerView list = a.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return a.findViewById(id);
    }
}

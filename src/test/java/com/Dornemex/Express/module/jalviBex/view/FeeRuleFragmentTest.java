package com.Dornemex.Express.module.jalviBex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The fresh send's fee rule page: fresh send form -> goods form -> tv_rule opens FeeRuleFragment. */
@RunWith(RobolectricTestRunner.class)
public class FeeRuleFragmentTest {

    private static final String PHONE = "13800000362";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}]}]}")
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
    public void goodsFormOpensTheFeeRule() throws Exception {
        FragmentActivity send = Robolectric.buildActivity(FreshSendMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreshSendMainActivity.class).putExtra("dispatchId", 0L)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(send, R.id.tv_go2_send_addressbook, address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        pick(send, R.id.tv_go2_rec_addressbook, address("Bob", "13900003622", "浙江省,杭州市,西湖区", "文三路3号"));
        TestSupport.waitFor(() -> has(send.getWindow().getDecorView(), FreshSendCompanyDetail.class));
        view(send, R.id.item_goods_info).performClick();
        Intent goodsForm = shadowOf(send).getNextStartedActivityForResult().intent;

        FragmentActivity goods = Robolectric.buildActivity(FragmentContainerActivity.class, goodsForm).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        goods.findViewById(R.id.tv_rule).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Fragment top = goods.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(FeeRuleFragment.class, top.getClass());
        assertTrue(hasText(top.getView(), "计费规则"));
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

    private static boolean has(View v, Class<?> type) {
        if (type.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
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

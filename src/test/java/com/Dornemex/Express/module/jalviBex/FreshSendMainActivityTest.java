package com.Dornemex.Express.module.jalviBex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.jalviBex.view.DispatchOrderFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.pojo.Account;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.eltara.common.database.table.AddressBook;

import org.json.JSONObject;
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

/** A fresh (cold-chain) send (FreshSendFragment), opened as the /jalvibex/placeorder link opens it: sender, receiver, brand, goods, agree, order. */
@RunWith(RobolectricTestRunner.class)
public class FreshSendMainActivityTest {

    private static final String PHONE = "13800000361";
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
    public void placesAFreshOrder() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FreshSendMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreshSendMainActivity.class).putExtra("dispatchId", 0L)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        pick(activity, R.id.tv_go2_send_addressbook, address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        pick(activity, R.id.tv_go2_rec_addressbook, address("Bob", "13900003612", "浙江省,杭州市,西湖区", "文三路3号"));

        TestSupport.waitFor(() -> has(activity.getWindow().getDecorView(), com.Dornemex.Express.module.jalviBex.view.FreshSendCompanyDetail.class));
        view(activity, R.id.item_goods_info).performClick();
        Intent goodsForm = shadowOf(activity).getNextStartedActivityForResult().intent;
        FreshSendGoodInfoModel goods = new FreshSendGoodInfoModel();
        goods.setGoodsName("水果");
        goods.setCargoName("水果");
        goods.setGoodsQuantity("3");
        goods.setWeight("3");
        shadowOf(activity).receiveResult(goodsForm, Activity.RESULT_OK, new Intent().putExtra("data", goods));
        // The brands are asked again for the goods, the first pick-up time taken and the price shown.
        TestSupport.waitFor(() -> "show".equals(activity.findViewById(R.id.tv_feed_detail).getTag()));

        ((View) view(activity, R.id.item_goods_info).getParent()).findViewById(R.id.cb_market_agree_protocol).performClick();
        TestSupport.waitFor(() -> protocol(activity) != null && protocol(activity).getView() != null);
        protocol(activity).getView().findViewById(R.id.btn_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_submit_order).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof DispatchOrderFragment);
        assertEquals(DispatchOrderFragment.class, current(activity).getClass());

        // The stand-in holds the order: the brand, the receiver and the price of 3 kg (1 kg first, 2 kg over).
        String expid = current(activity).getArguments().getString("expid");
        JSONObject order = TestSupport.post(server, "apicenter/order.dox",
                "{\"method\": \"getOrderInfo\", \"expid\": " + expid + "}", Account.getToken()).getJSONObject("detail");
        assertEquals("coldexpress", order.getString("kuaidiCom"));
        assertEquals("Bob", order.getString("recName"));
        assertEquals(20 + 2 * 5, order.getDouble("price"), 0.001);
    }

    private static AddressBook address(String name, String phone, String xzq, String street) {
        AddressBook a = new AddressBook();
        a.setName(name);
        a.setPhone(phone);
        a.setXzqName(xzq);
        a.setAddress(street);
        return a;
    }

    private static void pick(FragmentActivity a, int id, AddressBook picked) throws Exception {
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

    private static View view(FragmentActivity a, int id) {
        if (a.findViewById(id) == null) {
            RecyclerView list = a.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return a.findViewById(id);
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DialogFragment protocol(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog");
    }
}

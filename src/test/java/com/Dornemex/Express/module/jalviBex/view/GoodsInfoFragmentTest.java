package com.Dornemex.Express.module.jalviBex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.FreshSendMainActivity;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.custom.FragmentSettingItem;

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

/** The goods form of the fresh send (GoodsInfoFragment): the brand's goods set their temperature layer, the insured value its fee; the form shows the goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoFragmentTest {

    private static final String PHONE = "13800000392";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"cargos\": [{\"name\": \"水果\", \"tempRange\": \"cold\"}, {\"name\": \"海鲜\", \"tempRange\": \"frozen\"}],"
                + " \"tempRanges\": [{\"code\": \"cold\", \"zhName\": \"冷藏\"}, {\"code\": \"frozen\", \"zhName\": \"冷冻\"}],"
                + " \"valinsPayConfigs\": [{\"range\": \"0-1000\", \"type\": \"2\", \"value\": \"0.01\"}, {\"range\": \"1000\", \"type\": \"1\", \"value\": \"20\"}]}]}")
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
    public void returnsTheGoodsWithTheirLayerAndInsuranceFee() throws Exception {
        FragmentActivity send = Robolectric.buildActivity(FreshSendMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreshSendMainActivity.class).putExtra("dispatchId", 0L)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(send, R.id.tv_go2_send_addressbook, address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        pick(send, R.id.tv_go2_rec_addressbook, address("Bob", "13900003922", "浙江省,杭州市,西湖区", "文三路3号"));
        TestSupport.waitFor(() -> send.findViewById(R.id.smlf) != null && send.findViewById(R.id.smlf).getVisibility() == View.VISIBLE);

        view(send, R.id.item_goods_info).performClick();
        ShadowActivity.IntentForResult form = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(FragmentContainerActivity.class.getName(), form.intent.getComponent().getClassName());
        Activity goods = Robolectric.buildActivity(FragmentContainerActivity.class, form.intent).setup().get();
        ViewGroup cargos = goods.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> cargos.getChildCount() == 2);
        cargos.getChildAt(1).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("3");
        goods.findViewById(R.id.rbtn_baojia).performClick();
        ((EditText) goods.findViewById(R.id.et_valins)).setText("500");
        goods.findViewById(R.id.cb_valins_agree_protocol).performClick();
        goods.findViewById(R.id.tv_done).performClick();

        FreshSendGoodInfoModel result = shadowOf(goods).getResultIntent().getParcelableExtra("data");
        assertEquals("frozen", result.getGoodsDescription());
        assertEquals(500, result.getGoodsCount());
        assertEquals(5, result.getGoodsWeight());
        shadowOf(send).receiveResult(form.intent, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        TestSupport.waitFor(() -> "海鲜/3KG/保价".equals(((FragmentSettingItem) view(send, R.id.item_goods_info)).getRightText()));
        assertEquals("海鲜/3KG/保价", ((FragmentSettingItem) view(send, R.id.item_goods_info)).getRightText());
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

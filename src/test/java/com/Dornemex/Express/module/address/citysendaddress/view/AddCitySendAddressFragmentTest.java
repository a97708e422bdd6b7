package com.Dornemex.Express.module.address.citysendaddress.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** The same-city send's receiver: the place is searched in the sender's city, checked, saved and handed back. */
@RunWith(RobolectricTestRunner.class)
public class AddCitySendAddressFragmentTest {

    static final String PHONE = "13800016030";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        String poi = "{\"name\":\"%s\",\"location\":\"%s\",\"pname\":\"%s\",\"cityname\":\"%s\",\"adname\":\"%s\",\"address\":\"%s\"}";
        server.load(new ByteArrayInputStream(("{\"pois\":[" + String.format(poi, "海岸城", "113.94,22.52", "广东省", "深圳市", "南山区", "文心五路33号")
                + "," + String.format(poi, "海岸城购物中心", "113.93,22.51", "广东省", "深圳市", "南山区", "文心五路33号")
                + "," + String.format(poi, "海岸城", "121.47,31.23", "上海市", "上海市", "黄浦区", "中山路1号") + "]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** The receiver's form as the same-city send form opens it (CitySendPresenter.modifyRecPeople). */
    private static FragmentActivity openForm() {
        LandMark here = new LandMark();
        here.setCityName("深圳市");
        here.setXzqName("广东省,深圳市,南山区");
        Bundle args = FragmentContainerActivity.newArguments(AddCitySendAddressFragment.class.getName());
        args.putSerializable("landMark", here);
        args.putString("province", "广东省");
        args.putString("city", "深圳市");
        args.putString("tags", "receiver");
        args.putParcelable("address_book", (CitySendAddress) null);
        return (FragmentActivity) Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent().putExtras(args)).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void receiverPlaceFoundInTheSendersCityIsSaved() throws Exception {
        FragmentActivity form = openForm();
        assertTrue(TestSupport.reachable(form.findViewById(R.id.rl_choose_country)));
        form.findViewById(R.id.rl_choose_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_search_address)).setText("海岸城");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SearchAddressFragment search = (SearchAddressFragment) form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAddressFragment).findFirst().get();
        RecyclerView results = search.getView().findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() > 0);
        // the places of the sender's city only, the best match first
        assertEquals(2, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size());
        assertEquals("海岸城", ((LandMark) ((BaseQuickAdapter<?, ?>) results.getAdapter()).getItem(0)).getName());
        TestSupport.tapRow(results, 1, false);
        assertEquals("海岸城购物中心", ((TextView) form.findViewById(R.id.tv_detail_address)).getText().toString());

        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_contact)).setText("1390000");
        ((EditText) form.findViewById(R.id.et_house)).setText("3楼");
        form.findViewById(R.id.tv_save_outer_address).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_contact)).setText("13900000002");
        Thread.sleep(1100); // the save button takes one tap a second
        form.findViewById(R.id.tv_save_outer_address).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        CitySendAddress back = shadowOf(form).getResultIntent().getParcelableExtra("address_book");
        assertEquals("李四", back.getName());
        JSONArray saved = TestSupport.post(server, "apicenter/order.do?method=citySentAddrList", "{}", Account.getToken())
                .getJSONArray("data");
        assertEquals(1, saved.length());
        assertEquals("海岸城购物中心", saved.getJSONObject(0).getString("building"));
        assertEquals(22.51, saved.getJSONObject(0).getDouble("latitude"), 1e-6);
    }

    /** A search that finds nothing, after one that found places, lists none and says so. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aSearchWithNoHitsAfterOneWithHitsSaysSo() throws Exception {
        FragmentActivity form = openForm();
        form.findViewById(R.id.rl_choose_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText keyword = form.findViewById(R.id.et_search_address);
        keyword.setText("海岸城");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SearchAddressFragment search = (SearchAddressFragment) form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAddressFragment).findFirst().get();
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.getView().findViewById(R.id.rv_list)).getAdapter();
        TestSupport.waitFor(() -> results.getData().size() == 2);

        keyword.setText("火星基地");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.waitFor(() -> results.getData().isEmpty());
        assertEquals(0, results.getData().size());
        TextView tips = search.getView().findViewById(R.id.tv_empty_coupon_tips);
        assertTrue(tips.isShown());
        assertTrue(tips.getText().toString().startsWith("搜索不到结果"));
    }
}

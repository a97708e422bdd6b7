package com.Dornemex.Express.module.citysend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.citysend.model.CitySendCity;
import com.Dornemex.Express.module.citysend.ui.CitySendListFragment;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.Dornemex.Express.module.citysendorder.detail.CitySendOrderFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

import com.Dornemex.Express.pojo.Account;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A same-city send, opened from the courier-around page: saved sender (in a served city), picked receiver, goods, brand, agree, order; the served cities' list. */
@RunWith(RobolectricTestRunner.class)
public class CitySendMainActivityTest {

    private static final String PHONE = "13800000311";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"citySendAddresses\": [{\"owner\": \"" + PHONE + "\", \"id\": 1, \"name\": \"Ann\","
                + " \"phone\": \"13900003111\", \"xzqName\": \"广东省,深圳市,南山区\", \"building\": \"科技园1栋\", \"house\": \"101\","
                + " \"latitude\": 22.54, \"longitude\": 113.95}],"
                + " \"brands\": [{\"kind\": \"city\", \"com\": \"flash\", \"name\": \"闪送\", \"firstWeight\": 1, \"firstPrice\": 12,"
                + " \"overPrice\": 2, \"kmPrice\": 1.5}], \"citySend\": {\"goods\": [\"文件\", \"鲜花\"], \"maxWeight\": 20},"
                + " \"citySendCities\": [{\"proName\": \"北京市\", \"cityName\": \"北京市\", \"enName\": \"beijing\"},"
                + " {\"proName\": \"广东省\", \"cityName\": \"深圳市\", \"enName\": \"shenzhen\"}]}")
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

    @Test
    public void placesASameCityOrder() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("广东省");
        here.setCityName("深圳市");
        CitySendMainActivity.start(app, here);
        CitySendMainActivity activity = Robolectric.buildActivity(CitySendMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "Ann".equals(text(activity, R.id.tv_send_name)));

        activity.findViewById(R.id.iv_go2_rec_addressbook).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        CitySendAddress rec = new CitySendAddress();
        rec.setName("Bob");
        rec.setPhone("13900003112");
        rec.setXzqName("广东省,深圳市,福田区");
        rec.setBuilding("市民中心");
        rec.setLatitude(22.54);
        rec.setLongitude(114.06);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_book", (android.os.Parcelable) rec));
        TestSupport.waitFor(() -> "Bob".equals(text(activity, R.id.tv_receive_name)));

        view(activity, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> dialog(activity) != null && dialog(activity).getView() != null
                && ((ViewGroup) dialog(activity).getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View goods = dialog(activity).getView();
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        goods.findViewById(R.id.tv_operation_sure).performClick();
        TestSupport.waitFor(() -> dialog(activity) == null);

        // The brand list comes from the stand-in once goods are chosen; its first usable brand is checked.
        TestSupport.waitFor(() -> view(activity, R.id.rv_support_express_brand) != null
                && ((androidx.recyclerview.widget.RecyclerView) view(activity, R.id.rv_support_express_brand)).getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请同意同城急送寄件服务协议", ShadowToast.getTextOfLatestToast());
        view(activity, R.id.cb_market_agree_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(protocol, Activity.RESULT_OK, new Intent().putExtra("AgreeAndPost", true));
        TestSupport.waitFor(() -> current(activity) instanceof CitySendOrderFragment);
        assertEquals(CitySendOrderFragment.class, current(activity).getClass());

        // The stand-in holds the order: brand, receiver, and the price for 1 kg over the ~11.3 km (12 started km).
        long expid = current(activity).getArguments().getLong(CitySendOrderFragment.ARG_EXPID);
        JSONObject order = TestSupport.post(server, "apicenter/order.dox",
                "{\"method\": \"getOrderInfo\", \"expid\": " + expid + "}", Account.getToken()).getJSONObject("detail");
        assertEquals("flash", order.getString("kuaidiCom"));
        assertEquals("Bob", order.getString("recName"));
        assertEquals("文件", order.getString("cargo"));
        assertEquals(12 + 12 * 1.5, order.getDouble("price"), 0.001);
    }

    /** The city picker of the same-city send lists the cities the server names as served. */
    @Test
    public void theCityPickerListsTheServedCities() throws Exception {
        Bundle args = FragmentContainerActivity.newArguments(CitySendListFragment.class.getName());
        args.putAll(CitySendListFragment.newInstance("广东省", "深圳市").getArguments());
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> cities = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the list is asked for 400 ms after the page opens: time is let run while waiting
        for (int i = 0; i < 800 && cities.getData().size() < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(2, cities.getData().size());
        assertEquals("深圳市", ((CitySendCity) cities.getData().get(1)).getCityName());
    }

    /** The pickup-time dialog, when the server's hours leave no slot (start after cutoff), opens and asks for a time. */
    @Test
    public void thePickupTimeDialogWithNoSlotAsksForATime() throws Exception {
        server.load(new ByteArrayInputStream("{\"cityDoorTimes\": [{\"from\": \"18:00\", \"to\": \"09:00\", \"interval\": 60}]}"
                .getBytes(StandardCharsets.UTF_8)));
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("广东省");
        here.setCityName("深圳市");
        CitySendMainActivity.start(app, here);
        CitySendMainActivity activity = Robolectric.buildActivity(CitySendMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "Ann".equals(text(activity, R.id.tv_send_name)));
        activity.findViewById(R.id.iv_go2_rec_addressbook).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        CitySendAddress rec = new CitySendAddress();
        rec.setName("Bob");
        rec.setPhone("13900003112");
        rec.setXzqName("广东省,深圳市,福田区");
        rec.setBuilding("市民中心");
        rec.setLatitude(22.54);
        rec.setLongitude(114.06);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_book", (android.os.Parcelable) rec));
        TestSupport.waitFor(() -> "Bob".equals(text(activity, R.id.tv_receive_name)));
        view(activity, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> dialog(activity) != null && dialog(activity).getView() != null
                && ((ViewGroup) dialog(activity).getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View goods = dialog(activity).getView();
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        goods.findViewById(R.id.tv_operation_sure).performClick();
        TestSupport.waitFor(() -> dialog(activity) == null);
        TestSupport.waitFor(() -> view(activity, R.id.rv_support_express_brand) != null
                && ((androidx.recyclerview.widget.RecyclerView) view(activity, R.id.rv_support_express_brand)).getAdapter().getItemCount() > 0);

        view(activity, R.id.item_expect_got_time).performClick();
        TestSupport.waitFor(() -> gotTime(activity) != null && gotTime(activity).getView() != null
                && gotTime(activity).getView().findViewById(R.id.pb).getVisibility() == View.GONE);
        gotTime(activity).getView().findViewById(R.id.tv_comment_done).performClick();
        assertEquals("请选择预约上门时间", ShadowToast.getTextOfLatestToast());
    }

    private static DialogFragment gotTime(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.Dornemex.Express.module.citysend.dialog.CitySendGotTimeDialog) return (DialogFragment) f;
        }
        return null;
    }

    /** A view of the form, scrolled into the list first (the footer lies below the screen). */
    private static View view(FragmentActivity a, int id) {
        if (a.findViewById(id) == null) {
            androidx.recyclerview.widget.RecyclerView list = find(a.getWindow().getDecorView());
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return a.findViewById(id);
    }

    private static androidx.recyclerview.widget.RecyclerView find(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DialogFragment dialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CitySendGoodsAndWeightDialog");
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}

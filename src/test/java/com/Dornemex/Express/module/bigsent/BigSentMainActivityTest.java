package com.Dornemex.Express.module.bigsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;
import com.Dornemex.Express.pojo.LandMark;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A big-parcel send (BigSentOrderFragment), opened from the courier-around page: sender, receiver, goods, brand, agree, order. */
@RunWith(RobolectricTestRunner.class)
public class BigSentMainActivityTest {

    private static final String PHONE = "13800000351";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"big\", \"com\": \"debangwuliu\", \"name\": \"德邦\", \"firstWeight\": 30,"
                + " \"firstPrice\": 60, \"overPrice\": 1.5}], \"goods\": [{\"bussType\": \"BIG_ITEMS\", \"name\": \"家具\"}]}")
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
    public void placesABigParcelOrder() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("上海市");
        here.setCityName("上海市");
        BigSentMainActivity.start(app, here);
        BigSentMainActivity activity = Robolectric.buildActivity(BigSentMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        pick(activity, R.id.iv_go2_send_addressbook, address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        pick(activity, R.id.iv_go2_rec_addressbook, address("Bob", "13900003512", "江苏省,南京市,玄武区", "中山路2号"));

        view(activity, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> dialog(activity) != null && dialog(activity).getView() != null
                && ((ViewGroup) dialog(activity).getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View goods = dialog(activity).getView();
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("40");
        goods.findViewById(R.id.tv_operation_sure).performClick();
        // The brands come from the stand-in once goods are chosen; the first is taken and its price shown.
        TestSupport.waitFor(() -> "75.0".equals(((android.widget.TextView) activity.findViewById(R.id.tv_feed_expect)).getText().toString()));

        // The agreement box of the footer (the page's own layout has one more under the same id).
        ((View) view(activity, R.id.item_goods_info).getParent()).findViewById(R.id.cb_market_agree_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(protocol, Activity.RESULT_OK, new Intent().putExtra("AgreeAndPost", true));
        TestSupport.waitFor(() -> current(activity) instanceof OrderDetailFragment);
        assertEquals(OrderDetailFragment.class, current(activity).getClass());

        // The stand-in holds the order: the brand, the receiver and the price of 40 kg (30 kg first, 10 kg over).
        long expid = current(activity).getArguments().getLong("data1");
        JSONObject order = TestSupport.post(server, "apicenter/order.dox",
                "{\"method\": \"getOrderInfo\", \"expid\": " + expid + "}", Account.getToken()).getJSONObject("detail");
        assertEquals("debangwuliu", order.getString("kuaidiCom"));
        assertEquals("Bob", order.getString("recName"));
        assertEquals(60 + 10 * 1.5, order.getDouble("price"), 0.001);

        // the order waits for a courier, the time waited counting from its placing: no days yet
        TestSupport.waitFor(() -> activity.findViewById(R.id.tv_dispatch_order_state) != null
                && "待接单".equals(((android.widget.TextView) activity.findViewById(R.id.tv_dispatch_order_state)).getText().toString()));
        assertEquals("待接单", ((android.widget.TextView) activity.findViewById(R.id.tv_dispatch_order_state)).getText().toString());
        assertFalse(((android.widget.TextView) activity.findViewById(R.id.tv_third_line)).getText().toString().contains("天"));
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

    private static View view(FragmentActivity a, int id) {
        if (a.findViewById(id) == null) {
            RecyclerView list = find(a.getWindow().getDecorView());
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return a.findViewById(id);
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DialogFragment dialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DispatchGoodsInfoDialog");
    }
}

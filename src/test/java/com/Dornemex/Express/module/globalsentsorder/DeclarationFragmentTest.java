package com.Dornemex.Express.module.globalsentsorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * A parcel waiting for pick-up in the international order detail: its declaration entry opens DeclarationFragment for that
 * order, where the goods entered are summed up and, once confirmed, submitted to the server and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclarationFragmentTest {

    private static final String PHONE = "13800000342";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"exchangeRate\": {\"rate\": 7.2}, \"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3402,"
                + " \"sign\": \"global_ems_3402\", \"tabId\": \"2\", \"cargo\": \"包裹\", \"declareInfo\": 0, \"orderType\": 11, \"kuaidiCom\": \"ems\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003421\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"4155550100\", \"recxzq\": \"美国#加利福尼亚州\", \"recaddr\": \"1 Market St\", \"price\": 180}]}")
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
    public void parcelDeclaresItsGoods() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSentsOrderMainActivity.start(app, "global_ems_3402", 3402);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(GlobalSentsOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> declarationEntry(activity) != null);
        declarationEntry(activity).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof DeclarationFragment && current(activity).getView() != null);

        // The page declares the goods of this order.
        assertEquals(3402L, current(activity).getArguments().getLong("expid"));

        // The exchange rate has come (the cached goods are shown, no total yet); one row of goods is added and filled.
        View page = current(activity).getView();
        TestSupport.waitFor(() -> ((TextView) page.findViewById(R.id.tv_feed_expect)).getText().length() == 0);
        page.findViewById(R.id.tv_add_goods).performClick();
        RecyclerView list = page.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.findViewById(R.id.dj_goods_name) != null);
        ((EditText) list.findViewById(R.id.dj_goods_name)).setText("Tea");
        ((EditText) list.findViewById(R.id.dj_goods_count)).setText("2");
        ((EditText) list.findViewById(R.id.dj_price_unit)).setText("36");
        TestSupport.waitFor(() -> "72".contentEquals(((TextView) page.findViewById(R.id.tv_feed_expect)).getText()));
        assertEquals("72", ((TextView) page.findViewById(R.id.tv_feed_expect)).getText().toString());

        page.findViewById(R.id.tv_submit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> !(current(activity) instanceof DeclarationFragment));
        JSONObject order = TestSupport.post(server, "apicenter/order.dox", "{\"method\":\"getOrderInfo\",\"expid\":3402}",
                Account.getToken()).getJSONObject("detail");
        assertEquals(1, order.getInt("declareInfo"));
        assertEquals("Tea", order.getJSONArray("declaration").getJSONObject(0).getString("name"));
        assertEquals(72.0, order.getDouble("declareTotal"), 0.001);
    }

    /** Emptying a row's price takes it out of the total: the summary no longer shows the old sum. */
    @Test
    public void anEmptiedPriceLeavesTheTotal() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSentsOrderMainActivity.start(app, "global_ems_3402", 3402);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(GlobalSentsOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> declarationEntry(activity) != null);
        declarationEntry(activity).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof DeclarationFragment && current(activity).getView() != null);
        View page = current(activity).getView();
        TextView total = page.findViewById(R.id.tv_feed_expect);
        TestSupport.waitFor(() -> total.getText().length() == 0);
        page.findViewById(R.id.tv_add_goods).performClick();
        RecyclerView list = page.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.findViewById(R.id.dj_goods_name) != null);
        ((EditText) list.findViewById(R.id.dj_goods_name)).setText("Tea");
        ((EditText) list.findViewById(R.id.dj_goods_count)).setText("2");
        ((EditText) list.findViewById(R.id.dj_price_unit)).setText("36");
        TestSupport.waitFor(() -> "72".contentEquals(total.getText()));

        ((EditText) list.findViewById(R.id.dj_price_unit)).setText("");
        TestSupport.waitFor(() -> total.getText().length() == 0);
        assertEquals("", total.getText().toString());
    }

    private static androidx.fragment.app.Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The detail list's declaration header: an entry with no content of its own, put first. */
    private static View declarationEntry(Activity a) {
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter)) return null;
        LinearLayout headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        if (headers == null || headers.getChildCount() == 0) return null;
        View first = headers.getChildAt(0);
        return first instanceof RelativeLayout && ((RelativeLayout) first).getChildCount() == 0 && first.hasOnClickListeners() ? first : null;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

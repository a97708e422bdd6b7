package com.Dornemex.Express.module.dispatch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.bigsent.BigSentFragment;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.util.ConfigManager;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The pay-way dialog as the big-send form's pay-way row opens it, on a phone's screen: every option its code sets a
 * tap on can be reached, and tapping the offline option (到付, for a brand that takes payment from the receiver) picks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PayWayDialogsTest {

    private static final String PHONE = "13800700001";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"big\", \"com\": \"big1\", \"name\": \"Brand 1\","
                + " \"firstWeight\": 30, \"firstPrice\": 51, \"overPrice\": 1, \"payway\": 3, \"payment\": \"CONSIGNEE\"}],"
                + " \"goods\": [{\"bussType\": \"BIG_ITEMS\", \"name\": \"家具\"}],"
                + " \"payUserStates\": [{\"owner\": \"" + PHONE + "\", \"wechatOpen\": true}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        ConfigManager.getInstance().clearPayState();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void theBigSendPayWayOptionsCanBeReachedAndPicked() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        bundle.putSerializable("rec", address("Bob", "13800700002", "江苏省,南京市,玄武区", "中山路2号"));
        Intent open = new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName()).putExtra("TabPosition", 3).putExtras(bundle);
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, open).setup().get();
        TestSupport.waitFor(() -> form(hub) != null && form(hub).getView() != null);
        View page = form(hub).getView();

        find(page, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> dialog(hub, "BigSendGoodsAndWeightDialog") != null
                && ((ViewGroup) dialog(hub, "BigSendGoodsAndWeightDialog").getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View goods = dialog(hub, "BigSendGoodsAndWeightDialog").getView();
        assertTrue("weight input", TestSupport.reachable(goods.findViewById(R.id.ll_input_weight)));
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("40");
        goods.findViewById(R.id.tv_operation_sure).performClick();
        TestSupport.waitFor(() -> {
            RecyclerView strip = find(page, R.id.rv_support_express_brand);
            return strip != null && strip.getChildCount() > 0;
        });

        TextView chosen = find(page, R.id.item_pay_way).findViewById(R.id.tv_setting_item_right_text);
        assertNotEquals("到付", chosen.getText().toString());
        find(page, R.id.item_pay_way).performClick();
        TestSupport.waitFor(() -> dialog(hub, "DispatchPayWayDialog") != null && dialog(hub, "DispatchPayWayDialog").getView() != null);
        View payWay = dialog(hub, "DispatchPayWayDialog").getView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<View> taps = new ArrayList<>();
        tapTargets(payWay, taps);
        assertTrue(payWay.findViewById(R.id.cl_pay_outline).isShown());
        for (View v : taps) {
            assertTrue(name(v), TestSupport.reachable(v));
        }

        payWay.findViewById(R.id.cl_pay_outline).performClick();
        TestSupport.waitFor(() -> dialog(hub, "DispatchPayWayDialog") == null);
        assertNull(dialog(hub, "DispatchPayWayDialog"));
        assertEquals("到付", chosen.getText().toString());
    }

    /** The shown views of a dialog that take a tap. */
    private static void tapTargets(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners()) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tapTargets(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The view's id, or for a row without one (an inflated pay row) its class and first child. */
    private static String name(View v) {
        if (v.getId() != View.NO_ID) {
            return v.getResources().getResourceEntryName(v.getId());
        }
        return v.getClass().getSimpleName() + " " + (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 ? ((ViewGroup) v).getChildAt(0) : "");
    }

    private static AddressBook address(String name, String phone, String xzq, String street) {
        AddressBook a = new AddressBook();
        a.setName(name);
        a.setPhone(phone);
        a.setXzqName(xzq);
        a.setAddress(street);
        return a;
    }

    /** A view of the form, also in its list's footer, which the list lays out only when scrolled to. */
    private static <T extends View> T find(View page, int id) {
        if (page.findViewById(id) == null) {
            RecyclerView list = page.findViewById(R.id.rv_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
        return page.findViewById(id);
    }

    private static Fragment form(FragmentActivity hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof BigSentFragment) return c;
            }
            if (f instanceof BigSentFragment) return f;
        }
        return null;
    }

    private static DialogFragment dialog(FragmentActivity hub, String tag) {
        DialogFragment d = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null ? null : d;
    }
}

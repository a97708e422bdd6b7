package com.Dornemex.Express.module.bigsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.util.ConfigManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * The big-parcel tab of the send hub (BigSentFragment): its "more" brands open SelectBigSentCompanyActivity; the brand
 * picked there heads the form's list. Its pay way opens once the server told which online pays the account opened. The coupon
 * taken with 完成 stays checked. The first 提交订单 opens the volume panel, whose rule box can be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBigSentCompanyActivityTest {

    private static final String PHONE = "13800000391";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        StringBuilder brands = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            brands.append(i > 1 ? "," : "").append("{\"kind\": \"big\", \"com\": \"big").append(i).append("\", \"name\": \"Brand ").append(i)
                    .append("\", \"firstWeight\": 30, \"firstPrice\": ").append(50 + i).append(", \"overPrice\": 1}");
        }
        server.load(new ByteArrayInputStream(("{\"brands\": [" + brands + "], \"goods\": [{\"bussType\": \"BIG_ITEMS\", \"name\": \"家具\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        DataCacheManager.getInstance().setBigSendProtocolAgreed(false);
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void thePickedBrandComesBackToTheForm() throws Exception {
        FragmentActivity hub = openWith40KgOfTheFirstGoods();
        View page = form(hub).getView();
        TestSupport.waitFor(() -> "61".equals(firstBrand(page)));
        assertEquals("61", firstBrand(page));

        RecyclerView strip = find(page, R.id.rv_support_express_brand);
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> strip.findViewById(R.id.ll_logo) != null);
        ((View) strip.findViewById(R.id.ll_logo).getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(SelectBigSentCompanyActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectBigSentCompanyActivity.class, pick.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(5) != null);
        list.getLayoutManager().findViewByPosition(5).findViewById(R.id.cl_root).performClick();
        picker.findViewById(R.id.tv_done).performClick();
        shadowOf(hub).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        TestSupport.waitFor(() -> "66".equals(firstBrand(page)));
        assertEquals("66", firstBrand(page));
    }

    /** A brand the server marks unusable does not take a tap: 完成 brings back the brand picked before. */
    @Test
    public void anUnusableBrandDoesNotTakeATap() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"big\", \"com\": \"big7\", \"name\": \"Brand 7\", \"firstWeight\": 30,"
                + " \"firstPrice\": 57, \"overPrice\": 1, \"useable\": \"false\"}]}").getBytes(StandardCharsets.UTF_8)));
        FragmentActivity hub = openWith40KgOfTheFirstGoods();
        View page = form(hub).getView();
        TestSupport.waitFor(() -> "61".equals(firstBrand(page)));

        RecyclerView strip = find(page, R.id.rv_support_express_brand);
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> strip.findViewById(R.id.ll_logo) != null);
        ((View) strip.findViewById(R.id.ll_logo).getParent()).performClick();
        Intent open = shadowOf(hub).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SelectBigSentCompanyActivity.class, open).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        TestSupport.tapRow(list, 6, false);
        picker.findViewById(R.id.tv_done).performClick();

        ExpressBrandBean picked = (ExpressBrandBean) shadowOf(picker).getResultIntent().getParcelableExtra("bigCom");
        assertEquals("big_big1", picked.getSign());
    }

    @Test
    public void thePayWayOpensWithTheAccountsPayStates() throws Exception {
        server.load(new ByteArrayInputStream(("{\"payUserStates\": [{\"owner\": \"" + PHONE + "\", \"aliPayOpen\": true}]}")
                .getBytes(StandardCharsets.UTF_8)));
        ConfigManager.getInstance().clearPayState();
        FragmentActivity hub = openWith40KgOfTheFirstGoods();
        View page = form(hub).getView();
        TestSupport.waitFor(() -> "61".equals(firstBrand(page)));

        find(page, R.id.item_pay_way).performClick();
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag("DispatchPayWayDialog") != null);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("DispatchPayWayDialog") != null);
        assertTrue(ConfigManager.getInstance().getOnlinePayStatusBean().isAliPayOpen());
    }

    /** A coupon taken for the brand with 完成 stays taken: the coupon list, opened again, shows it checked. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theCouponTakenWithDoneIsCheckedWhenTheListOpensAgain() throws Exception {
        server.load(new ByteArrayInputStream(("{\"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 7, \"title\": \"5元券\", \"discount\": 5}]}")
                .getBytes(StandardCharsets.UTF_8)));
        FragmentActivity hub = openWith40KgOfTheFirstGoods();
        View page = form(hub).getView();
        TestSupport.waitFor(() -> "61".equals(firstBrand(page)));

        TestSupport.tapRow(openCoupons(hub, page), 0, false);
        closeCoupons(hub);
        for (int i = 0; i < 80; i++) { // the brands are asked for again, with the coupon
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        RecyclerView coupons = openCoupons(hub, page);
        assertTrue("the coupon taken is checked", ((BillingDetailBean) ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getData().get(0)).isChecked());
    }

    /** The first 提交订单 opens the volume-weight panel: its rule box can be reached, and once it is ticked 提交订单 places the order. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theVolumePanelsRuleBoxCanBeReachedAndTheOrderPlaced() throws Exception {
        FragmentActivity hub = openWith40KgOfTheFirstGoods();
        View page = form(hub).getView();
        TestSupport.waitFor(() -> "61".equals(firstBrand(page)));
        View bottom = page.findViewById(R.id.cl_bottom_operaction);
        tap(hub, bottom.findViewById(R.id.cb_market_agree_protocol));
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment") != null);
        ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment")).getDialog().findViewById(R.id.btn_sure).performClick();

        tap(hub, bottom.findViewById(R.id.tv_submit_order));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the panel slides in
        CheckBox rule = page.findViewById(R.id.cb_protocol);
        assertTrue("rule box", TestSupport.reachable(rule));
        assertTrue("rule box " + rule.getHeight() + " px high", rule.getHeight() >= rule.getLayout().getHeight());
        tap(hub, rule);
        Thread.sleep(1100); // 提交订单 takes one tap a second
        tap(hub, bottom.findViewById(R.id.tv_submit_order));
        TestSupport.waitFor(() -> server.records("orders").size() == 1);
        assertEquals(1, server.records("orders").size());
    }

    /** The goods dialog, opened again on 300 kg (the most it takes), offers only to decrease the weight. */
    @Test
    public void theGoodsDialogOpenedAgainAtTheMostWeightOffersOnlyLess() throws Exception {
        FragmentActivity hub = openWith40KgOfTheFirstGoods();
        View page = form(hub).getView();
        TestSupport.waitFor(() -> goods(hub) == null);
        Thread.sleep(1100); // the goods row takes one tap a second
        find(page, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> goods(hub) != null && goods(hub).getView() != null
                && ((ViewGroup) goods(hub).getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        ((EditText) goods(hub).getView().findViewById(R.id.et_input_weight)).setText("300");
        goods(hub).getView().findViewById(R.id.tv_operation_sure).performClick();
        TestSupport.waitFor(() -> goods(hub) == null);

        Thread.sleep(1100);
        find(page, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> goods(hub) != null && goods(hub).getView() != null);
        View dialog = goods(hub).getView();
        assertEquals("300", ((EditText) dialog.findViewById(R.id.et_input_weight)).getText().toString());
        assertTrue("decrease", dialog.findViewById(R.id.view_weight_adjust_decrease).isEnabled());
        assertFalse("increase", dialog.findViewById(R.id.view_weight_adjust_increase).isEnabled());
    }

    /** A finger's tap on the screen where the view lies. */
    private static void tap(FragmentActivity a, View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the coupon row of the form and answers the list of the coupon dialog, once it shows the coupons. */
    private static RecyclerView openCoupons(FragmentActivity hub, View page) throws Exception {
        View row = find(page, R.id.item_coupon);
        assertTrue("coupon row", TestSupport.reachable(row));
        row.performClick();
        TestSupport.waitFor(() -> coupons(hub) != null && coupons(hub).getView() != null
                && ((RecyclerView) coupons(hub).getView().findViewById(R.id.rv_coupon_list)).getAdapter().getItemCount() > 0);
        return coupons(hub).getView().findViewById(R.id.rv_coupon_list);
    }

    /** Closes the coupon list with its 完成. */
    private static void closeCoupons(FragmentActivity hub) throws Exception {
        coupons(hub).getView().findViewById(R.id.tv_dispatch_close).performClick();
        TestSupport.waitFor(() -> coupons(hub) == null);
    }

    private static DialogFragment coupons(FragmentActivity hub) {
        return (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("DispatchCouponDialog");
    }

    /** The big-send form from Ann in Shanghai to Bob in Nanjing, with 40 kg of the first goods entered in its goods dialog. */
    private FragmentActivity openWith40KgOfTheFirstGoods() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        bundle.putSerializable("rec", address("Bob", "13900003912", "江苏省,南京市,玄武区", "中山路2号"));
        Intent open = new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName()).putExtra("TabPosition", 3).putExtras(bundle);
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, open).setup().get();
        TestSupport.waitFor(() -> form(hub) != null && form(hub).getView() != null);
        find(form(hub).getView(), R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> goods(hub) != null && goods(hub).getView() != null
                && ((ViewGroup) goods(hub).getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View dialog = goods(hub).getView();
        ((ViewGroup) dialog.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        ((EditText) dialog.findViewById(R.id.et_input_weight)).setText("40");
        dialog.findViewById(R.id.tv_operation_sure).performClick();
        return hub;
    }

    /** The price of the brand the form's strip shows first: the chosen one (40 kg: 30 kg first at 50 + n, 10 kg over at 1). */
    private static String firstBrand(View page) {
        RecyclerView strip = find(page, R.id.rv_support_express_brand);
        View first = strip == null || strip.getChildCount() == 0 ? null : strip.getChildAt(0).findViewById(R.id.tv_price);
        return first == null ? "" : ((TextView) first).getText().toString();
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

    private static DialogFragment goods(FragmentActivity hub) {
        return (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("BigSendGoodsAndWeightDialog");
    }
}

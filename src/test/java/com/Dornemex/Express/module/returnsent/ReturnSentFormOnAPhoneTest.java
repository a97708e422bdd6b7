package com.Dornemex.Express.module.returnsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsAndMarkInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchPayWayWithAliPayDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolDialogFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.util.ConfigManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The return send (网购退货) on a phone's screen, opened as its link opens it (the send hub on its return tab): the
 * sender, receiver, goods and company rows and the agreement can be reached, and a company can be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ReturnSentFormOnAPhoneTest {

    private static final String PHONE = "13800500101";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        // two companies on the route, one of them lets the receiver pay (way 5, paymentAIYUE CONSIGNEE)
        server.load(new ByteArrayInputStream(("{\"returnAddresses\": [{\"address\": \"退货仓5号\"}],"
                + " \"goods\": [{\"name\": \"衣服\"}],"
                + " \"tariffs\": [{\"com\": \"recv_post\", \"name\": \"Recv Post\", \"from\": \"上海市\", \"to\": \"浙江省\","
                + " \"payway\": 3, \"paymentAIYUE\": \"CONSIGNEE\"},"
                + " {\"com\": \"send_post\", \"name\": \"Send Post\", \"from\": \"上海市\", \"to\": \"浙江省\","
                + " \"payway\": 3}],"
                // WeChat pay opened and configured first: the form picks it by itself (way 3)
                + " \"payUserStates\": [{\"owner\": \"" + PHONE + "\", \"wechatOpen\": true}],"
                + " \"dicts\": [{\"code\": \"COMMON_CONFIG\", \"val\": \"APP_PAYWAY_CONFIG\","
                + " \"name\": {\"first\": \"KDAPP_PAYAFTER\", \"payway\": [{\"code\": \"KDAPP_PAYAFTER\"}]}}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        DataCacheManager.getInstance().setAgreeProtocol(false); // the terms agreed to before the order
        ConfigManager.getInstance().clearPayState();
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void aUserReachesTheRowsAndPicksACompany() throws Exception {
        FragmentActivity hub = openByLink();
        ReturnSentFragment page = returnSent(hub.getSupportFragmentManager());
        View form = page.getView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) form.findViewById(R.id.rv_list)).getAdapter();
        ViewGroup footer = adapter.getFooterLayout();
        assertTrue("sender", TestSupport.reachable(adapter.getHeaderLayout().findViewById(R.id.send_info_layout)));
        assertTrue("receiver", TestSupport.reachable(adapter.getHeaderLayout().findViewById(R.id.include_rec_people)));
        assertTrue("return picture", TestSupport.reachable(adapter.getHeaderLayout().findViewById(R.id.barcode_empty_layout)));
        assertTrue("company", TestSupport.reachable(footer.findViewById(R.id.item_choose_company)));
        assertTrue("goods", TestSupport.reachable(footer.findViewById(R.id.item_goods_info)));
        assertTrue("agreement", TestSupport.reachable(form.findViewById(R.id.cb_market_agree_protocol)));
        assertTrue("提交订单", TestSupport.reachable(form.findViewById(R.id.tv_submit_order)));

        fillSenderReceiverAndGoods(hub, adapter, footer);
        pickCompany(hub, footer, "Send Post");
        // the form now sends the picked company
        assertTrue(page.presenter.getModel().getComList(), page.presenter.getModel().getComList().contains("\"send_post\""));
        // and its label shows the picked company (priced at 0 here: the company page cannot show a priced one)
        TextView label = footer.findViewById(R.id.tv_company_label);
        TestSupport.waitFor(() -> "Send Post".equals(label.getText().toString()));
        assertEquals("Send Post", label.getText().toString());
        // the weight hint the price brings for a while does not cover the agreement
        View hint = form.findViewById(R.id.tl_debang_tips);
        assertTrue(hint.isShown());
        assertTrue("agreement under the hint", TestSupport.reachable(form.findViewById(R.id.cb_market_agree_protocol)));
        Rect hintSeen = new Rect();
        Rect agreementSeen = new Rect();
        hint.getGlobalVisibleRect(hintSeen);
        form.findViewById(R.id.cb_market_agree_protocol).getGlobalVisibleRect(agreementSeen);
        assertFalse(hintSeen + " over " + agreementSeen, Rect.intersects(hintSeen, agreementSeen));
    }

    /**
     * Consignee-pays (way 5) chosen with a company that offers it does not stay when the user picks one that doesn't,
     * and the order then goes out with the sender paying.
     */
    @Test
    public void consigneePaysGoesWithTheCompanyThatOffersIt() throws Exception {
        FragmentActivity hub = openByLink();
        ReturnSentFragment page = returnSent(hub.getSupportFragmentManager());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getAdapter();
        ViewGroup footer = adapter.getFooterLayout();
        fillSenderReceiverAndGoods(hub, adapter, footer);
        pickCompany(hub, footer, "Recv Post");
        View payWay = footer.findViewById(R.id.item_pay_way);
        TextView payText = payWay.findViewById(R.id.tv_setting_item_right_text);
        payWay.performClick();
        DispatchPayWayWithAliPayDialog dialog = waitForDialog(hub, DispatchPayWayWithAliPayDialog.class);
        dialog.getDialog().findViewById(R.id.cl_pay_outline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("到付", payText.getText().toString());
        assertEquals(5, page.presenter.getModel().getSelectedPayWay());

        pickCompany(hub, footer, "Send Post");
        assertNotEquals("到付", payText.getText().toString());
        assertNotEquals(5, page.presenter.getModel().getSelectedPayWay());

        // ordered with that company, the sender pays
        page.getView().findViewById(R.id.tv_submit_order).performClick();
        ProtocolDialogFragment terms = waitForDialog(hub, ProtocolDialogFragment.class);
        terms.getDialog().findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> server.records("orders").size() == 1);
        assertEquals("SHIPPER", new JSONObject(server.records("orders").get(0)).getString("payment"));
    }

    private static FragmentActivity openByLink() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened itself
        }
        AppLinkHelper.open(main, "kuaidi100://ilovegirl/returnsent/placeorder");
        Intent next = shadowOf(main).getNextStartedActivity();
        FragmentActivity hub = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TestSupport.waitFor(() -> returnSent(hub.getSupportFragmentManager()) != null
                && returnSent(hub.getSupportFragmentManager()).getView() != null
                && returnSent(hub.getSupportFragmentManager()).getView().findViewById(R.id.item_choose_company) != null);
        return hub;
    }

    /** The sender and the receiver (a shop's return address) from their address forms, the goods from the goods dialog. */
    private static void fillSenderReceiverAndGoods(FragmentActivity hub, BaseQuickAdapter<?, ?> adapter, ViewGroup footer)
            throws Exception {
        adapter.getHeaderLayout().findViewById(R.id.send_info_layout).performClick();
        Intent edit = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("address_book",
                book("Ann", PHONE, "上海市,上海市,黄浦区", "南京路1号")));
        TextView sender = adapter.getHeaderLayout().findViewById(R.id.tv_send_name);
        TestSupport.waitFor(() -> sender.getText().toString().startsWith("Ann"));

        adapter.getHeaderLayout().findViewById(R.id.include_rec_people).performClick();
        edit = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("address_book",
                book("Shop", "13800500103", "浙江省,杭州市,余杭区", "退货仓5号")));
        TextView receiver = adapter.getHeaderLayout().findViewById(R.id.tv_rec_name);
        TestSupport.waitFor(() -> receiver.getText().toString().startsWith("Shop"));

        footer.findViewById(R.id.item_goods_info).performClick();
        DispatchGoodsAndMarkInfoDialog goods = waitForDialog(hub, DispatchGoodsAndMarkInfoDialog.class);
        ViewGroup names = goods.getDialog().findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> names.getChildCount() > 0);
        names.getChildAt(0).performClick();
        goods.getDialog().findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the company row and picks the named company on the company page. */
    private static void pickCompany(FragmentActivity hub, ViewGroup footer, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps a user makes some time apart
        Thread.sleep(1000); // the row's debounce reads the wall clock
        footer.findViewById(R.id.item_choose_company).performClick();
        Intent choose = shadowOf(hub).getNextStartedActivityForResult().intent;
        while (choose.getAction() != null) {
            choose = shadowOf(hub).getNextStartedActivityForResult().intent; // permission requests
        }
        Activity companies = Robolectric.buildActivity(SelectReturnSentCompanyActivity.class, choose).setup().get();
        RecyclerView list = companies.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            AllCompanyBean c = (AllCompanyBean) rows.getData().get(i);
            if (name.equals(c.getName()) && !c.isSelected()) {
                TestSupport.tapRow(list, i + rows.getHeaderLayoutCount(), false);
            }
        }
        companies.findViewById(R.id.tv_done).performClick();
        shadowOf(hub).receiveResult(choose, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends DialogFragment> T waitForDialog(FragmentActivity a, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        TestSupport.waitFor(() -> (found[0] = find(a.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = type.isInstance(f) && ((DialogFragment) f).getDialog() != null ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook b = new AddressBook();
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName(xzq);
        b.setAddress(address);
        return b;
    }

    private static ReturnSentFragment returnSent(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            ReturnSentFragment found = f instanceof ReturnSentFragment ? (ReturnSentFragment) f : returnSent(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

package com.Dornemex.Express.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.SelectCompanyActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.returnsent.SelectReturnSentCompanyActivity;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.custom.FragmentSettingItem;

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
 * The coupon list of the company page (寄快递 send form and return send): the coupon the price holds is checked when
 * the list opens, and closing the list unchanged keeps it on the price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CompanyPageCouponTest {

    private static final String PHONE = "13801000461";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": [{\"com\": \"sample_express\", \"name\": \"Sample Express\","
                + " \"from\": \"Shanghai\", \"to\": \"Zhejiang\", \"kdbest\": \"Y\"}],"
                + " \"goods\": [{\"name\": \"books\"}],"
                + " \"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 7, \"title\": \"5元券\", \"sub_title\": \"5\", \"discount\": 5}]}")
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

    /** 寄快递: the company page prices the parcel with the account's coupon; its list shows that coupon checked. */
    @Test
    public void theSendFormsCouponIsCheckedInTheCompanyPagesList() throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", book("Ann", "13801000462", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        FragmentActivity form = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> text(form, R.id.tv_send_name).startsWith("Ann"));
        AddressBook bob = book("Bob", "13801000463", "Zhejiang#Hangzhou#Xihu", "2 Lake Road");
        bob.setUserId(PHONE);
        bob.setGuid("g-bob-461");
        AddressBookRepository.getInstance().insertBook(bob);
        find(form, R.id.tv_go2_rec_addressbook).performClick();
        ShadowActivity.IntentForResult pickRec = shadowOf(form).getNextStartedActivityForResult();
        Activity book = Robolectric.buildActivity(AddressSinglePickListActivity.class, pickRec.intent).setup().get();
        RecyclerView rows = book.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(rows, 0, false);
        shadowOf(form).receiveResult(pickRec.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        TestSupport.waitFor(() -> ((FragmentSettingItem) find(form, R.id.item_goods_info)).getRightText().length() > 0);

        find(form, R.id.item_choose_company).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        FragmentActivity page = Robolectric.buildActivity(SelectCompanyActivity.class, pick.intent).setup().get();
        TestSupport.waitFor(() -> company(page) != null && company(page).getCouponPrice() > 0);

        RecyclerView coupons = openCouponsFromTheRow(page);
        assertTrue("the coupon the price holds is checked", coupon(coupons).isChecked());
        closeCoupons(page);
        assertEquals(7L, company(page).getCouponId());
        assertTrue(text(page, R.id.tv_cost_detail).contains("5.0"));
    }

    /** Return send: the coupon taken from the page's 张可用 banner is checked when the list opens again and stays on the price. */
    @Test
    public void theReturnSendsCouponTakenIsCheckedWhenTheListOpensAgain() throws Exception {
        DispatchGoodBean goods = new DispatchGoodBean();
        goods.setGoodName("shoes");
        goods.setPictureUrl("1");
        // as the return send form (ReturnSentPresenter.chooseCompany) builds it, no coupon in use yet
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), SelectReturnSentCompanyActivity.class);
        intent.putExtras(SelectReturnSentCompanyActivity.createArguments(null,
                book("Ann", "13801000464", "Shanghai#Shanghai#Huangpu", "1 Sample Road"),
                book("Shop", "13801000465", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"), goods, 0, 0, false, null));
        FragmentActivity page = Robolectric.buildActivity(SelectReturnSentCompanyActivity.class, intent).setup().get();
        View banner = page.findViewById(R.id.ll_select_coupon);
        TestSupport.waitFor(() -> company(page) != null && banner.getVisibility() == View.VISIBLE);
        assertTrue("张可用 banner", TestSupport.reachable(banner));
        banner.performClick();
        TestSupport.waitFor(() -> list(page) != null && list(page).getAdapter().getItemCount() > 0);
        TestSupport.tapRow(list(page), 0, false);
        closeCoupons(page);
        TestSupport.waitFor(() -> company(page) != null && company(page).getCouponPrice() > 0);

        RecyclerView coupons = openCouponsFromTheRow(page);
        assertTrue("the coupon taken is checked", coupon(coupons).isChecked());
        closeCoupons(page);
        assertTrue(text(page, R.id.tv_cost_detail).contains("5.0"));
        page.findViewById(R.id.tv_done).performClick();
        assertEquals(7L, shadowOf(page).getResultIntent().getLongExtra("couponId", 0));
    }

    /** Taps the coupon line of the chosen company's row and waits for the list of the coupon dialog. */
    private static RecyclerView openCouponsFromTheRow(FragmentActivity page) throws Exception {
        RecyclerView companies = page.findViewById(R.id.rv_list);
        View line = companies.findViewById(R.id.tv_cost_detail);
        assertTrue("coupon line", TestSupport.reachable(line));
        line.performClick();
        TestSupport.waitFor(() -> list(page) != null && list(page).getAdapter().getItemCount() > 0);
        return list(page);
    }

    private static void closeCoupons(FragmentActivity page) throws Exception {
        dialog(page).getView().findViewById(R.id.tv_dispatch_close).performClick();
        TestSupport.waitFor(() -> dialog(page) == null);
    }

    private static DialogFragment dialog(FragmentActivity page) {
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DispatchCouponSimpleDialog");
    }

    private static RecyclerView list(FragmentActivity page) {
        return dialog(page) == null || dialog(page).getView() == null ? null : dialog(page).getView().findViewById(R.id.rv_coupon_list);
    }

    private static BillingDetailBean coupon(RecyclerView coupons) {
        return (BillingDetailBean) ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getData().get(0);
    }

    /** The company the page lists, once its price came (the list is loading while it is asked again). */
    private static AllCompanyBean company(Activity page) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter)
                || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() || list.findViewById(R.id.pb_loading) == null
                || list.findViewById(R.id.pb_loading).getVisibility() == View.VISIBLE) {
            return null;
        }
        return (AllCompanyBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
    }

    /** A view of the screen, also in its list's footer, which the list lays out only when scrolled to. */
    private static <T extends View> T find(Activity a, int id) {
        T v = a.findViewById(id);
        RecyclerView list = a.findViewById(R.id.rv_list);
        if (v == null && list != null && list.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            v = adapter.getFooterLayout() == null ? null : adapter.getFooterLayout().findViewById(id);
        }
        return v;
    }

    private static String text(Activity a, int id) {
        TextView v = find(a, id);
        return v == null ? "" : v.getText().toString();
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook b = new AddressBook();
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName(xzq);
        b.setAddress(address);
        return b;
    }
}

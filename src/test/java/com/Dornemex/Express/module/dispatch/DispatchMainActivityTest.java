package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.login.TestSupport;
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

/** Ordering again from the order list: the receiver picked from the address book loads the default goods (1 kg), pick the company, agree, submit; the order is kept with its weight and its page opens. */
@RunWith(RobolectricTestRunner.class)
public class DispatchMainActivityTest {

    private static final String PHONE = "13800000121";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": ["
                + "{\"com\": \"sample_express\", \"name\": \"Sample Express\", \"from\": \"Shanghai\", \"to\": \"Zhejiang\","
                + " \"kdbest\": \"Y\", \"dispatchid\": 7121},"
                + "{\"com\": \"demo_post\", \"name\": \"Demo Post\", \"from\": \"Beijing\", \"to\": \"\", \"first\": 8, \"over\": 2}],"
                + " \"goods\": [{\"name\": \"books\"}],"
                + " \"pois\": [{\"name\": \"Sample Road\", \"address\": \"1 Sample Road\", \"cityname\": \"Shanghai\", \"location\": \"121.48,31.23\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        // the singleton keeps the first test application's preferences: the consent given here would stay given in the next test
        MarketSpUtils.getInstance().setBestAgreedProtocolChecked(false);
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook b = new AddressBook();
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName(xzq);
        b.setAddress(address);
        return b;
    }

    /** A view of the screen, also in its list's header and footer, which the list lays out only when scrolled to. */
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

    @Test
    public void placesTheOrderWithThePickedCompany() throws Exception {
        Bundle again = new Bundle();
        again.putSerializable("send", book("Ann", "13900001211", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        FragmentActivity a = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(again)).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_send_name).startsWith("Ann"));
        // The receiver picked from the address book loads the goods: the first of the list, 1 kg.
        AddressBook bob = book("Bob", "13900001212", "Zhejiang#Hangzhou#Xihu", "2 Lake Road");
        bob.setUserId(PHONE);
        bob.setGuid("g-bob-121");
        AddressBookRepository.getInstance().insertBook(bob);
        find(a, R.id.tv_go2_rec_addressbook).performClick();
        ShadowActivity.IntentForResult pickRec = shadowOf(a).getNextStartedActivityForResult();
        Activity book = Robolectric.buildActivity(AddressSinglePickListActivity.class, pickRec.intent).setup().get();
        RecyclerView rows = book.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(rows, 0, false);
        shadowOf(a).receiveResult(pickRec.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        TestSupport.waitFor(() -> ((FragmentSettingItem) find(a, R.id.item_goods_info)).getRightText().length() > 0);
        assertEquals("books/1", ((FragmentSettingItem) find(a, R.id.item_goods_info)).getRightText());

        find(a, R.id.item_choose_company).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Activity companies = Robolectric.buildActivity(SelectCompanyActivity.class, pick.intent).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) companies.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1);
        companies.findViewById(R.id.tv_done).performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        // The list can't show a price ahead (its price format is a hidden string): this company prices at pick-up.
        TestSupport.waitFor(() -> ((FragmentSettingItem) find(a, R.id.item_expect_got_time)).getRightText().contains(":00-"));
        assertEquals("Sample Express", text(a, R.id.tv_company_name));

        a.findViewById(R.id.tv_submit_order).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog") != null);
        DialogFragment protocol = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog");
        protocol.getDialog().findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> text(a, R.id.tv_market_addresser).equals("Ann"));

        Fragment order = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(order instanceof DispatchOrderFragment);
        assertEquals("Hangzhou", text(a, R.id.tv_market_rec_city));
        // its details, opened below the order, name the goods with their weight
        BaseQuickAdapter<?, ?> orderRows = (BaseQuickAdapter<?, ?>) ((RecyclerView) order.getView().findViewById(R.id.rv_list)).getAdapter();
        orderRows.getFooterLayout().findViewById(R.id.tv_click_2_show_detail).performClick();
        TestSupport.waitFor(() -> orderRows.getFooterLayout().findViewById(R.id.tv_goods_name) != null);
        assertEquals("books/1.0", ((TextView) orderRows.getFooterLayout().findViewById(R.id.tv_goods_name)).getText().toString());
        assertTrue(server.markPaid(String.valueOf(order.getArguments().getLong("data1"))));
    }

    /** The sender's form on a phone screen: its fields scroll into view and 保存地址 can be reached. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void takesTheSenderAsFilledInItsForm() throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", book("Ann", "13900001211", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        FragmentActivity a = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_send_name).startsWith("Ann"));

        find(a, R.id.rlayout_send_people_detail_info).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        Activity form = Robolectric.buildActivity(DispatchAddressAddActivity.class, edit.intent).setup().get();
        TestSupport.waitFor(() -> ((TextView) form.findViewById(R.id.et_add_name)).getText().toString().equals("Ann"));
        for (int id : new int[] {R.id.et_paste_content, R.id.et_add_name, R.id.et_add_phone, R.id.et_add_address_detail,
                R.id.tv_address_list, R.id.tv_save_address}) {
            assertTrue(form.getResources().getResourceEntryName(id), TestSupport.reachable(form.findViewById(id)));
        }
        ((TextView) form.findViewById(R.id.et_add_name)).setText("Carol");
        ((TextView) form.findViewById(R.id.et_add_address_detail)).setText("3 New Road");
        form.findViewById(R.id.tv_save_address).performClick();
        shadowOf(a).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestSupport.waitFor(() -> text(a, R.id.tv_send_name).startsWith("Carol"));

        assertEquals("Carol  139****1211", text(a, R.id.tv_send_name));
        assertTrue(text(a, R.id.tv_sent_address).endsWith("3 New Road"));
    }

    /** A tap on the unticked agreement box shows the terms; agreeing there ticks the box. */
    @Test
    public void aTapOnTheAgreementBoxShowsTheTerms() throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", book("Ann", "13900001211", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        FragmentActivity a = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_send_name).startsWith("Ann"));
        // The box of the list's footer (the page's own layout has one more under the same id).
        CheckBox agree = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter())
                .getFooterLayout().findViewById(R.id.cb_market_agree_protocol);
        assertFalse(agree.isChecked());

        agree.performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog") != null);
        DialogFragment protocol = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog");
        assertTrue("the terms are shown", protocol != null);
        protocol.getDialog().findViewById(R.id.btn_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(agree.isChecked());
    }
}

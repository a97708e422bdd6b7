package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.module.market.MarketOrderDetailFragment2;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.bean.MarketLabel;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import apiserver.ApiServer;

/** Ordering with a courier: once the terms are agreed, "点我下单" places the order and opens its detail from the server. */
@RunWith(RobolectricTestRunner.class)
public class DesignatedCourierOrderFragmentTest {

    private static final String PHONE = "13800000720";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk720\", \"mktName\": \"Lane depot\", \"status\": \"open\","
                + " \"comlist\": [{\"kuaidiCom\": \"sample_express\", \"name\": \"Sample Express\"}]}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook book = new AddressBook();
        book.setName(name);
        book.setPhone(phone);
        book.setXzqName(xzq);
        book.setAddress(address);
        return book;
    }

    /** The receiver line of the order detail the form opens after the order is placed. */
    private static TextView receiver(FragmentActivity page) {
        Fragment detail = page.getSupportFragmentManager().findFragmentByTag(MarketOrderDetailFragment2.class.getSimpleName());
        return detail == null || detail.getView() == null ? null : detail.getView().findViewById(R.id.tv_receive_people_info);
    }

    private static Fragment remarkDialog(FragmentActivity page) {
        Fragment f = page.getSupportFragmentManager().findFragmentByTag(CourierRemarkDialog.class.getSimpleName());
        return f == null || f.getView() == null ? null : f;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void placesTheOrderWithTheCourier() throws Exception {
        // the extras the courier picks hand over: the sender (CourierSelectFragment), the receiver (AddressCourierFragment)
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("send", book("Ann", "13912345678", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        intent.putExtra("rec", book("Bob", "13987654321", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        intent.putExtra("sign", "mk720");
        intent.putExtra("order_source", "android_addr");
        FragmentActivity page = Robolectric.buildActivity(MarketMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.dcdv_courier) != null);

        // each row of the form holds its own type's views, not the other rows' (sender, receiver, company, goods, remark)
        RecyclerView list = page.findViewById(R.id.rv_list);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        for (int p = rows.getHeaderLayoutCount(); p < rows.getHeaderLayoutCount() + rows.getData().size(); p++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(p));
            rows.bindViewHolder(row, p);
            int own = 0;
            for (int id : new int[]{R.id.tv_send_name, R.id.tv_receive_name, R.id.tv_choose_company, R.id.tv_cargo_name, R.id.tv_remark_2_courier}) {
                if (row.itemView.findViewById(id) != null) own++;
            }
            assertTrue("row " + p + " holds other rows' views", own <= 1);
        }
        // the courier's special notice (shown only near the end of the courier's hours) is not on the form
        assertTrue(!page.findViewById(R.id.rl_special_tips).isShown() && !page.findViewById(R.id.tv_market_state_tips).isShown());

        // the remark row opens the remark dialog, whose row for the pieces and weight can be reached
        int remark = -1;
        for (int p = 0; p < rows.getData().size(); p++) {
            if (((MarketListItem) rows.getData().get(p)).getItemType() == 11) remark = p + rows.getHeaderLayoutCount();
        }
        TestSupport.tapRow(list, remark, false);
        TestSupport.waitFor(() -> remarkDialog(page) != null);
        View remarkView = remarkDialog(page).getView();
        assertTrue(TestSupport.reachable(remarkView.findViewById(R.id.rl_choose_weight_and_num)));
        remarkView.findViewById(R.id.tv_comment_done).performClick();
        TestSupport.waitFor(() -> remarkDialog(page) == null);

        // the terms link under the form opens the terms page; its "同意" ticks the box
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> page.findViewById(R.id.cb_market_agree_protocol) != null);
        CheckBox agree = page.findViewById(R.id.cb_market_agree_protocol);
        Spanned terms = (Spanned) agree.getText();
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(agree);
        Intent termsIntent = shadowOf(page).getNextStartedActivity();
        CabinetProtocolDialog termsPage = Robolectric.buildActivity(CabinetProtocolDialog.class, termsIntent).setup().get();
        termsPage.findViewById(R.id.btn_sure).performClick();
        shadowOf(page).receiveResult(termsIntent, shadowOf(termsPage).getResultCode(), shadowOf(termsPage).getResultIntent());
        TestSupport.waitFor(agree::isChecked);

        page.findViewById(R.id.common_confirm).performClick();
        TestSupport.waitFor(() -> receiver(page) != null && receiver(page).getText().toString().startsWith("Bob"));
        assertTrue(receiver(page).getText().toString(), receiver(page).getText().toString().startsWith("Bob 139"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void deletingPartOfAPickedRemarkOnTheKeyboardUnpicksItsTag() throws Exception {
        server.load(new ByteArrayInputStream("{\"courierMessages\": [{\"lable\": \"到了打电话\"}]}".getBytes(StandardCharsets.UTF_8)));
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("send", book("Ann", "13912345678", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        intent.putExtra("rec", book("Bob", "13987654321", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        intent.putExtra("sign", "mk720");
        intent.putExtra("order_source", "android_addr");
        FragmentActivity page = Robolectric.buildActivity(MarketMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.dcdv_courier) != null);
        RecyclerView list = page.findViewById(R.id.rv_list);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        for (int p = 0; p < rows.getData().size(); p++) {
            if (((MarketListItem) rows.getData().get(p)).getItemType() == 11) TestSupport.tapRow(list, p + rows.getHeaderLayoutCount(), false);
        }
        TestSupport.waitFor(() -> remarkDialog(page) != null
                && ((RecyclerView) remarkDialog(page).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        RecyclerView tags = remarkDialog(page).getView().findViewById(R.id.rv_list);
        TestSupport.tapRow(tags, 0, false);
        MarketLabel tag = (MarketLabel) ((BaseQuickAdapter) tags.getAdapter()).getItem(0);
        EditText remark = remarkDialog(page).getView().findViewById(R.id.et_extra_things);
        assertTrue(remark.getText().toString(), tag.isSelected() && remark.getText().toString().equals("到了打电话 "));

        // the on-screen keyboard deletes "话 " without key events
        remark.getText().delete(4, 6);
        assertFalse(remark.getText().toString(), tag.isSelected());
        remarkDialog(page).getView().findViewById(R.id.tv_comment_done).performClick();
        TestSupport.waitFor(() -> remarkDialog(page) == null);
    }
}

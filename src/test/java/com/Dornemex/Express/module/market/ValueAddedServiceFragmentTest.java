package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apiserver.ApiServer;

/** The courier form's value-added page (insured amount) and, for a network's courier, its own-pay page hand their choice to the form. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedServiceFragmentTest {

    private static final String PHONE = "13800000741";
    private final ApiServer server = new ApiServer();
    private FragmentActivity form;

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk741\", \"mktName\": \"Lane depot\", \"status\": \"open\","
                + " \"roletype\": \"THRID\", \"comlist\": [{\"kuaidiCom\": \"shunfeng\", \"name\": \"SF Express\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("sign", "mk741");
        intent.putExtra("order_source", "android_addr");
        form = Robolectric.buildActivity(MarketMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(R.id.tv_company_name).equals("SF Express"));
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** The form's company and pay row (laid out once scrolled to). */
    private View companyRow() {
        RecyclerView list = form.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == MarketListItem.TYPE_COMPANY_PAY) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getLayoutManager().findViewByPosition(i);
                // Until the list lays out again, the row found there may still be another type's (a receiver's).
                return row != null && list.getChildViewHolder(row).getItemViewType() == MarketListItem.TYPE_COMPANY_PAY ? row : null;
            }
        }
        return null;
    }

    private String text(int id) {
        View row = companyRow();
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap on a part of the row, handed to the form's row-part listener (see SearchCompanyFragmentTest). */
    private void tap(int id) throws Exception {
        RecyclerView list = form.findViewById(R.id.rv_list);
        View row = companyRow();
        java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        f.setAccessible(true);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (Object l : (List<?>) f.get(list)) {
            if (l instanceof OnItemChildClickListener) {
                ((OnItemChildClickListener) l).onItemChildClick(adapter, row.findViewById(id),
                        list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(Class<?> type) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return f.getView();
        }
        return null;
    }

    @Test
    public void theInsuredAmountGoesOnTheForm() throws Exception {
        tap(R.id.ll_choose_value_added_services);
        TestSupport.waitFor(() -> page(ValueAddedServiceFragment.class) != null);
        View page = page(ValueAddedServiceFragment.class);
        page.findViewById(R.id.rbtn_baojia).performClick();
        ((EditText) page.findViewById(R.id.et_money)).setText("10001");
        page.findViewById(R.id.tv_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page(ValueAddedServiceFragment.class)); // over 10000 is refused: a notice, the page stays
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) page.findViewById(R.id.et_money)).setText("2000");
        Thread.sleep(1100); // the button drops taps within a second
        page.findViewById(R.id.tv_common_confirm).performClick();
        TestSupport.waitFor(() -> text(R.id.tv_market_value_added_services).equals("保价¥2000元"));
        assertEquals("保价¥2000元", text(R.id.tv_market_value_added_services));
    }

    @Test
    public void anInsuredAmountTooLongToReadIsRefused() throws Exception {
        tap(R.id.ll_choose_value_added_services);
        TestSupport.waitFor(() -> page(ValueAddedServiceFragment.class) != null);
        View page = page(ValueAddedServiceFragment.class);
        page.findViewById(R.id.rbtn_baojia).performClick();
        ((EditText) page.findViewById(R.id.et_money)).setText("99999999999");
        page.findViewById(R.id.tv_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page(ValueAddedServiceFragment.class)); // a notice, the page stays: the order is not sent uninsured
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void personalPayWithHeaderChangesToPayOnDelivery() throws Exception {
        tap(R.id.ll_choose_paymode);
        TestSupport.waitFor(() -> page(PersonalPayWithHeaderFragment.class) != null);
        View page = page(PersonalPayWithHeaderFragment.class);
        page.findViewById(R.id.rbtn_pay_daofu).performClick();
        page.findViewById(R.id.tv_common_confirm).performClick();
        TestSupport.waitFor(() -> text(R.id.tv_market_paymode).equals("到付"));
        assertEquals("到付", text(R.id.tv_market_paymode));
    }
}

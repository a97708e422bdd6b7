package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.widgets.search.MySearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * The order-to-a-courier form's company page (AvailableComFragment) lists the courier's companies; its search
 * (SearchCompanyFragment) finds one by name, and the one tapped goes on the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCompanyFragmentTest {

    private static final String PHONE = "13800000733";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk733\", \"mktName\": \"Lane depot\", \"status\": \"open\","
                + " \"comlist\": [{\"kuaidiCom\": \"shunfeng\", \"name\": \"SF Express\"}, {\"kuaidiCom\": \"zhongtong\", \"name\": \"ZTO Express\"}]}]}")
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

    /** The form's company row (laid out once scrolled to). */
    private static View companyRow(FragmentActivity page) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == MarketListItem.TYPE_COMPANY_PAY) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view of the page of this class shown over the form, once it is there. */
    private static View page(FragmentActivity page, Class<?> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return f.getView();
        }
        return null;
    }

    /**
     * A tap on a part of the company row, handed to the form's row-part listener as the list's touch gives it (the
     * row's parts are laid out without height here, so no touch can land on them).
     */
    private static void tap(FragmentActivity page, int id) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_list);
        View row = companyRow(page);
        java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        f.setAccessible(true);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int position = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
        for (Object l : (List<?>) f.get(list)) {
            if (l instanceof OnItemChildClickListener) {
                ((OnItemChildClickListener) l).onItemChildClick(adapter, row.findViewById(id), position);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(View page, int list) {
        return page == null ? -1 : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(list)).getAdapter()).getData().size();
    }

    @Test
    public void theCompanyFoundBySearchGoesOnTheForm() throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("sign", "mk733");
        intent.putExtra("order_source", "android_addr");
        FragmentActivity form = Robolectric.buildActivity(MarketMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> form.findViewById(R.id.dcdv_courier) != null);

        tap(form, R.id.rlayout_choose_exp_company);
        TestSupport.waitFor(() -> rows(page(form, AvailableComFragment.class), R.id.rv_list) == 2);
        assertEquals(2, rows(page(form, AvailableComFragment.class), R.id.rv_list));

        page(form, AvailableComFragment.class).findViewById(R.id.rl_search_view).performClick();
        TestSupport.waitFor(() -> page(form, SearchCompanyFragment.class) != null);
        View search = page(form, SearchCompanyFragment.class);
        ((MySearchView) search.findViewById(R.id.my_search_view)).setText("ZTO");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the search waits for the typing to pause
        TestSupport.waitFor(() -> rows(search, R.id.rv_search) == 1);
        TestSupport.tapRow(search.findViewById(R.id.rv_search), 0, false);

        TestSupport.waitFor(() -> text(companyRow(form), R.id.tv_company_name).equals("ZTO Express"));
        assertEquals("ZTO Express", text(companyRow(form), R.id.tv_company_name));
    }
}

package com.Dornemex.Express.module.dispatchbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.datepick.DatePickerView;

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

/** Batch sending: pick the company for all receivers, agree and order; each receiver's order is kept and the result shows. */
@RunWith(RobolectricTestRunner.class)
public class BatchOrderResultFragmentTest {

    private static final String PHONE = "13800000143";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": ["
                + "{\"com\": \"sample_express\", \"name\": \"Sample Express\", \"from\": \"Shanghai\", \"to\": \"Zhejiang\","
                + " \"first\": 10, \"over\": 4, \"kdbest\": \"Y\", \"dispatchid\": 7143},"
                + "{\"com\": \"demo_express\", \"name\": \"Demo Express\", \"from\": \"Shanghai\", \"to\": \"\","
                + " \"first\": 12, \"over\": 5, \"kdbest\": \"Y\", \"dispatchid\": 7144}],"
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

    private static BaseQuickAdapter<?, ?> rows(Fragment f) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter();
    }

    private static View clickable(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The batch page, opened from the place-order screen, once the company is picked for all receivers and its pick-up times loaded. */
    private static Fragment openWithCompany() throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", book("Ann", "13900001431", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        args.putSerializable("rec", book("Bob", "13900001432", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        FragmentActivity a = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(args)).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.cl_go2_batch) != null);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.cl_go2_batch).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BatchDispatchFragment2
                && rows(a.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getData().size() == 1);
        Fragment batch = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View footer = rows(batch).getFooterLayout();

        // The batch company picker (BatchCompanySelectDialog) starts with the companies that serve every receiver picked.
        footer.findViewById(R.id.item_choose_company).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(AllCompanyDialog.class.getSimpleName()) != null
                && rows(a.getSupportFragmentManager().findFragmentByTag(AllCompanyDialog.class.getSimpleName())).getData().size() == 2);
        DialogFragment companies = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(AllCompanyDialog.class.getSimpleName());
        companies.getView().findViewById(R.id.tv_done).performClick();
        // The first company's terms, then its pick-up times, load one after the other.
        TestSupport.waitFor(() -> ((FragmentSettingItem) footer.findViewById(R.id.item_expect_got_time)).getRightText().contains(":00-"));

        return batch;
    }

    @Test
    public void ordersForTheReceiversWithThePickedCompany() throws Exception {
        Fragment batch = openWithCompany();
        FragmentActivity a = batch.requireActivity();
        assertEquals("Sample Express/Demo Express", ((TextView) rows(batch).getFooterLayout().findViewById(R.id.tv_company_name)).getText().toString());

        // The sender header in the list holds a view of the same id: the button is the one that takes clicks.
        clickable(batch.getView(), R.id.tv_submit_order).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog") != null);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog")).getDialog().findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BatchOrderResultFragment);

        Fragment result = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("已成功下单：1单", ((TextView) rows(result).getHeaderLayout().findViewById(R.id.tv_success_title)).getText().toString());
        assertEquals("Bob", ((TextView) result.getView().findViewById(R.id.tv_market_receiver)).getText().toString());
        String expid = ((com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean.BatchPlaceDataBean) rows(result).getData().get(0)).getExpId();
        JSONObject order = TestSupport.post(server, "apicenter/order.do?method=getOrderInfo&expid=" + expid, "{}", Account.getToken());
        assertEquals("sample_express", order.getJSONObject("detail").getString("kuaidiCom"));
    }

    private static void moveUpByOne(DatePickerView picker) {
        float step = 16 * picker.getResources().getDisplayMetrics().density * 2.2f, x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - step, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The pick-up time row opens the day and hour pickers with the times the server offers; an hour moved by a finger and done puts that time on the row. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void thePickUpTimeRowTakesAPickedTime() throws Exception {
        Fragment batch = openWithCompany();
        FragmentActivity a = batch.requireActivity();
        FragmentSettingItem row = rows(batch).getFooterLayout().findViewById(R.id.item_expect_got_time);
        row.performClick();
        TestSupport.waitFor(() -> picker(a) != null && ((DatePickerView) picker(a).findViewById(R.id.hour_pv)).getSelected() != null);
        View picker = picker(a);
        DatePickerView day = picker.findViewById(R.id.day_pv);
        DatePickerView hour = picker.findViewById(R.id.hour_pv);
        assertTrue(TestSupport.reachable(day));
        assertTrue(TestSupport.reachable(hour));
        assertTrue(TestSupport.reachable(picker.findViewById(R.id.tv_comment_done)));
        assertTrue(day.getSelected(), day.getSelected().equals("今天") || day.getSelected().equals("明天"));
        // a finger moves the days up by one, to a day whose hours are all open, whatever the hour now
        String firstDay = day.getSelected();
        moveUpByOne(day);
        assertNotEquals(firstDay, day.getSelected());
        String first = hour.getSelected();
        assertTrue(first, first.matches("\\d\\d:00-\\d\\d:00"));
        // a finger moves the hours up by one
        moveUpByOne(hour);
        assertNotEquals(first, hour.getSelected());

        picker.findViewById(R.id.tv_comment_done).performClick();
        TestSupport.waitFor(() -> picker(a) == null);
        assertEquals(day.getSelected() + " " + hour.getSelected(), row.getRightText());
    }

    private static View picker(FragmentActivity a) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(DispatchGotTimeDialog.class.getSimpleName());
        return d == null ? null : d.getView();
    }
}

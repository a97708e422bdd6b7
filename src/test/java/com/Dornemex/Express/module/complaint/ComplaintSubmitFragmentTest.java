package com.Dornemex.Express.module.complaint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A complaint on an order, as the order pages open it: the type picked and the remark end up on the progress page. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintSubmitFragmentTest {

    private static final String PHONE = "13800000062";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"complaintTypes\": [{\"name\": \"上门慢\"}, {\"name\": \"其他\"},"
                + " {\"name\": \"派件员态度差\", \"bussType\": \"DISPATCH\"}],"
                + " \"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 6201, \"sign\": \"cp1\", \"tabId\": \"GOT\"}]}")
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

    private static String find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = find(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView progressList(Activity activity) {
        return activity.findViewById(R.id.rv_list_submit_complaint);
    }

    @Test
    public void submitsThePickedTypeAndShowsTheProgress() throws Exception {
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        order.setSign("cp1");
        order.setRecName("Bob");
        order.setCreated("2026-12-14 10:00:00");
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), ComplaintMainActivity.class);
        intent.putExtras(ComplaintMainActivity.createArgs(ComplaintMainActivity.PageType.SUBMIT, 6201L, order));
        Activity activity = Robolectric.buildActivity(ComplaintMainActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list_submit_complaint);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(ComplaintSubmitFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());
        list.scrollToPosition(2);
        TestSupport.tapRow(list, 2, false);
        View footer = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout();
        ((EditText) footer.findViewById(R.id.et_complaint)).setText("三天没人来");
        footer.findViewById(R.id.tv_submit_complaint).performClick();
        TestSupport.waitFor(() -> progressList(activity) != list && progressList(activity).getAdapter().getItemCount() > 1);
        RecyclerView progress = progressList(activity);
        assertEquals(ComplaintProgressFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());
        progress.scrollToPosition(1);
        TestSupport.waitFor(() -> find(progress, "投诉内容") != null);
        assertEquals("投诉内容：其他，三天没人来", find(progress, "投诉内容"));
    }
}

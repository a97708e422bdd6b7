package com.Dornemex.Express.module.returnsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.module.login.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** The return send opens as the second tab of the send page and offers its companies before an address is set. */
@RunWith(RobolectricTestRunner.class)
public class ReturnSentFragmentTest {

    private static final String PHONE = "13800000181";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static ReturnSentFragment returnSent(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            ReturnSentFragment found = f instanceof ReturnSentFragment ? (ReturnSentFragment) f : returnSent(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static FragmentActivity openReturnTab() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The send page's tabs as the app keeps them: sending and the return send.
        app.getSharedPreferences("MarketSpUtils", Context.MODE_PRIVATE).edit().putString("SendPostList", "0#1")
                .putString("SendNameList", "寄快递#电商退货").putString("SendLabelList", "寄件#退货").commit();
        DispatchActivity.startWithTab(app, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestSupport.waitFor(() -> returnSent(a.getSupportFragmentManager()) != null
                && returnSent(a.getSupportFragmentManager()).getView() != null);
        return a;
    }

    @Test
    public void opensOnItsTabWithTheCompanyLogos() throws Exception {
        FragmentActivity a = openReturnTab();
        ReturnSentFragment page = returnSent(a.getSupportFragmentManager());
        assertNotNull(page);
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        RecyclerView companies = adapter.getFooterLayout().findViewById(R.id.rv_company_list);
        TestSupport.waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() > 0);
        // no addresses yet: one row of the supported companies' logos
        assertEquals(1, companies.getAdapter().getItemCount());
    }

    /** A receiver entered on the return tab is taken when the server knows its address as a shop's return address. */
    @Test
    public void takesAReceiverAtAShopsReturnAddress() throws Exception {
        server.load(new ByteArrayInputStream("{\"returnAddresses\": [{\"address\": \"退货仓9号\"}]}".getBytes(StandardCharsets.UTF_8)));
        FragmentActivity a = openReturnTab();
        ReturnSentFragment page = returnSent(a.getSupportFragmentManager());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getAdapter();
        TestSupport.waitFor(() -> adapter.getHeaderLayout() != null && adapter.getHeaderLayout().findViewById(R.id.include_rec_people) != null);
        adapter.getHeaderLayout().findViewById(R.id.include_rec_people).performClick();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        AddressBook shop = new AddressBook();
        shop.setName("Shop");
        shop.setPhone("13900001811");
        shop.setXzqName("浙江省,杭州市,余杭区");
        shop.setAddress("退货仓9号");
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("address_book", shop));
        TextView name = adapter.getHeaderLayout().findViewById(R.id.tv_rec_name);
        TestSupport.waitFor(() -> name.getText().toString().startsWith("Shop"));
        assertTrue(name.getText().toString().startsWith("Shop"));
    }

    /** An unpaid, priced pay-after order of the account is named by the return tab when it opens. */
    @Test
    public void namesTheUnfinishedPayAfterOrder() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 18101, \"payway\": \"KDAPP_PAYAFTER\","
                + " \"paystatus\": \"WAITPAY\", \"price\": \"12\"}]}").getBytes(StandardCharsets.UTF_8)));
        openReturnTab();
        TestSupport.waitFor(() -> dialogBody().contains("18101"));
        assertTrue(dialogBody(), dialogBody().contains("18101"));
    }

    /** With the fee detail open, the page's back closes the detail and keeps the page; then it leaves. */
    @Test
    public void backClosesTheOpenFeeDetail() throws Exception {
        FragmentActivity a = openReturnTab();
        ReturnSentFragment page = returnSent(a.getSupportFragmentManager());
        page.showFeedDetail(new DispatchFeedBean());
        page.handleBack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, page.feedDetailBinding.getRoot().getVisibility());
        page.handleBack(); // the detail closed: back leaves the page
        assertTrue(a.isFinishing());
    }

    /** The texts of the dialogs shown (the page's other opening dialogs may come up over the one naming the order). */
    private static String dialogBody() {
        StringBuilder bodies = new StringBuilder();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView body = d.isShowing() ? d.findViewById(R.id.tv_dialog_body) : null;
            bodies.append(body == null ? "" : body.getText()).append('\n');
        }
        return bodies.toString();
    }
}

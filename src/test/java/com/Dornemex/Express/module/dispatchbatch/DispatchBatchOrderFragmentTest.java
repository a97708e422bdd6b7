package com.Dornemex.Express.module.dispatchbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatchbatch.dialog.BatchDispatchHintDialog;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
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

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The batch tab of the send hub (kuaidi100://ilovegirl/batch/placeorder): its hint on the first visit, the receivers' goods and the pick-up time. */
@RunWith(RobolectricTestRunner.class)
public class DispatchBatchOrderFragmentTest {

    private static final String PHONE = "13800000145";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": ["
                + "{\"com\": \"sample_express\", \"name\": \"Sample Express\", \"from\": \"\", \"to\": \"\","
                + " \"first\": 10, \"over\": 4, \"kdbest\": \"Y\", \"dispatchid\": 7145}],"
                + " \"goods\": [{\"name\": \"文件\"}, {\"name\": \"衣物\"}]}")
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

    /** The batch tab, opened by its link from a running screen. */
    private static Fragment openBatchTab() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppLinkHelper.open(from, "kuaidi100://ilovegirl/batch/placeorder");
        Intent next = shadowOf(from).getNextStartedActivity();
        FragmentContainerActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        TestSupport.waitFor(() -> batchTab(hub) != null && batchTab(hub).getView() != null);
        return batchTab(hub);
    }

    private static Fragment batchTab(FragmentActivity hub) {
        for (Fragment top : hub.getSupportFragmentManager().getFragments()) {
            // The send page holds its tabs in its own fragment manager.
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof DispatchBatchOrderFragment && f.isVisible()) return f;
            }
        }
        return null;
    }

    private static DialogFragment dialog(Fragment page, String tag) {
        DialogFragment d = (DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag);
        if (d == null) d = (DialogFragment) page.requireActivity().getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null ? null : d;
    }

    private static FragmentSettingItem goodsRow(RecyclerView list, BaseQuickAdapter<?, ?> rows) {
        View row = list.getLayoutManager().findViewByPosition(rows.getHeaderLayoutCount());
        return row == null ? null : row.findViewById(R.id.item_goods_info);
    }

    /** The first visit shows the batch hint; a tap on its third tab raises that tab and shows its own part. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aHintTabTakesTheTap() throws Exception {
        // The hint shows once; the flag that says so outlives the application of the test that saw it first.
        java.lang.reflect.Field prefs = DataCacheManager.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((android.content.SharedPreferences) prefs.get(DataCacheManager.getInstance())).edit().remove("shown_BatchSent").commit();
        Fragment batch = openBatchTab();
        TestSupport.waitFor(() -> dialog(batch, BatchDispatchHintDialog.class.getSimpleName()) != null);
        View hint = dialog(batch, BatchDispatchHintDialog.class.getSimpleName()).getView();
        RecyclerView companies = hint.findViewById(R.id.rv_company_list);
        TestSupport.waitFor(() -> companies.getAdapter().getItemCount() == 1);
        TextView third = hint.findViewById(R.id.tv_twenty_one);
        assertTrue(TestSupport.reachable(third));
        third.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#317EE7"), third.getCurrentTextColor());
        assertEquals(View.VISIBLE, hint.findViewById(R.id.ll_one).getVisibility());
        float density = third.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(42 * density), third.getHeight());
        assertEquals(Math.round(36 * density), hint.findViewById(R.id.tv_six).getHeight());
    }

    /** A receiver picked from the address book gets its goods in the goods dialog opened on its row; done shows them on the row; the order can be submitted. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aReceiversGoodsAreSetInTheGoodsDialog() throws Exception {
        AddressBook bob = new AddressBook();
        bob.setName("Bob");
        bob.setPhone("13900001452");
        bob.setXzqName("广东省,深圳市,南山区");
        bob.setAddress("2 Hill Road");
        bob.setUserId(PHONE);
        bob.setGuid("g7145");
        AddressBookRepository.getInstance().insertBook(bob);
        Fragment batch = openBatchTab();
        RecyclerView list = batch.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        rows.getFooterLayout().findViewById(R.id.tv_batch_add_rec).performClick();
        TestSupport.waitFor(() -> dialog(batch, "DispatchAddressMultiSelectListDialogFragment") != null);
        View books = dialog(batch, "DispatchAddressMultiSelectListDialogFragment").getView();
        RecyclerView bookList = books.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> bookList.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(bookList, 0, false);
        books.findViewById(R.id.tv_save_contact).performClick();
        TestSupport.waitFor(() -> rows.getData().size() == 1);

        list.scrollToPosition(rows.getHeaderLayoutCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View goodsItem = list.getLayoutManager().findViewByPosition(rows.getHeaderLayoutCount()).findViewById(R.id.item_goods_info);
        // the list takes a row's child taps by where they fall on the screen
        int[] at = new int[2], in = new int[2];
        goodsItem.getLocationOnScreen(at);
        list.getLocationOnScreen(in);
        float x = at[0] + goodsItem.getWidth() / 2f, y = at[1] + goodsItem.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_UP ? t + 50 : t, action, x, y, 0);
            e.offsetLocation(-in[0], -in[1]);
            list.dispatchTouchEvent(e);
        }
        TestSupport.waitFor(() -> dialog(batch, "DispatchBatchGoodsInfoDialog") != null
                && ((ViewGroup) dialog(batch, "DispatchBatchGoodsInfoDialog").getView().findViewById(R.id.fl_goods_item)).getChildCount() == 2);
        View goods = dialog(batch, "DispatchBatchGoodsInfoDialog").getView();
        TextView clothes = (TextView) ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(1);
        assertEquals("衣物", clothes.getText().toString());
        assertTrue(TestSupport.reachable(clothes));
        clothes.performClick();
        assertTrue(TestSupport.reachable(goods.findViewById(R.id.view_weight_adjust_increase)));
        goods.findViewById(R.id.view_weight_adjust_increase).performClick();
        assertTrue(TestSupport.reachable(goods.findViewById(R.id.tv_done)));
        goods.findViewById(R.id.tv_done).performClick();
        TestSupport.waitFor(() -> dialog(batch, "DispatchBatchGoodsInfoDialog") == null);
        TestSupport.waitFor(() -> goodsRow(list, rows) != null && "衣物/2kg".equals(goodsRow(list, rows).getRightText()));
        assertEquals("衣物/2kg", goodsRow(list, rows).getRightText());
        // with the receiver's row and the options below it, 提交订单 and the agreement stay in the bottom bar
        assertTrue(TestSupport.reachable(batch.getView().findViewById(R.id.tv_submit_order)));
        assertTrue(TestSupport.reachable(batch.getView().findViewById(R.id.cb_market_agree_protocol)));
    }
}

package com.Dornemex.Express.module.dispatchbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.addresslist.DispatchAddressListDialog2;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatchbatch.order.DispatchOrderState;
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

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Batch sending, opened from the place-order screen, starts with that screen's sender and receiver; pasted receivers become its receivers; insured goods show on their row. */
@RunWith(RobolectricTestRunner.class)
public class BatchDispatchFragment2Test {

    private static final String PHONE = "13800000141";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": ["
                + "{\"com\": \"sample_express\", \"name\": \"Sample Express\", \"from\": \"Shanghai\", \"to\": \"\","
                + " \"first\": 10, \"over\": 4, \"kdbest\": \"Y\", \"dispatchid\": 7141}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        MarketSpUtils.getInstance().clearBatchRecList(PHONE); // the receivers the closed batch page kept for the next visit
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

    /** An order the batch form can't build (no order source set): each submit hands the error to the caller and sends no order. */
    @Test
    public void anOrderThatCannotBeBuiltIsNotSent() throws Exception {
        int before = server.records("orders").size();
        DispatchOrderState state = new DispatchOrderState();
        for (Observable<?> submit : new Observable<?>[] {state.submitOrder(), state.submitBatchOrder("[]")}) {
            TestObserver<?> sent = submit.subscribeOn(Schedulers.io()).test();
            sent.awaitTerminalEvent(10, TimeUnit.SECONDS);
            sent.assertError(NullPointerException.class);
        }
        assertEquals(before, server.records("orders").size());
    }

    private static Fragment openBatch() throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", book("Ann", "13900001411", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        args.putSerializable("rec", book("Bob", "13900001412", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        FragmentActivity a = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(args)).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.cl_go2_batch) != null);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.cl_go2_batch).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BatchDispatchFragment2
                && a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void opensFromThePlaceOrderScreenWithItsSenderAndReceiver() throws Exception {
        Fragment batch = openBatch();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) batch.getView().findViewById(R.id.rv_list)).getAdapter();
        assertEquals("Ann", ((TextView) rows.getHeaderLayout().findViewById(R.id.tv_send_name)).getText().toString());
        assertEquals(1, rows.getData().size());
        assertEquals("Bob", ((DispatchDraft) rows.getData().get(0)).getAddressBook().getName());

        // a receiver added from the address book
        FragmentActivity a = batch.requireActivity();
        AddressBook carol = book("Carol", "13900001413", "广东省,深圳市,南山区", "3 Hill Road");
        carol.setUserId(PHONE);
        carol.setGuid("g7141");
        AddressBookRepository.getInstance().insertBook(carol);
        rows.getFooterLayout().findViewById(R.id.tv_batch_add_rec).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(DispatchAddressListDialog2.class.getSimpleName()) != null);
        View picker = ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(DispatchAddressListDialog2.class.getSimpleName())).requireView();
        RecyclerView books = picker.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> books.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(books, 0, false);
        assertTrue(((CheckBox) books.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_select_address)).isChecked());
        picker.findViewById(R.id.tv_save_contact).performClick();
        TestSupport.waitFor(() -> rows.getData().size() == 2);
        assertEquals("Carol", ((DispatchDraft) rows.getData().get(1)).getAddressBook().getName());
    }

    /** Receivers pasted on the batch page, one a line, are split by the server against its regions and become the batch's receivers. */
    @Test
    public void takesPastedReceivers() throws Exception {
        server.load(new ByteArrayInputStream(("{\"regions\": [{\"province\": \"浙江省\", \"city\": \"杭州市\", \"district\": \"西湖区\", \"code\": \"330106\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        Fragment batch = openBatch();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) batch.getView().findViewById(R.id.rv_list)).getAdapter();
        rows.getFooterLayout().findViewById(R.id.tv_batch_import).performClick();
        TestSupport.waitFor(() -> dialog(batch, "RecognizeDialog") != null);
        View paste = dialog(batch, "RecognizeDialog").getView();
        ((TextView) paste.findViewById(R.id.dj_paste_content)).setText("Carl 13900001413 浙江省杭州市西湖区文三路1号\nDana 13900001414 浙江省杭州市西湖区文三路2号");
        TextView tips = paste.findViewById(R.id.tv_recogize_result_tips);
        // the text is sent 500 ms after the last change: time is let run while waiting
        for (int i = 0; i < 800 && !"识别出2个地址".equals(tips.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals("识别出2个地址", tips.getText().toString());
        paste.findViewById(R.id.tv_done).performClick();
        TestSupport.waitFor(() -> dialog(batch, "BatchResultDialog") != null);
        View result = dialog(batch, "BatchResultDialog").getView();
        android.widget.CompoundButton save = result.findViewById(R.id.switch_view_save);
        save.setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        result.findViewById(R.id.tv_done).performClick();
        // after the place-order screen's receiver
        TestSupport.waitFor(() -> rows.getData().size() == 3);

        assertEquals(3, rows.getData().size());
        AddressBook carl = ((DispatchDraft) rows.getData().get(1)).getAddressBook();
        assertEquals("Carl", carl.getName());
        assertEquals("13900001413", carl.getPhone());
        assertTrue(carl.getXzqName(), carl.getXzqName().contains("西湖区"));
        assertEquals("Dana", ((DispatchDraft) rows.getData().get(2)).getAddressBook().getName());
    }

    /** The receiver's goods insured in the goods dialog: its row says so. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anInsuredReceiversRowSaysInsured() throws Exception {
        server.load(new ByteArrayInputStream("{\"goods\": [{\"name\": \"数码\"}]}".getBytes(StandardCharsets.UTF_8)));
        Fragment batch = openBatch();
        RecyclerView list = batch.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        View row = list.getLayoutManager().findViewByPosition(rows.getHeaderLayoutCount());
        tapInList(list, row.findViewById(R.id.item_goods_info));
        TestSupport.waitFor(() -> dialog(batch, "DispatchGoodsInfoDialog") != null
                && ((ViewGroup) dialog(batch, "DispatchGoodsInfoDialog").getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View goods = dialog(batch, "DispatchGoodsInfoDialog").getView();
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        goods.findViewById(R.id.rbtn_baojia).performClick();
        ((TextView) goods.findViewById(R.id.et_valins)).setText("600");
        ((CheckBox) goods.findViewById(R.id.cb_valins_agree_protocol)).setChecked(true);
        goods.findViewById(R.id.tv_done).performClick();
        TestSupport.waitFor(() -> dialog(batch, "DispatchGoodsInfoDialog") == null);

        String shown = ((FragmentSettingItem) list.getLayoutManager().findViewByPosition(rows.getHeaderLayoutCount())
                .findViewById(R.id.item_goods_info)).getRightText();
        assertTrue(shown, shown.startsWith("数码/") && shown.endsWith("/保价"));
    }

    /** A tap on a child of a list row, given where it falls on the screen, as the list takes it. */
    private static void tapInList(RecyclerView list, View child) {
        int[] at = new int[2], in = new int[2];
        child.getLocationOnScreen(at);
        list.getLocationOnScreen(in);
        float x = at[0] + child.getWidth() / 2f, y = at[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_UP ? t + 50 : t, action, x, y, 0);
            e.offsetLocation(-in[0], -in[1]);
            list.dispatchTouchEvent(e);
        }
    }

    private static DialogFragment dialog(Fragment page, String tag) {
        DialogFragment d = (DialogFragment) page.getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null ? null : d;
    }
}

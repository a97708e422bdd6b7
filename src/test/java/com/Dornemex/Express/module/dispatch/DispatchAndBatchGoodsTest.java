package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatchbatch.DispatchBatchOrderFragment;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.widgets.custom.FragmentSettingItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The goods of the send form and of the batch tab as they reach the order: the goods photo, the insured value and
 * sub-items of a batch receiver (also set for all at once), and those of an order sent again.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the send form keeps the last goods ordered: the photo test comes first
@Config(qualifiers = "w360dp-h740dp")
public class DispatchAndBatchGoodsTest {

    private static final String PHONE = "13800200001";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": ["
                + "{\"com\": \"sample_express\", \"name\": \"Sample Express\", \"from\": \"\", \"to\": \"\","
                + " \"kdbest\": \"Y\", \"dispatchid\": 20001}],"
                + " \"goods\": [{\"name\": \"文件\"}, {\"name\": \"衣物\"}],"
                + " \"pois\": [{\"name\": \"Sample Road\", \"address\": \"1 Sample Road\", \"cityname\": \"上海市\", \"location\": \"121.48,31.23\"}],"
                + " \"orders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 20021, \"dispatchId\": 20022, \"sign\": \"d20021\", \"orderType\": 6,"
                + " \"tabId\": \"4\", \"tabIdName\": \"已取消\", \"cancelmsg\": \"不寄了\", \"cargo\": \"衣物\", \"cargoDesc\": \"外套\", \"valins\": 500, \"weight\": 2,"
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13800209876\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13800205432\", \"recxzq\": \"浙江省#杭州市#西湖区\", \"recaddr\": \"2 Lake Road\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        MarketSpUtils.getInstance().setGoodsInfoBatchSet(false);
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
        b.setUserId(PHONE);
        b.setGuid("g" + phone);
        return b;
    }

    private List<JSONObject> orders() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String o : server.records("orders")) out.add(new JSONObject(o));
        return out;
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null ? null : d;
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

    // ---- the send form ----------------------------------------------------------------------------

    /** The screen's fragments, with the tabs the send page holds in its own fragment manager. */
    private static List<Fragment> fragments(FragmentActivity hub) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    private static View form(FragmentActivity hub) {
        for (Fragment f : fragments(hub)) {
            if (f instanceof DispatchFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** A view of the send form, also in its list's footer. */
    private static <T extends View> T find(FragmentActivity hub, int id) {
        View form = form(hub);
        if (form == null) return null;
        T v = form.findViewById(id);
        RecyclerView list = form.findViewById(R.id.rv_list);
        if (v == null && list != null && list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout() != null) {
            v = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().findViewById(id);
        }
        return v;
    }

    /** A row of the form's footer, scrolled to as a user does, asked to be reachable. */
    private static View reach(FragmentActivity hub, int id) {
        RecyclerView list = form(hub).findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View v = find(hub, id);
        assertTrue(hub.getResources().getResourceEntryName(id), TestSupport.reachable(v));
        return v;
    }

    private static String goodsRow(FragmentActivity hub) {
        FragmentSettingItem row = find(hub, R.id.item_goods_info);
        return row == null ? "" : row.getRightText();
    }

    /** On the send form with its goods: the company picked, 下单 and the agreement; answers the order the server keeps. */
    private JSONObject placeOrder(FragmentActivity hub) throws Exception {
        int before = server.records("orders").size();
        reach(hub, R.id.item_choose_company).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        Activity companies = Robolectric.buildActivity(SelectCompanyActivity.class, pick.intent).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) companies.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1); // the header, then the companies
        companies.findViewById(R.id.tv_done).performClick();
        shadowOf(hub).receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        TestSupport.waitFor(() -> ((FragmentSettingItem) find(hub, R.id.item_expect_got_time)).getRightText().contains(":00-"));
        assertTrue("the company's pick-up times: " + ((FragmentSettingItem) find(hub, R.id.item_expect_got_time)).getRightText(), ((FragmentSettingItem) find(hub, R.id.item_expect_got_time)).getRightText().contains(":00-"));
        reach(hub, R.id.tv_submit_order).performClick();
        // the agreement is asked for until it is once agreed to
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog") != null
                || server.records("orders").size() > before);
        if (hub.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog") != null) {
            ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog")).getDialog().findViewById(R.id.btn_sure).performClick();
        }
        TestSupport.waitFor(() -> server.records("orders").size() > before);
        assertTrue("an order placed", server.records("orders").size() > before); // else the last record is one loaded
        return new JSONObject(server.records("orders").get(server.records("orders").size() - 1));
    }

    /**
     * Send form, goods dialog: 衣物 with a photo taken; the order names the photo, and the photo's upload starts under
     * that name (the server hands out its upload token; the storage host's answer is logged under the name).
     */
    @Test
    public void aGoodsPhotoIsUploadedUnderTheNameTheOrderGives() throws Exception {
        android.os.Bundle people = new android.os.Bundle();
        people.putSerializable("send", book("Ann", "13800209876", "上海市#上海市#黄浦区", "1 Sample Road"));
        people.putSerializable("rec", book("Bob", "13800205432", "浙江省#杭州市#西湖区", "2 Lake Road"));
        Intent open = new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName()).putExtra("TabPosition", 0)
                .putExtra("showgoodsdialog", true).putExtras(people);
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, open).setup().get();
        TestSupport.waitFor(() -> dialog(hub, "DispatchGoodsInfoDialog") != null
                && ((ViewGroup) dialog(hub, "DispatchGoodsInfoDialog").getView().findViewById(R.id.fl_goods_item)).getChildCount() == 2);
        DialogFragment goods = dialog(hub, "DispatchGoodsInfoDialog");
        View clothes = ((ViewGroup) goods.getView().findViewById(R.id.fl_goods_item)).getChildAt(1);
        assertTrue(TestSupport.reachable(clothes));
        clothes.performClick();

        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View photoSlot = goods.getView().findViewById(R.id.iv_goods_photo);
        assertTrue(TestSupport.reachable(photoSlot));
        photoSlot.performClick();
        TestSupport.waitFor(() -> goods.getChildFragmentManager().findFragmentByTag("PhotoPickDialog") != null);
        View camera = ((DialogFragment) goods.getChildFragmentManager().findFragmentByTag("PhotoPickDialog")).getDialog().findViewById(R.id.tv_take_photo);
        assertTrue(TestSupport.reachable(camera));
        camera.performClick();
        ShadowActivity.IntentForResult shoot = shadowOf(hub).getNextStartedActivityForResult();
        ByteArrayOutputStream photo = new ByteArrayOutputStream(); // the camera saves its picture where the app asked
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        Files.write(new File(FileUtils.getDirectory(hub, FileDirectory.IMAGE), "logo").toPath(), photo.toByteArray());
        shadowOf(hub).receiveResult(shoot.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> goods.getChildFragmentManager().findFragmentByTag("PhotoPickDialog") == null);
        goods.getView().findViewById(R.id.rbtn_bubaojia).performClick(); // not insured (the form may keep the last goods)
        View done = goods.getView().findViewById(R.id.tv_done);
        assertTrue(TestSupport.reachable(done));
        done.performClick();
        TestSupport.waitFor(() -> goodsRow(hub).startsWith("衣物/"));

        JSONObject order = placeOrder(hub);
        String name = order.getString("picurl");
        assertTrue(name, name.matches("kuaidi100/android/\\d+\\.jpg"));
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag(name).isEmpty());
        assertEquals(1, server.records("uploadTokens").size());
        assertTrue(server.records("uploadTokens").get(0).contains(PHONE));
        assertEquals(1, ShadowLog.getLogsForTag(name).size());
    }

    /** Send form, goods dialog: a goods record with sub-items (数码: 手机, 耳机) offers them once it is picked. */
    @Test
    public void aGoodsRecordOffersItsSubItems() throws Exception {
        server.load(new ByteArrayInputStream("{\"goods\": [{\"name\": \"数码\", \"type\": \"digital\", \"data\": [\"手机\", \"耳机\"]}]}"
                .getBytes(StandardCharsets.UTF_8)));
        android.os.Bundle people = new android.os.Bundle();
        people.putSerializable("send", book("Ann", "13800209876", "上海市#上海市#黄浦区", "1 Sample Road"));
        people.putSerializable("rec", book("Bob", "13800205432", "浙江省#杭州市#西湖区", "2 Lake Road"));
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName())
                .putExtra("TabPosition", 0).putExtra("showgoodsdialog", true).putExtras(people)).setup().get();
        TestSupport.waitFor(() -> dialog(hub, "DispatchGoodsInfoDialog") != null
                && ((ViewGroup) dialog(hub, "DispatchGoodsInfoDialog").getView().findViewById(R.id.fl_goods_item)).getChildCount() == 3);
        View goods = dialog(hub, "DispatchGoodsInfoDialog").getView();
        View digital = ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(2);
        assertTrue(TestSupport.reachable(digital));
        digital.performClick();

        ViewGroup subItems = goods.findViewById(R.id.fl_goods_sub_item);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < subItems.getChildCount(); i++) offered.add(((TextView) subItems.getChildAt(i)).getText().toString());
        assertEquals("[手机, 耳机]", offered.toString());
    }

    /**
     * A cancelled order with insured 衣物 (外套) sent again from its page: the send form's goods dialog shows the old
     * insured value, and the new order carries the old sub-items.
     */
    @Test
    public void sendingAgainFromTheOrderKeepsItsInsuredValueAndSubItems() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchOrderMainActivity.start(from, 20022, 20021);
        FragmentActivity page = Robolectric.buildActivity(DispatchOrderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.tv_order_first_btn) != null && page.findViewById(R.id.tv_order_first_btn).hasOnClickListeners());
        View again = page.findViewById(R.id.tv_order_first_btn);
        assertTrue(TestSupport.reachable(again));
        again.performClick();
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> goodsRow(hub).startsWith("衣物/"));
        assertEquals("衣物/2.0", goodsRow(hub));

        // the goods left as they are: the order carries the old sub-items
        JSONObject order = placeOrder(hub);
        assertEquals("衣物", order.getString("cargo"));
        assertEquals("外套", order.optString("cargodesc"));

        // sent again once more: the goods dialog shows the old insured value
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        again.performClick();
        FragmentActivity second = Robolectric.buildActivity(DispatchActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> goodsRow(second).startsWith("衣物/"));
        reach(second, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> dialog(second, "DispatchGoodsInfoDialog") != null);
        View goods = dialog(second, "DispatchGoodsInfoDialog").getView();
        assertTrue(((CompoundButton) goods.findViewById(R.id.rbtn_baojia)).isChecked());
        assertEquals("500", ((TextView) goods.findViewById(R.id.et_valins)).getText().toString());
    }

    // ---- the batch tab ----------------------------------------------------------------------------

    private static Fragment batchTab(FragmentActivity hub) {
        for (Fragment f : fragments(hub)) {
            if (f instanceof DispatchBatchOrderFragment && f.isVisible()) return f;
        }
        return null;
    }

    private static String goodsRowText(RecyclerView list, BaseQuickAdapter<?, ?> rows, int row) {
        list.scrollToPosition(rows.getHeaderLayoutCount() + row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View v = list.getLayoutManager().findViewByPosition(rows.getHeaderLayoutCount() + row);
        return v == null ? "" : ((FragmentSettingItem) v.findViewById(R.id.item_goods_info)).getRightText();
    }

    /**
     * Batch tab, two receivers: the goods dialog of the first, with 批量设置 on, 衣物 insured for 500 yuan; both rows show
     * the goods as insured, and each receiver's order carries the insured value.
     */
    @Test
    public void batchGoodsInsuredForAllReceiversReachTheOrders() throws Exception {
        AddressBookRepository.getInstance().insertBook(book("Bob", "13800206543", "浙江省,杭州市,西湖区", "2 Lake Road"));
        AddressBookRepository.getInstance().insertBook(book("Cat", "13800207654", "广东省,深圳市,南山区", "3 Hill Road"));
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppLinkHelper.open(from, "kuaidi100://ilovegirl/batch/placeorder");
        FragmentActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> batchTab(hub) != null && batchTab(hub).getView() != null);
        Fragment batch = batchTab(hub);
        RecyclerView list = batch.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();

        rows.getFooterLayout().findViewById(R.id.tv_batch_add_rec).performClick();
        TestSupport.waitFor(() -> dialog(hub, "DispatchAddressMultiSelectListDialogFragment") != null);
        View books = dialog(hub, "DispatchAddressMultiSelectListDialogFragment").getView();
        RecyclerView bookList = books.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> bookList.getAdapter().getItemCount() == 2);
        TestSupport.tapRow(bookList, 0, false);
        TestSupport.tapRow(bookList, 1, false);
        books.findViewById(R.id.tv_save_contact).performClick();
        TestSupport.waitFor(() -> rows.getData().size() == 2);

        list.scrollToPosition(rows.getHeaderLayoutCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapInList(list, list.getLayoutManager().findViewByPosition(rows.getHeaderLayoutCount()).findViewById(R.id.item_goods_info));
        TestSupport.waitFor(() -> dialog(hub, "DispatchBatchGoodsInfoDialog") != null
                && ((ViewGroup) dialog(hub, "DispatchBatchGoodsInfoDialog").getView().findViewById(R.id.fl_goods_item)).getChildCount() == 2);
        View goods = dialog(hub, "DispatchBatchGoodsInfoDialog").getView();
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(1).performClick();
        for (int id : new int[] {R.id.rbtn_baojia, R.id.et_valins, R.id.cb_valins_agree_protocol, R.id.switch_view_batch_set, R.id.tv_done}) {
            if (id == R.id.et_valins) {
                ((TextView) goods.findViewById(id)).setText("500");
                continue;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertTrue(goods.getResources().getResourceEntryName(id), TestSupport.reachable(goods.findViewById(id)));
            if (id == R.id.switch_view_batch_set || id == R.id.cb_valins_agree_protocol) {
                ((CompoundButton) goods.findViewById(id)).setChecked(true);
            } else {
                goods.findViewById(id).performClick();
            }
        }
        TestSupport.waitFor(() -> dialog(hub, "DispatchBatchGoodsInfoDialog") == null);
        TestSupport.waitFor(() -> goodsRowText(list, rows, 1).endsWith("/保价"));
        assertEquals("衣物/1kg/保价", goodsRowText(list, rows, 0));
        assertEquals("衣物/1kg/保价", goodsRowText(list, rows, 1));
    }
}

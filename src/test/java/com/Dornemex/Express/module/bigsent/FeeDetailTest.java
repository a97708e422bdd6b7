package com.Dornemex.Express.module.bigsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.citysend.view.CitySendFragment;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** 运费明细 of the big-send tab, the big-send form of /bigsent/placeorder and the same-city form: it opens and lists the parts of the brand's price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class FeeDetailTest {

    private static final String PHONE = "13800300001";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"big\", \"com\": \"debangwuliu\", \"name\": \"德邦\", \"firstWeight\": 30,"
                + " \"firstPrice\": 60, \"overPrice\": 1.5},"
                + " {\"kind\": \"city\", \"com\": \"flash\", \"name\": \"闪送\", \"firstWeight\": 1, \"firstPrice\": 12, \"overPrice\": 2, \"kmPrice\": 1.5}],"
                + " \"goods\": [{\"bussType\": \"BIG_ITEMS\", \"name\": \"家具\"}], \"citySend\": {\"goods\": [\"文件\"], \"maxWeight\": 20},"
                + " \"citySendAddresses\": [{\"owner\": \"" + PHONE + "\", \"id\": 1, \"name\": \"Ann\", \"phone\": \"13800300002\","
                + " \"xzqName\": \"广东省,深圳市,南山区\", \"building\": \"科技园1栋\", \"house\": \"101\", \"latitude\": 22.54, \"longitude\": 113.95}]}")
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

    /** The send hub's big-send tab, 40 kg: 30 kg first at 60, 10 kg over at 1.5. */
    @Test
    public void theBigSendTabListsTheFeeParts() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号"));
        bundle.putSerializable("rec", address("Bob", "13800300003", "江苏省,南京市,玄武区", "中山路2号"));
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, new Intent()
                .putExtra("fragmentName", DispatchMainFragment.class.getName()).putExtra("TabPosition", 3).putExtras(bundle)).setup().get();
        TestSupport.waitFor(() -> form(hub, BigSentFragment.class) != null);
        View page = form(hub, BigSentFragment.class);
        enterGoods(hub, page, "BigSendGoodsAndWeightDialog", "40");
        TestSupport.waitFor(() -> ((TextView) page.findViewById(R.id.tv_feed_expect)).getText().toString().contains("75.0元"));

        assertEquals("[首重运费 60, 续重运费 15]", openFeeDetail(page).toString());
    }

    /** /bigsent/placeorder, 40 kg: the same parts. */
    @Test
    public void theBigSendFormOfItsLinkListsTheFeeParts() throws Exception {
        FragmentActivity send = openByLink("/bigsent/placeorder");
        View page = send.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        pick(send, page, R.id.iv_go2_send_addressbook, new Intent().putExtra("address_book", address("Ann", PHONE, "上海市,上海市,黄浦区", "人民大道1号")));
        pick(send, page, R.id.iv_go2_rec_addressbook, new Intent().putExtra("address_book", address("Bob", "13800300003", "江苏省,南京市,玄武区", "中山路2号")));
        enterGoods(send, page, "DispatchGoodsInfoDialog", "40");
        TestSupport.waitFor(() -> "75.0".equals(((TextView) page.findViewById(R.id.tv_feed_expect)).getText().toString()));

        assertEquals("[首重运费 60, 续重运费 15]", openFeeDetail(page).toString());
    }

    /** /citysent/placeorder, 1 kg over about 11.3 km: 12 first, 12 started km at 1.5. */
    @Test
    public void theSameCityFormListsTheFeeParts() throws Exception {
        FragmentActivity hub = openByLink("/citysent/placeorder");
        TestSupport.waitFor(() -> form(hub, CitySendFragment.class) != null
                && "Ann".equals(((TextView) form(hub, CitySendFragment.class).findViewById(R.id.tv_send_name)).getText().toString()));
        View page = form(hub, CitySendFragment.class);
        CitySendAddress rec = new CitySendAddress();
        rec.setName("Bob");
        rec.setPhone("13800300003");
        rec.setXzqName("广东省,深圳市,福田区");
        rec.setBuilding("市民中心");
        rec.setLatitude(22.54);
        rec.setLongitude(114.06);
        pick(hub, page, R.id.iv_go2_rec_addressbook, new Intent().putExtra("address_book", (android.os.Parcelable) rec));
        enterGoods(hub, page, "CitySendGoodsAndWeightDialog", null);
        // 运费明细 shows from the start: wait for the brand's price, which comes with its parts.
        TestSupport.waitFor(() -> ((TextView) page.findViewById(R.id.tv_feed_expect)).getText().toString().contains("30.0元")
                && page.findViewById(R.id.tv_feed_detail).getVisibility() == View.VISIBLE);

        assertEquals("[首重运费 12元, 里程费 18元]", openFeeDetail(page).toString());
    }

    /** Taps 运费明细 and answers each part the panel shows ("label money"). */
    private static List<String> openFeeDetail(View page) throws Exception {
        View toggle = page.findViewById(R.id.tv_feed_detail);
        assertTrue("运费明细", TestSupport.reachable(toggle));
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        List<View> labels = new ArrayList<>();
        collect(page, R.id.tv_fee_label, labels);
        List<String> parts = new ArrayList<>();
        for (View label : labels) {
            assertTrue(((TextView) label).getText() + " shown", label.isShown());
            parts.add(((TextView) label).getText() + " " + ((TextView) ((View) label.getParent()).findViewById(R.id.tv_fee_money)).getText());
        }
        return parts;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private FragmentActivity openByLink(String link) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // screens opened at start
        }
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl" + link)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(main.get()).getNextStartedActivity(); // permission requests
        }
        return (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Picks the first goods in the form's goods dialog, with the weight given (null: as it stands), and confirms with 确定 (which must be reachable). */
    private static void enterGoods(FragmentActivity a, View page, String dialogTag, String weight) throws Exception {
        find(page, R.id.item_goods_info).performClick();
        TestSupport.waitFor(() -> dialog(a, dialogTag) != null && dialog(a, dialogTag).getView() != null
                && ((ViewGroup) dialog(a, dialogTag).getView().findViewById(R.id.fl_goods_item)).getChildCount() > 0);
        View goods = dialog(a, dialogTag).getView();
        ((ViewGroup) goods.findViewById(R.id.fl_goods_item)).getChildAt(0).performClick();
        if (weight != null) {
            ((EditText) goods.findViewById(R.id.et_input_weight)).setText(weight);
        }
        assertTrue("确定", TestSupport.reachable(goods.findViewById(R.id.tv_operation_sure)));
        goods.findViewById(R.id.tv_operation_sure).performClick();
        TestSupport.waitFor(() -> dialog(a, dialogTag) == null);
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void pick(FragmentActivity a, View page, int id, Intent result) {
        find(page, id).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddressBook address(String name, String phone, String xzq, String street) {
        AddressBook a = new AddressBook();
        a.setName(name);
        a.setPhone(phone);
        a.setXzqName(xzq);
        a.setAddress(street);
        return a;
    }

    /** A view of the form, also in its list's footer, which the list lays out only when scrolled to. */
    private static View find(View page, int id) {
        if (page.findViewById(id) == null) {
            RecyclerView list = page.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.findViewById(id);
    }

    /** The view of the hub's tab of this class. */
    private static View form(FragmentActivity hub, Class<? extends Fragment> tab) {
        return form(hub.getSupportFragmentManager().getFragments(), tab);
    }

    private static View form(List<Fragment> fragments, Class<? extends Fragment> tab) {
        for (Fragment f : fragments) {
            View inner = form(f.getChildFragmentManager().getFragments(), tab);
            if (inner != null) return inner;
            if (tab.isInstance(f)) return f.getView();
        }
        return null;
    }
}

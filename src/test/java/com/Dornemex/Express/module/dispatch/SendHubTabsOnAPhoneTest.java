package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The send hub's eight tabs, each opened by its link on a phone-size screen: every row and button the tab's code sets
 * a click on can be reached once its list is scrolled through (a|b: one of the two, the code shows one of them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SendHubTabsOnAPhoneTest {

    private static final String PHONE = "13800600471";
    private final ApiServer server = new ApiServer();

    private static final String[] PATHS = {"/dispatch/placeorder", "/returnsent/placeorder", "/batch/placeorder",
            "/bigsent/placeorder", "/zalvalix/placeorder", "/normal/cabinet", "/citysent/placeorder", "/jalvibex/placeorder"};

    private static final String[][] TAPPED = {
            // 寄快递
            {"cl_go2_batch", "tv_go2_send_addressbook", "tv_go2_rec_addressbook", "rlayout_send_people_detail_info",
                    "rlayout_receive_people_detail_info", "item_choose_company", "item_goods_info", "item_expect_got_time",
                    "item_remark_2_courier", "rl_wechat_payment", "iv_compensate_for_lose_help", "cb_market_agree_protocol",
                    "tv_submit_order"},
            // 网购退货
            {"send_info_layout", "send_address_book", "include_rec_people", "barcode_layout|barcode_empty_layout",
                    "item_goods_info", "item_choose_company", "item_expect_got_time", "item_pay_way",
                    "cb_market_agree_protocol", "tv_submit_order"},
            // 批量寄件, with a receiver's row
            {"rl_modify_send_people_info", "iv_go2_send_addressbook", "tv_batch_add_rec", "tv_batch_import",
                    "row:rl_layout_content", "row:item_goods_info", "row:iv_go2_rec_addressbook", "item_choose_company",
                    "item_expect_got_time", "cl_pay", "iv_compensate_for_lose_help", "cb_market_agree_protocol",
                    "tv_feed_detail", "tv_submit_order"},
            // 寄大件
            {"rl_modify_send_people_info", "iv_go2_send_addressbook", "rl_layout_content", "iv_go2_rec_addressbook",
                    "item_coupon", "item_goods_info", "item_pay_way", "qrl_custom", "declared_value_item",
                    "cb_market_agree_protocol", "tv_feed_detail", "tv_submit_order"},
            // 国际港澳台
            {"rl_modify_send_people_info", "iv_go2_send_addressbook", "rl_layout_content", "iv_go2_rec_addressbook",
                    "item_goods_info", "item_coupon", "tv_hint_detail", "tv_something_not_express",
                    "cb_market_agree_protocol", "tv_feed_detail", "tv_submit_order"},
            // 到站寄
            {"rl_modify_send_people_info", "iv_go2_send_addressbook", "rl_layout_content", "iv_go2_rec_addressbook",
                    "relayout_market_info", "rl_cargo_input", "rlayout_choose_exp_company", "ll_choose_paymode",
                    "ll_choose_value_added_services", "rl_realname_auth", "cb_cabinet_agree_protocol", "tv_look_protocol",
                    "tv_common_confirm"},
            // 同城急送
            {"rl_modify_send_people_info", "iv_go2_send_addressbook", "rl_layout_content", "iv_go2_rec_addressbook",
                    "item_goods_info", "item_expect_got_time", "cb_market_agree_protocol", "tv_feed_detail", "tv_submit_order"},
            // 生鲜冷运
            {"rlayout_send_people_detail_info", "tv_go2_send_addressbook", "rlayout_receive_people_detail_info",
                    "tv_go2_rec_addressbook", "item_goods_info", "item_expect_got_time", "rl_add_service",
                    "item_remark_2_courier", "cb_market_agree_protocol", "tv_submit_order"},
    };

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void eachTabsTappedRowsCanBeReached() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": [{\"com\": \"sample_express\", \"name\": \"Sample Express\","
                + " \"from\": \"\", \"to\": \"\", \"first\": 10, \"over\": 4, \"kdbest\": \"Y\", \"dispatchid\": 7471}],"
                + " \"goods\": [{\"name\": \"books\"}, {\"bussType\": \"BIG_ITEMS\", \"name\": \"家具\"}],"
                + " \"brands\": [{\"kind\": \"big\", \"com\": \"debangwuliu\", \"name\": \"德邦\", \"firstWeight\": 30, \"firstPrice\": 60, \"overPrice\": 1.5},"
                + " {\"kind\": \"city\", \"com\": \"flash\", \"name\": \"闪送\", \"firstWeight\": 1, \"firstPrice\": 12, \"overPrice\": 2, \"kmPrice\": 1.5},"
                + " {\"kind\": \"global\", \"com\": \"dhl\", \"name\": \"DHL\", \"firstWeight\": 0.5, \"firstPrice\": 120, \"overPrice\": 30},"
                + " {\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\", \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5}],"
                + " \"citySend\": {\"goods\": [\"文件\", \"鲜花\"], \"maxWeight\": 20}}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        AddressBook bob = new AddressBook();
        bob.setName("Bob");
        bob.setPhone("13800600472");
        bob.setXzqName("广东省,深圳市,南山区");
        bob.setAddress("2 Hill Road");
        bob.setUserId(PHONE);
        bob.setGuid("g60047");
        AddressBookRepository.getInstance().insertBook(bob);

        List<String> unreachable = new ArrayList<>();
        for (int tab = 0; tab < PATHS.length; tab++) {
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DispatchActivity.startByPath(from, PATHS[tab]);
            FragmentActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            String[] ids = TAPPED[tab];
            TestSupport.waitFor(() -> shown(hub) != null && allThere(shown(hub).getView(), ids));
            View page = shown(hub).getView();
            if (tab == 2) {
                addReceiver(shown(hub));
            }
            if (tab == 0 && !hintInsideItsHeader(page)) {
                unreachable.add(PATHS[tab] + " iv_close");
            }
            for (String id : ids) {
                if (!reached(page, id)) {
                    unreachable.add(PATHS[tab] + " " + id);
                }
            }
            TestSupport.closeActivities();
        }
        assertEquals("", String.join(", ", unreachable));
    }

    /**
     * 寄快递's hint of the new user's location, which its code places below the sender's address in the header (moved
     * there, not laid out, so the list can't scroll to it on its own): it lies inside the header, not cut off below it.
     */
    private static boolean hintInsideItsHeader(View page) throws InterruptedException {
        ViewGroup headers = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter()).getHeaderLayout();
        TestSupport.waitFor(() -> headers.findViewById(R.id.iv_close) != null);
        View hint = (View) headers.findViewById(R.id.iv_close).getParent();
        return hint.getY() >= 0 && hint.getY() + hint.getHeight() <= ((View) hint.getParent()).getHeight();
    }

    /** The batch tab's receiver, picked from the address book. */
    private static void addReceiver(Fragment batch) throws Exception {
        RecyclerView list = batch.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        rows.getFooterLayout().findViewById(R.id.tv_batch_add_rec).performClick();
        TestSupport.waitFor(() -> picker(batch) != null);
        RecyclerView books = picker(batch).findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> books.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(books, 0, false);
        picker(batch).findViewById(R.id.tv_save_contact).performClick();
        TestSupport.waitFor(() -> rows.getData().size() == 1);
    }

    private static View picker(Fragment batch) {
        Fragment d = batch.getChildFragmentManager().findFragmentByTag("DispatchAddressMultiSelectListDialogFragment");
        if (d == null) d = batch.requireActivity().getSupportFragmentManager().findFragmentByTag("DispatchAddressMultiSelectListDialogFragment");
        return d == null ? null : d.getView();
    }

    /** The screen's fragments, with the tabs the send page holds in its own fragment manager. */
    private static List<Fragment> fragments(FragmentActivity hub) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    /** The shown tab: the fragment of the pager's current page. */
    private static Fragment shown(FragmentActivity hub) {
        for (Fragment f : fragments(hub)) {
            if (!(f instanceof DispatchMainFragment) && f.isMenuVisible() && f.getView() != null) return f;
        }
        return null;
    }

    private static int id(View page, String name) {
        return page.getResources().getIdentifier(name, "id", page.getContext().getPackageName());
    }

    /** Each id is in the page, or in the header or footer of its lists, which the lists lay out only when scrolled to. */
    private static boolean allThere(View page, String[] ids) {
        List<View> parts = new ArrayList<>();
        parts.add(page);
        for (RecyclerView list : lists(page, new ArrayList<>())) {
            if (list.getAdapter() instanceof BaseQuickAdapter) {
                parts.add(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout());
                parts.add(((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout());
            }
        }
        for (String name : ids) {
            if (name.startsWith("row:")) continue;
            boolean found = false;
            for (String one : name.split("\\|")) {
                for (View part : parts) {
                    found |= part != null && part.findViewById(id(page, one)) != null;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    /** Whether a view of the id (of one of the ids) can be reached, at some point as the page's lists are scrolled through their rows. */
    private static boolean reached(View page, String name) {
        boolean inRow = name.startsWith("row:");
        for (String one : name.replace("row:", "").split("\\|")) {
            int id = id(page, one);
            if (!inRow && anyReachable(page, id)) return true;
            for (RecyclerView list : lists(page, new ArrayList<>())) {
                int first = inRow ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
                for (int i = first; i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    View row = list.getLayoutManager().findViewByPosition(i);
                    if (anyReachable(inRow ? row : page, id)) return true;
                    if (inRow) break;
                }
            }
        }
        return false;
    }

    private static boolean anyReachable(View v, int id) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v.getId() == id && TestSupport.reachable(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (anyReachable(((ViewGroup) v).getChildAt(i), id)) return true;
            }
        }
        return false;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            out.add((RecyclerView) v);
            return out;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}

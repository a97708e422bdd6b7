package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.market.PersonalPayWithHeaderFragment;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import apiserver.ApiServer;

/**
 * Send from a parcel locker (link /normal/cabinet?sign=...): sender and receiver from the address form, a company that
 * serves both places, the goods; the order goes to the server with the sender as sender and opens in the locker order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CabinetOrderFragment2Test {

    private static final String PHONE = "13800000083";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void placesTheLockerOrderWithTheChosenCompany() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77083, \"id_card\": \"440305199001011234\"}],"
                + "\"markets\": [{\"sign\": \"cab-1\", \"mktName\": \"科技园快递柜\", \"roletype\": \"zng\"}],"
                + "\"lockerCompanies\": [{\"name\": \"顺丰速运\", \"com\": \"shunfeng\", \"code\": \"SF-1\", \"payway\": \"1\", \"serves\": [\"广东省\"]},"
                + "{\"name\": \"北方快递\", \"com\": \"beifang\", \"code\": \"BF-1\", \"payway\": \"1\", \"serves\": [\"北京市\"]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        AtomicBoolean known = new AtomicBoolean();
        ExpressApi.fetchUserInfo("test", info -> known.set(true));
        TestSupport.waitFor(known::get);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/normal/cabinet?sign=cab-1"))).setup().get();
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> find(screen, CabinetOrderFragment2.class) != null);

        pick(screen, R.id.rlayout_send_people_detail_info, book("张三", "13911112222", "广东省,深圳市,南山区", "科苑路15号"));
        pick(screen, R.id.rlayout_receive_people_detail_info, book("李四", "13733334444", "广东省,广州市,天河区", "体育西路1号"));

        click(screen.findViewById(R.id.rlayout_choose_exp_company));
        TestSupport.waitFor(() -> companies(screen) != null && companies(screen).getData().size() > 0);
        assertEquals(1, companies(screen).getData().size());
        RecyclerView list = find(screen, CabinetAvailableFragment.class).getView().findViewById(R.id.rv_list);
        TestSupport.tapRow(list, companies(screen).getHeaderLayoutCount(), false);
        TestSupport.waitFor(() -> find(screen, CabinetAvailableFragment.class) == null);

        CabinetOrderFragment2 form = find(screen, CabinetOrderFragment2.class);
        ((CheckBox) form.getView().findViewById(R.id.cb_cabinet_agree_protocol)).setChecked(true);
        click(form.getView().findViewById(R.id.tv_common_confirm));
        assertEquals("请输入物品名称", ShadowToast.getTextOfLatestToast());
        assertNull(find(screen, CabinetOrderDetailFragment.class));
        ((TextView) form.getView().findViewById(R.id.tv_cargo_name)).setText("文件");
        // a submit cancelled while it waits opens no order
        click(form.getView().findViewById(R.id.tv_common_confirm));
        ShadowDialog.getLatestDialog().cancel();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNull(find(screen, CabinetOrderDetailFragment.class));
        click(form.getView().findViewById(R.id.tv_common_confirm));
        TestSupport.waitFor(() -> find(screen, CabinetOrderDetailFragment.class) != null);

        long expId = find(screen, CabinetOrderDetailFragment.class).getArguments().getLong("exp_id");
        JSONObject placed = TestSupport.post(server, "apicenter/order.dox",
                "{\"method\": \"getOrderInfo\", \"expid\": \"" + expId + "\"}", Account.getToken()).getJSONObject("detail");
        assertEquals("张三", placed.getString("sendName"));
        assertEquals("李四", placed.getString("recName"));
        assertEquals("shunfeng", placed.getString("kuaidiCom"));

        // the order just placed waits to be dropped into a locker
        TextView state = find(screen, CabinetOrderDetailFragment.class).getView().findViewById(R.id.tv_order_current_state);
        TestSupport.waitFor(() -> "下单成功".equals(state.getText().toString()));
        assertEquals("下单成功", state.getText().toString());
    }

    @Test
    public void thePayModeRowOpensThePayPageBeforeACompanyIsChosen() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77083}],"
                + "\"markets\": [{\"sign\": \"cab-1\", \"mktName\": \"科技园快递柜\", \"roletype\": \"zng\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/normal/cabinet?sign=cab-1"))).setup().get();
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> find(screen, CabinetOrderFragment2.class) != null && find(screen, CabinetOrderFragment2.class).getView() != null);

        click(screen.findViewById(R.id.ll_choose_paymode));
        TestSupport.waitFor(() -> find(screen, PersonalPayWithHeaderFragment.class) != null);
        assertNotNull(find(screen, PersonalPayWithHeaderFragment.class));
    }

    /** The sender or receiver row opens the address form; its answer is the address book entry typed there. */
    private static void pick(FragmentContainerActivity screen, int row, AddressBook book) throws InterruptedException {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the screens started before this tap
        }
        click(screen.findViewById(row));
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, new Intent().putExtra("address_book", book));
    }

    /** A tap as a person gives it, a while after the last one (the form drops taps that come too fast). */
    private static void click(android.view.View v) throws InterruptedException {
        Thread.sleep(1100);
        v.performClick();
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook book = new AddressBook();
        book.setName(name);
        book.setPhone(phone);
        book.setXzqName(xzq);
        book.setAddress(address);
        return book;
    }

    private static BaseQuickAdapter<?, ?> companies(FragmentContainerActivity screen) {
        CabinetAvailableFragment f = find(screen, CabinetAvailableFragment.class);
        return f == null || f.getView() == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter();
    }

    private static <T extends Fragment> T find(FragmentContainerActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}

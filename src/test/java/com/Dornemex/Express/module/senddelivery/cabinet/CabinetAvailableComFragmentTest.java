package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.PayByPersonalForOpenMktFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * The companies of the send hub's locker tab (CabinetAvailableComFragment): those serving both the sender's and the
 * receiver's region; the one tapped goes on the locker form and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CabinetAvailableComFragmentTest {

    private static final String PHONE = "13800000085";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void listsTheCompaniesServingBothPlacesAndTheTappedOneGoesOnTheForm() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77085}],"
                + "\"lockerCompanies\": [{\"name\": \"顺丰速运\", \"com\": \"shunfeng\", \"supportValins\": true, \"serves\": [\"广东省\"]},"
                + "{\"name\": \"北方快递\", \"com\": \"beifang\", \"serves\": [\"北京市\"]},"
                + "{\"name\": \"中通快递\", \"com\": \"zhongtong\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchActivity.startWithTab(from, DispatchActivity.TAB_CABINET);
        FragmentContainerActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> form(hub) != null && form(hub).getView() != null);

        pick(hub, R.id.rl_modify_send_people_info, book("张三", "广东省,深圳市,南山区", "科苑路15号"));
        pick(hub, R.id.rl_layout_content, book("李四", "广东省,广州市,天河区", "体育西路1号"));
        click(form(hub).getView().findViewById(R.id.rlayout_choose_exp_company));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(CabinetAvailableComFragment.class.getName(), next.getStringExtra("fragmentName"));
        FragmentContainerActivity companies = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        RecyclerView list = companies.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list pulls itself down to load
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(2, adapter.getData().size());
        TestSupport.tapRow(list, adapter.getHeaderLayoutCount(), false);

        assertTrue(companies.isFinishing());
        assertTrue(((TextView) form(hub).getView().findViewById(R.id.tv_choose_company)).getText().toString().startsWith("顺丰速运"));

        // the company insures: the value-added page's amount goes on the form; it takes pay on delivery (PayByPersonalForOpenMktFragment)
        click(form(hub).getView().findViewById(R.id.ll_choose_value_added_services));
        FragmentContainerActivity added = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        added.findViewById(R.id.rbtn_baojia).performClick();
        ((EditText) added.findViewById(R.id.et_money)).setText("500");
        added.findViewById(R.id.tv_common_confirm).performClick();
        TextView insured = form(hub).getView().findViewById(R.id.tv_market_value_added_services);
        TestSupport.waitFor(() -> insured.getText().toString().equals("保价¥500元"));
        assertEquals("保价¥500元", insured.getText().toString());
        assertTrue(added.isFinishing());
        click(form(hub).getView().findViewById(R.id.ll_choose_paymode));
        FragmentContainerActivity pay = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.rbtn_pay_daofu).performClick();
        pay.findViewById(R.id.tv_common_confirm).performClick();
        TextView payMode = form(hub).getView().findViewById(R.id.tv_market_paymode);
        TestSupport.waitFor(() -> payMode.getText().toString().equals("本人到付"));
        assertEquals("本人到付", payMode.getText().toString());
    }

    @Test
    public void thePayModeRowOpensThePayPageBeforeACompanyIsChosen() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77085}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchActivity.startWithTab(from, DispatchActivity.TAB_CABINET);
        FragmentContainerActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> form(hub) != null && form(hub).getView() != null);

        click(form(hub).getView().findViewById(R.id.ll_choose_paymode));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(PayByPersonalForOpenMktFragment.class.getName(), next.getStringExtra("fragmentName"));
        FragmentContainerActivity pay = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        assertTrue(((CompoundButton) pay.findViewById(R.id.rbtn_pay_jifu)).isChecked());
    }

    private static CabinetOnlineOrderFragment form(FragmentContainerActivity hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof CabinetOnlineOrderFragment) return (CabinetOnlineOrderFragment) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof CabinetOnlineOrderFragment) return (CabinetOnlineOrderFragment) child;
            }
        }
        return null;
    }

    /** The sender or receiver row opens the address form; its answer is the address book entry typed there. */
    private static void pick(FragmentContainerActivity hub, int row, AddressBook book) throws InterruptedException {
        while (shadowOf(hub).getNextStartedActivityForResult() != null) {
            // the screens started before this tap
        }
        click(form(hub).getView().findViewById(row));
        ShadowActivity.IntentForResult edit = shadowOf(hub).getNextStartedActivityForResult();
        shadowOf(hub).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("address_book", book));
    }

    /** A tap as a person gives it, a while after the last one (the form drops taps that come too fast). */
    private static void click(android.view.View v) throws InterruptedException {
        Thread.sleep(1100);
        v.performClick();
    }

    private static AddressBook book(String name, String xzq, String address) {
        AddressBook book = new AddressBook();
        book.setName(name);
        book.setPhone("13911112222");
        book.setXzqName(xzq);
        book.setAddress(address);
        return book;
    }
}

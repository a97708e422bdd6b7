package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.search.MySearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * Search the companies of a locker order (the company list's search bar, CabinetBoxSearchFragment): those named like
 * the words typed; the one tapped becomes the order's company, back on the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class CabinetBoxSearchFragmentTest {

    private static final String PHONE = "13800000084";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theCompanyPickedInTheSearchGoesToTheForm() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77084}],"
                + "\"markets\": [{\"sign\": \"cab-1\", \"mktName\": \"科技园快递柜\", \"roletype\": \"zng\"}],"
                + "\"lockerCompanies\": [{\"name\": \"顺丰速运\", \"com\": \"shunfeng\", \"code\": \"SF-1\"},"
                + "{\"name\": \"中通快递\", \"com\": \"zhongtong\", \"code\": \"ZT-1\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/normal/cabinet?sign=cab-1"))).setup().get();
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> find(screen, CabinetOrderFragment2.class) != null);
        pick(screen, R.id.rlayout_send_people_detail_info, book("张三", "广东省,深圳市,南山区", "科苑路15号"));
        pick(screen, R.id.rlayout_receive_people_detail_info, book("李四", "广东省,广州市,天河区", "体育西路1号"));

        click(screen.findViewById(R.id.rlayout_choose_exp_company));
        TestSupport.waitFor(() -> find(screen, CabinetAvailableFragment.class) != null
                && find(screen, CabinetAvailableFragment.class).getView() != null
                && ((RecyclerView) find(screen, CabinetAvailableFragment.class).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 2);
        // the search box says what it is for
        android.view.View searchBox = find(screen, CabinetAvailableFragment.class).getView().findViewById(R.id.rl_search_view);
        java.util.ArrayList<android.view.View> word = new java.util.ArrayList<>();
        searchBox.findViewsWithText(word, "搜索", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, word.size());
        assertTrue(TestSupport.reachable(searchBox));
        click(find(screen, CabinetAvailableFragment.class).getView().findViewById(R.id.rl_search_view));
        TestSupport.waitFor(() -> find(screen, CabinetBoxSearchFragment.class) != null && find(screen, CabinetBoxSearchFragment.class).getView() != null);
        CabinetBoxSearchFragment search = find(screen, CabinetBoxSearchFragment.class);
        ((MySearchView) search.getView().findViewById(R.id.my_search_view)).setText("中通");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView found = search.getView().findViewById(R.id.rv_search);
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        TestSupport.tapRow(found, 0, false);

        TestSupport.waitFor(() -> find(screen, CabinetAvailableFragment.class) == null);
        assertNull(find(screen, CabinetBoxSearchFragment.class));
        CabinetOrderFragment2 form = find(screen, CabinetOrderFragment2.class);
        assertTrue(((TextView) form.getView().findViewById(R.id.tv_choose_company)).getText().toString().startsWith("中通快递"));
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

    private static AddressBook book(String name, String xzq, String address) {
        AddressBook book = new AddressBook();
        book.setName(name);
        book.setPhone("13911112222");
        book.setXzqName(xzq);
        book.setAddress(address);
        return book;
    }

    private static <T extends Fragment> T find(FragmentContainerActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}

package com.Dornemex.Express.module.address.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.dispatchbatch.DispatchBatchOrderFragment;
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

import java.util.ArrayList;
import java.util.Collections;

import apiserver.ApiServer;

/** The batch send's 添加收件人: the address book, its 全部/寄件人/收件人 tabs each showing their own addresses. */
@RunWith(RobolectricTestRunner.class)
public class DispatchAddressMultiSelectListDialogFragmentTest {

    private static final String PHONE = "13800400081";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static void book(String name, String phone, String tag) {
        AddressBook book = new AddressBook();
        book.setName(name);
        book.setPhone(phone);
        book.setXzqName("广东省,深圳市,南山区");
        book.setAddress("1 Sea Road");
        book.setUserId(PHONE);
        book.setGuid("g-" + phone);
        book.setTag(tag);
        AddressBookRepository.getInstance().insertBook(book);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theReceiversTabShowsTheReceivers() throws Exception {
        server.start();
        TestSupport.signIn(server, PHONE);
        book("Ann", "13800400082", "1");
        book("Bob", "13800400083", "2");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppLinkHelper.open(from, "kuaidi100://ilovegirl/batch/placeorder");
        Intent next = shadowOf(from).getNextStartedActivity();
        FragmentActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        TestSupport.waitFor(() -> batchTab(hub) != null);
        RecyclerView list = batchTab(hub).getView().findViewById(R.id.rv_list);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().findViewById(R.id.tv_batch_add_rec).performClick();
        TestSupport.waitFor(() -> dialog(hub) != null);
        View books = dialog(hub).getView();
        RecyclerView bookList = books.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> bookList.getAdapter().getItemCount() == 2);
        assertEquals(2, bookList.getAdapter().getItemCount());

        View receivers = ((ViewGroup) ((ViewGroup) books.findViewById(R.id.common_tab)).getChildAt(0)).getChildAt(2);
        assertTrue(TestSupport.reachable(receivers));
        receivers.performClick();
        TestSupport.waitFor(() -> bookList.getAdapter().getItemCount() == 1);
        assertEquals(1, bookList.getAdapter().getItemCount());
        assertEquals("Bob", ((AddressBook) ((BaseQuickAdapter<?, ?>) bookList.getAdapter()).getItem(0)).getName());
    }

    /** Opened with a list of guids, each of the two address-book dialogs starts with those addresses selected. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theGuidsGivenAreSelected() throws Exception {
        server.start();
        TestSupport.signIn(server, PHONE);
        book("Ann", "13800400082", "1");
        book("Bob", "13800400083", "2");
        ArrayList<String> guids = new ArrayList<>(Collections.singletonList("g-13800400083"));
        assertEquals("确认(1)", shown(DispatchAddressMultiSelectListDialogFragment.newInstanceWithGuids(guids, "all")));
        assertEquals("确认(1)", shown(DispatchAddressListDialog2.newInstance(guids, "all")));
    }

    /** The confirm button's text of the dialog once it shows the address book. */
    private static String shown(DialogFragment d) throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        d.show(a.getSupportFragmentManager(), "books");
        TestSupport.waitFor(() -> d.getView() != null && ((RecyclerView) d.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
        return ((TextView) d.getView().findViewById(R.id.tv_save_contact)).getText().toString();
    }

    private static Fragment batchTab(FragmentActivity hub) {
        for (Fragment top : hub.getSupportFragmentManager().getFragments()) {
            // The send page holds its tabs in its own fragment manager.
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof DispatchBatchOrderFragment && f.isVisible() && f.getView() != null) return f;
            }
        }
        return null;
    }

    private static DialogFragment dialog(FragmentActivity hub) {
        Fragment batch = batchTab(hub);
        String tag = "DispatchAddressMultiSelectListDialogFragment";
        DialogFragment d = (DialogFragment) batch.getChildFragmentManager().findFragmentByTag(tag);
        if (d == null) d = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null ? null : d;
    }
}

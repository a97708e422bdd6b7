package com.Dornemex.Express.module.address.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.module.address.addresslist.CitySendAddressListFragment;
import com.Dornemex.Express.module.address.addresslist.GlobalAddressModifyListActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** My address book: a sync brings the account's addresses saved elsewhere into the list; its tabs: sender/receiver filter, the global and same-city books open, managing deletes the chosen rows. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressTabFragmentTest {

    static final String PHONE = "13800016021";
    private ApiServer server;
    /** Set when the address-book sync the page starts has ended (the event the page reloads its list on). */
    static volatile boolean synced;

    public static class SyncEnd {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(AddressRefreshEvent event) {
            synced = true;
        }
    }

    private final SyncEnd syncEnd = new SyncEnd();

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.signIn(server, PHONE);
        synced = false;
        EventBus.getDefault().register(syncEnd);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(syncEnd);
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    static void book(String guid, String name, String tag, long lastModify) {
        AddressBook b = new AddressBook();
        b.setUserId(PHONE);
        b.setGuid(guid);
        b.setName(name);
        b.setPhone("1390000000" + guid);
        b.setTag(tag);
        b.setXzqName("广东省,深圳市,南山区");
        b.setAddress("科技园" + guid + "号");
        b.setLastModify(lastModify);
        AddressBookRepository.getInstance().insertBook(b);
    }

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void tab(Activity activity, int i) {
        CommonTabLayout tabs = activity.findViewById(R.id.common_tab);
        ((View) tabs.getTitleView(i).getParent().getParent()).performClick();
    }

    @Test
    public void theSyncAfterADeleteShowsTheAccountsOtherSavedAddress() throws Exception {
        // an account of its own: the address book's rows outlive the test
        String phone = "13800016022";
        TestSupport.signOut();
        TestSupport.signIn(server, phone);
        AddressBook home = new AddressBook();
        home.setUserId(phone);
        home.setGuid("g-home22");
        home.setName("张三");
        home.setPhone("13900000082");
        home.setXzqName("广东省,深圳市,南山区");
        home.setAddress("科技园9号");
        home.setIsModified(1);
        AddressBookRepository.getInstance().insertBook(home);
        Activity activity = Robolectric.buildActivity(AddressModifyListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // the page's opening sync has ended before the server changes and the user acts
        TestSupport.waitFor(() -> list.getAdapter() != null && rows(list) == 1
                && AddressBookRepository.getInstance().findByUserAndPhone(phone, "g-home22").getServerId() > 0 && synced);
        assertEquals("张三", ((AddressBook) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getName());

        // saved on another phone meanwhile: the sync that follows a delete brings it into the list
        server.load(new ByteArrayInputStream(("{\"addressBooks\": [{\"owner\": \"" + phone + "\", \"id\": 81, \"guid\": \"g-office\","
                + " \"name\": \"王五\", \"phone\": \"13900000081\", \"xzqName\": \"广东省,深圳市,南山区\", \"address\": \"科技园8号\","
                + " \"lastModify\": 4102444800000}]}").getBytes(StandardCharsets.UTF_8)));
        TestSupport.tapRow(list, 0, true);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除", actions.getAdapter().getItem(2));
        actions.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> rows(list) == 1 && "王五".equals(((AddressBook) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getName()));
        assertEquals(1, rows(list));
        assertEquals("王五", ((AddressBook) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getName());
    }

    @Test
    public void selectAllSelectsEveryRowAgainAfterManagingIsLeft() throws Exception {
        // an account of its own: the address book's rows outlive the test
        String phone = "13800016041";
        TestSupport.signOut();
        TestSupport.signIn(server, phone);
        for (String guid : new String[]{"g-a41", "g-b41"}) {
            AddressBook b = new AddressBook();
            b.setUserId(phone);
            b.setGuid(guid);
            b.setName(guid);
            b.setPhone("13900000041");
            b.setXzqName("广东省,深圳市,南山区");
            b.setAddress("科技园1号");
            AddressBookRepository.getInstance().insertBook(b);
        }
        Activity activity = Robolectric.buildActivity(AddressModifyListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && rows(list) == 2 && synced);
        View manage = activity.findViewById(R.id.activity_title_text_right);
        View selectAll = activity.findViewById(R.id.activity_title_left_text);
        TextView delete = activity.findViewById(R.id.tv_save_contact);

        manage.performClick();
        selectAll.performClick();
        assertEquals("删除2", delete.getText().toString());
        manage.performClick(); // 取消
        manage.performClick(); // 管理 again
        selectAll.performClick();
        assertEquals("删除2", delete.getText().toString());
    }

    @Test
    public void tabsFilterAndOpenTheOtherBooksAndManagingDeletes() throws Exception {
        book("1", "张三", "1", 1);
        book("2", "李四", "2", 2);
        Activity activity = Robolectric.buildActivity(AddressModifyListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && rows(list) == 2 && synced);
        assertEquals(2, rows(list));
        assertEquals(MyAddressTabFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        tab(activity, 1);
        TestSupport.waitFor(() -> rows(list) == 1);
        assertEquals("张三", ((AddressBook) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getName());

        tab(activity, 3);
        assertEquals(GlobalAddressModifyListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tab(activity, 4);
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), city.getComponent().getClassName());
        assertEquals(true, city.getExtras().toString().contains(CitySendAddressListFragment.class.getName()));

        tab(activity, 0);
        TestSupport.waitFor(() -> rows(list) == 2);
        activity.findViewById(R.id.activity_title_text_right).performClick();
        TestSupport.tapRow(list, 1, false);
        TextView delete = activity.findViewById(R.id.tv_save_contact);
        assertEquals("删除1", delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        assertEquals(1, AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "1").getIsDelete());
        assertEquals(0, AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "2").getIsDelete());
    }
}

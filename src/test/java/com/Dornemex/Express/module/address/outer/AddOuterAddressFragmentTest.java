package com.Dornemex.Express.module.address.outer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.login.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.indexBar.bean.BaseIndexBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

/** An overseas address: country, state and city are chosen one after the other and saved in the book. */
@RunWith(RobolectricTestRunner.class)
public class AddOuterAddressFragmentTest {

    static final String PHONE = "13800016026";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    static RecyclerView list(FragmentActivity activity, String picker) {
        androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(picker);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv);
    }

    /** Taps the row of the picker on top that names the region. */
    static void pick(FragmentActivity activity, String picker, String region) throws Exception {
        TestSupport.waitFor(() -> list(activity, picker) != null && list(activity, picker).getAdapter().getItemCount() > 1);
        RecyclerView list = list(activity, picker);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<?> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (region.equals(((BaseIndexBean) rows.get(i)).getTarget())) {
                TestSupport.tapRow(list, i + adapter.getHeaderLayoutCount(), false);
                return;
            }
        }
        throw new AssertionError(region + " not listed in " + picker);
    }

    @Test
    public void savingAnEditedAddressWithoutPickingKeepsItsRegionCode() throws Exception {
        AddressBook book = new AddressBook();
        book.setUserId(PHONE);
        book.setGuid("o2");
        book.setName("Bo Chen");
        book.setFixedPhone("2025550102");
        book.setXzqName("境外地址日本,东京都,新宿区");
        book.setXzqNumber("200101");
        book.setPostCode("1600022");
        book.setAddress("2 Elm St");
        AddressBookRepository.getInstance().insertBook(book);
        Intent intent = new Intent().putExtra("showTitleBarTextRight", false).putExtra("address_book", book);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(MyAddressAdd.class, intent).setup().get();

        ((CheckBox) activity.findViewById(R.id.cb_save_outer_addresbook)).setChecked(true);
        activity.findViewById(R.id.tv_save_outer_address).performClick();
        assertTrue(activity.isFinishing());
        AddressBook saved = AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "o2");
        assertEquals("境外地址日本,东京都,新宿区", saved.getXzqName());
        assertEquals("200101", saved.getXzqNumber());
    }

    @Test
    public void chosenCountryStateAndCityAreSaved() throws Exception {
        AddressBook book = new AddressBook();
        book.setUserId(PHONE);
        book.setGuid("o1");
        book.setName("Ann Lee");
        book.setFixedPhone("2025550101");
        book.setXzqName("境外地址美国,加利福尼亚州,洛杉矶");
        book.setPostCode("90001");
        book.setAddress("1 Main St");
        AddressBookRepository.getInstance().insertBook(book);
        Intent intent = new Intent().putExtra("showTitleBarTextRight", false).putExtra("address_book", book);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(MyAddressAdd.class, intent).setup().get();
        TextView area = activity.findViewById(R.id.tv_add_address_outer_area);
        assertEquals("美国", area.getText().toString());

        area.performClick();
        pick(activity, "CountryListFragment", "日本");
        pick(activity, "ProvinceListFragment", "东京都");
        pick(activity, "CityListFragment", "新宿区");
        assertEquals("日本", area.getText().toString());
        assertEquals("东京都", ((TextView) activity.findViewById(R.id.tv_add_address_outer_province)).getText().toString());
        assertEquals("新宿区", ((TextView) activity.findViewById(R.id.tv_add_address_outer_city)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_save_outer_addresbook)).setChecked(true);
        activity.findViewById(R.id.tv_save_outer_address).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressBook saved = AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "o1");
        assertEquals("境外地址日本,东京都,新宿区", saved.getXzqName());
        assertEquals("200101", saved.getXzqNumber());
    }
}

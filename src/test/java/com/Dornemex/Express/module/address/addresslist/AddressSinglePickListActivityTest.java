package com.Dornemex.Express.module.address.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Picking an address from the book for an order: it goes back to the caller, one without a phone does not. */
@RunWith(RobolectricTestRunner.class)
public class AddressSinglePickListActivityTest {

    static final String PHONE = "13800000012";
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

    static AddressBook book(String guid, String name, String phone, long lastModify) {
        AddressBook b = new AddressBook();
        b.setUserId(PHONE);
        b.setGuid(guid);
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName("广东省,深圳市,南山区");
        b.setAddress("科技园" + guid + "号");
        b.setLastModify(lastModify);
        return b;
    }

    @Test
    public void pickedAddressGoesBackToTheCaller() throws Exception {
        AddressBookRepository.getInstance().insertBook(book("1", "张三", "13900000001", 2));
        AddressBookRepository.getInstance().insertBook(book("2", "李四", "", 1));
        Intent intent = new Intent().putExtras(AddressSinglePickListActivity.buildArgs(true, "send"));
        Activity activity = Robolectric.buildActivity(AddressSinglePickListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(AddressPickFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        TestSupport.tapRow(list, 1, false);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该地址缺少电话号码",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_body)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        TestSupport.tapRow(list, 0, false);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1", result.getStringExtra("guid"));
        AddressBook picked = (AddressBook) result.getSerializableExtra("address_book");
        assertEquals("张三", picked.getName());
        assertEquals("13900000001", picked.getPhone());
    }
}

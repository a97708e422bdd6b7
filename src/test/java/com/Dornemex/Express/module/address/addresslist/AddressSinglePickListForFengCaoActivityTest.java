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

/** Picking an address for a locker order: a landline needs its dash, the detail at least 4 characters; a good one goes back. */
@RunWith(RobolectricTestRunner.class)
public class AddressSinglePickListForFengCaoActivityTest {

    static final String PHONE = "13800016025";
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

    static void book(String guid, String phone, String fixedPhone, String address, long lastModify) {
        AddressBook b = new AddressBook();
        b.setUserId(PHONE);
        b.setGuid(guid);
        b.setName("张三" + guid);
        b.setPhone(phone);
        b.setFixedPhone(fixedPhone);
        b.setXzqName("广东省,深圳市,南山区");
        b.setAddress(address);
        b.setLastModify(lastModify);
        AddressBookRepository.getInstance().insertBook(b);
    }

    static String tapAndReadDialog(Activity activity, RecyclerView list, int row) {
        TestSupport.tapRow(list, row, false);
        assertFalse(activity.isFinishing());
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_body)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    @Test
    public void onlyAFullAddressGoesBackToTheLockerOrder() throws Exception {
        book("1", "13900000001", "", "科技园南路1号", 3);
        book("2", "", "075512345678", "科技园南路2号", 2);
        book("3", "13900000003", "", "1号", 1);
        Intent intent = new Intent().putExtras(AddressSinglePickListForFengCaoActivity.buildArgs(true, "receiver"));
        Activity activity = Robolectric.buildActivity(AddressSinglePickListForFengCaoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(FengCaoAddressPickFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        assertEquals("该座机号码格式不正确，请用\"-\"将区号、座机号码区分开", tapAndReadDialog(activity, list, 1));
        assertEquals("详细地址字数需要大于4", tapAndReadDialog(activity, list, 2));

        TestSupport.tapRow(list, 0, false);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("guid"));
    }
}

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

/** Choosing several receivers from the book for a courier order: the chosen ones go back; a single pick needs a phone. */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectAddressActivityTest {

    static final String PHONE = "13800016024";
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
    @SuppressWarnings("unchecked")
    public void chosenReceiversGoBackToTheOrder() throws Exception {
        AddressBookRepository.getInstance().insertBook(book("1", "张三", "13900000001", 3));
        AddressBookRepository.getInstance().insertBook(book("2", "李四", "13900000002", 2));
        AddressBookRepository.getInstance().insertBook(book("3", "王五", "", 1));
        Intent intent = new Intent().putExtra("tag", "all").putExtra("addressType", "receiver");
        Activity activity = Robolectric.buildActivity(MultiSelectAddressActivity.class, intent).setup().get();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(MultiSelectAddressFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        TestSupport.tapRow(list, 2, false);
        assertEquals("您的地址缺少电话号码，请完善", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.activity_title_text_right).performClick();
        TestSupport.tapRow(list, 0, false);
        TestSupport.tapRow(list, 1, false);
        TextView confirm = activity.findViewById(R.id.tv_save_contact);
        assertEquals("确认2", confirm.getText().toString());
        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<AddressBook> chosen = (List<AddressBook>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertEquals(2, chosen.size());
        assertEquals("张三", chosen.get(0).getName());
        assertEquals("李四", chosen.get(1).getName());
    }
}

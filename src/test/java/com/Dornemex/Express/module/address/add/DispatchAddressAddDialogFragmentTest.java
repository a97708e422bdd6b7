package com.Dornemex.Express.module.address.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The batch send's address dialog: a keyword typed into the detail lists the places found, and a tap on one fills the
 * detail; its associate variant saves a located book entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchAddressAddDialogFragmentTest {

    private static final String PHONE = "13800500061";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        String poi = "{\"name\":\"%s\",\"location\":\"121.47,31.23\",\"pname\":\"上海市\",\"cityname\":\"上海市\","
                + "\"adname\":\"黄浦区\",\"address\":\"%s\"}";
        server.load(new ByteArrayInputStream(("{\"pois\":[" + String.format(poi, "人民广场", "西藏中路1号") + ","
                + String.format(poi, "人民公园", "南京西路231号") + "," + String.format(poi, "人民大道200号", "人民大道200号") + "]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void typedKeywordListsThePlacesAndATapFillsTheDetail() throws Exception {
        // shown as DispatchBatchPresenter.onAddSender shows it (that presenter is not in the build yet)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DispatchAddressAddDialogFragment.newInstance(null, "send")
                .show(host.getSupportFragmentManager(), DispatchAddressAddDialogFragment.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DispatchAddressAddDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(DispatchAddressAddDialogFragment.class.getSimpleName())).getView();
        EditText detail = dialog.findViewById(R.id.et_add_address_detail);
        detail.requestFocus();
        detail.setText("人民");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView places = dialog.findViewById(R.id.rcv_poi_list);
        TestSupport.waitFor(() -> places.getAdapter().getItemCount() == 3);
        assertEquals(3, places.getAdapter().getItemCount());
        assertTrue(TestSupport.reachable(dialog.findViewById(R.id.fl_rv_list_container)));
        for (int i = 0; i < 3; i++) {
            places.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("place " + i, TestSupport.reachable(places.getLayoutManager().findViewByPosition(i)));
        }

        TestSupport.tapRow(places, 1, false);
        assertEquals("人民公园", detail.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aLocatedEntrySavesWithoutAskingToChangeItsArea() throws Exception {
        // shown as DispatchAddressMultiSelectListDialogFragment shows it to edit a book entry
        AddressBook book = new AddressBook();
        book.setName("张三");
        book.setPhone("13800500062");
        book.setXzqName("上海市,上海市,黄浦区");
        book.setAddress("西藏中路1号");
        book.setLat(31.23);
        book.setLon(121.47);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DispatchAddressAddAssociateDialogFragment dialog = DispatchAddressAddAssociateDialogFragment.newInstance2(book, "send");
        AddressBook[] saved = new AddressBook[1];
        dialog.setAddressCallback(result -> saved[0] = result);
        dialog.show(host.getSupportFragmentManager(), DispatchAddressAddAssociateDialogFragment.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.tv_save_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(saved[0]); // saved at once, with no prompt that the area is "null"
        assertEquals("上海市,上海市,黄浦区", saved[0].getXzqName());
    }
}

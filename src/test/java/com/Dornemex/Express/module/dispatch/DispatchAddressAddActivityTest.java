package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The receiver's form of a send offers an address the user copied: a tap on the offer puts it in the paste box. */
@RunWith(RobolectricTestRunner.class)
public class DispatchAddressAddActivityTest {

    private static final String PHONE = "13800800010";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"regions\":[{\"province\":\"广东省\",\"city\":\"深圳市\","
                + "\"district\":\"南山区\",\"code\":\"440305\"},{\"province\":\"江苏省\",\"city\":\"苏州市\","
                + "\"district\":\"姑苏区\",\"code\":\"320508\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void offersTheCopiedAddress() throws Exception {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "张三 13800800011 广东省深圳市南山区科技园1号"));
        Activity form = Robolectric.buildActivity(DispatchAddressAddActivity.class, new Intent()
                .putExtra("needCheckOnMap", true).putExtra("addressType", "receiver")).setup().get();
        View offer = form.findViewById(R.id.ll_location);
        TestSupport.waitFor(offer::isShown);
        assertTrue(((TextView) form.findViewById(R.id.tv_address)).getText().toString().contains("13800800011"));
        assertTrue(TestSupport.reachable(offer));

        offer.performClick();
        assertFalse(offer.isShown());
        assertTrue(((TextView) form.findViewById(R.id.et_paste_content)).getText().toString().contains("科技园1号"));
    }

    /** A tap on the offer fills the receiver's name and phone, also once the form has split the offered text (name, phone and area run together) again. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theOfferFillsTheNameAndPhone() throws Exception {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "钱多多 13399887700 江苏省苏州市姑苏区平江路12号"));
        Activity form = Robolectric.buildActivity(DispatchAddressAddActivity.class, new Intent()
                .putExtra("needCheckOnMap", true).putExtra("addressType", "receiver")).setup().get();
        View offer = form.findViewById(R.id.ll_location);
        TestSupport.waitFor(offer::isShown);
        offer.performClick();
        TextView name = form.findViewById(R.id.et_add_name);
        // the paste box's watcher sends the offered text to be split; its answer comes within the wait
        long until = System.currentTimeMillis() + 2000;
        TestSupport.waitFor(() -> !"钱多多".equals(name.getText().toString()) || System.currentTimeMillis() > until);
        assertEquals("钱多多", name.getText().toString());
        assertEquals("13399887700", ((TextView) form.findViewById(R.id.et_add_phone)).getText().toString().replace(" ", ""));
    }

    private static AddressBook overseas(String guid) {
        AddressBook book = new AddressBook();
        book.setUserId(PHONE);
        book.setGuid(guid);
        book.setName("Ann Lee");
        book.setPhone("13800800012");
        book.setXzqName("境外地址日本,东京都,新宿区");
        book.setXzqNumber("200101");
        book.setPostCode("1600022");
        book.setAddress("1 Main St");
        return book;
    }

    /** An overseas address being edited: a tap on its country field opens the list of countries. */
    @Test
    public void theCountryOfAnOverseasAddressCanBeChosen() throws Exception {
        FragmentActivity form = (FragmentActivity) Robolectric.buildActivity(DispatchAddressAddActivity.class,
                new Intent().putExtra("address_book", overseas("o-56-1"))).setup().get();
        form.findViewById(R.id.tv_add_address_outer_area).performClick();
        TestSupport.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("CountryListFragment") != null);
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("CountryListFragment"));
    }

    /** The number of an overseas address saved with a mobile phone is changed: the book keeps the new number, and the form shows it again. */
    @Test
    public void aChangedNumberOfAnOverseasAddressIsKept() throws Exception {
        AddressBook book = overseas("o-56-2");
        AddressBookRepository.getInstance().insertBook(book);
        Activity form = Robolectric.buildActivity(DispatchAddressAddActivity.class,
                new Intent().putExtra("address_book", book)).setup().get();
        ((TextView) form.findViewById(R.id.et_add_outer_phone)).setText("13800800013");
        ((CheckBox) form.findViewById(R.id.cb_save_outer_addresbook)).setChecked(true);
        form.findViewById(R.id.tv_save_outer_address).performClick();
        assertTrue(form.isFinishing());

        Activity again = Robolectric.buildActivity(DispatchAddressAddActivity.class, new Intent().putExtra("address_book",
                AddressBookRepository.getInstance().findByUserAndPhone(PHONE, "o-56-2"))).setup().get();
        assertEquals("13800800013", ((TextView) again.findViewById(R.id.et_add_outer_phone)).getText().toString());
    }
}

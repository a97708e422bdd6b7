package com.Dornemex.Express.module.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderForm;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.returnsent.ReturnSentFragment;
import com.eltara.common.database.table.AddressBook;
import com.flyco.tablayout.OrderSlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** The send hub as "order again" opens it: the express tab holds the order's sender; the returns tab opens on a click. */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000151");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void opensWithTheSenderAndSwitchesTabs() throws Exception {
        AddressBook send = new AddressBook();
        send.setName("Ann");
        send.setPhone("13900001511");
        send.setXzqName("Shanghai#Shanghai#Huangpu");
        send.setAddress("1 Sample Road");
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", send);
        Intent again = new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName())
                .putExtra("TabPosition", 0).putExtras(bundle);
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, again).setup().get();
        TestSupport.waitFor(() -> sendName(hub).startsWith("Ann"));

        OrderSlidingTabLayout tabs = hub.findViewById(R.id.sliding_tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("Ann  139****1511", sendName(hub));

        View tab = tabs.getTitleView(1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.waitFor(() -> returnsShown(hub));
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(tabs.getTitleView(1).getText().toString(), ((TextView) hub.findViewById(R.id.tv_title_text)).getText().toString());
        assertTrue(returnsShown(hub));
    }

    /** With no goods photo yet, a tap on the goods form's photo slot offers the photo choice, not a preview. */
    @Test
    public void theEmptyGoodsPhotoSlotOffersThePhotoChoice() throws Exception {
        AddressBook send = book("Ann", "13900001511", "1 Sample Road"), rec = book("Bob", "13900001512", "2 Sample Road");
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", send);
        bundle.putSerializable("rec", rec);
        Intent again = new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName())
                .putExtra("TabPosition", 0).putExtra("showgoodsdialog", true).putExtras(bundle);
        FragmentActivity hub = Robolectric.buildActivity(DispatchActivity.class, again).setup().get();
        TestSupport.waitFor(() -> goodsForm(hub) != null && goodsForm(hub).getView() != null);
        goodsForm(hub).getView().findViewById(R.id.iv_goods_photo).performClick();
        TestSupport.waitFor(() -> goodsForm(hub).getChildFragmentManager().findFragmentByTag("PhotoPickDialog") != null);
        assertNotNull(goodsForm(hub).getChildFragmentManager().findFragmentByTag("PhotoPickDialog"));
    }

    /** An order the form can't build (no order source set): the caller gets the error and no order is sent. */
    @Test
    public void anOrderThatCannotBeBuiltIsNotSent() throws Exception {
        int before = server.records("orders").size();
        TestObserver<?> submit = new DispatchOrderForm().submitOrder().subscribeOn(Schedulers.io()).test();
        submit.awaitTerminalEvent(10, TimeUnit.SECONDS);
        submit.assertError(NullPointerException.class);
        assertEquals(before, server.records("orders").size());
    }

    private static AddressBook book(String name, String phone, String street) {
        AddressBook b = new AddressBook();
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName("Shanghai#Shanghai#Huangpu");
        b.setAddress(street);
        return b;
    }

    private static Fragment goodsForm(FragmentActivity hub) {
        return hub.getSupportFragmentManager().findFragmentByTag("DispatchGoodsInfoDialog");
    }

    /** The screen's fragments, with the tabs the send page holds in its own fragment manager. */
    private static List<Fragment> fragments(FragmentActivity hub) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    private static String sendName(FragmentActivity hub) {
        for (Fragment f : fragments(hub)) {
            if (f instanceof DispatchFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_send_name)).getText().toString();
            }
        }
        return "";
    }

    private static boolean returnsShown(FragmentActivity hub) {
        boolean shown = false;
        for (Fragment f : fragments(hub)) {
            shown |= f instanceof ReturnSentFragment && f.isResumed() && f.getUserVisibleHint();
        }
        return shown;
    }
}

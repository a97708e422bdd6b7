package com.Dornemex.Express.module.globalsents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.GlobalAddressMainActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.model.GlobalModel;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** The international send form (GlobalSentsFragment), opened from the courier-around page: the picked sender and receiver abroad fill its header; an order is placed. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSentsMainActivityTest {

    private static final String PHONE = "13800000381";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** Ann in Shanghai sends to Bob in the United States, both picked from the address books. */
    private static void pickSenderAndReceiver(FragmentActivity activity) {
        AddressBook sender = new AddressBook();
        sender.setName("Ann");
        sender.setPhone(PHONE);
        sender.setXzqName("上海市,上海市,黄浦区");
        sender.setAddress("人民大道1号");
        pick(activity, R.id.iv_go2_send_addressbook, new Intent().putExtra("address_book", sender));
        GlobalAddressBook receiver = new GlobalAddressBook();
        receiver.setName("Bob");
        receiver.setPhone("4155550100");
        receiver.setCountry("美国");
        receiver.setAddress("1 Market St, San Francisco");
        pick(activity, R.id.iv_go2_rec_addressbook, new Intent().putExtra("address_book", (Parcelable) receiver));
    }

    @Test
    public void takesThePickedSenderAndReceiver() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("上海市");
        here.setCityName("上海市");
        GlobalSentsMainActivity.start(app, new GlobalSents(), here);
        FragmentActivity activity = Robolectric.buildActivity(GlobalSentsMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        pickSenderAndReceiver(activity);

        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_send_name)).getText().toString());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.tv_receive_name)).getText().toString());
    }

    /** Opened by its link on a phone screen, the form's sender and receiver rows can be tapped; the receiver's opens the address book abroad. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void senderAndReceiverRowsCanBeTappedOnAPhone() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens opened at start
        }
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/zalvalix/placeorder")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity(); // permission requests
        }
        FragmentActivity activity = Robolectric.buildActivity(GlobalSentsMainActivity.class, next).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_layout_content) != null);

        assertTrue("sender", TestSupport.reachable(activity.findViewById(R.id.rl_modify_send_people_info)));
        View receiver = activity.findViewById(R.id.rl_layout_content);
        assertTrue("receiver", TestSupport.reachable(receiver));
        receiver.performClick();
        assertEquals(GlobalAddressMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** With goods given and the sender and receiver picked, the form gets the brand serving the country and its price; the order is placed with it. */
    @Test
    public void placesTheOrderWithTheBrandAndPriceOfTheCountry() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": ["
                + "{\"kind\": \"global\", \"com\": \"jp_post\", \"name\": \"JP Post\", \"to\": \"日本\", \"firstWeight\": 1, \"firstPrice\": 90, \"overPrice\": 30},"
                + "{\"kind\": \"global\", \"com\": \"us_post\", \"name\": \"US Post\", \"to\": \"美国\", \"firstWeight\": 1, \"firstPrice\": 120, \"overPrice\": 40}]}")
                .getBytes(StandardCharsets.UTF_8)));
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("上海市");
        here.setCityName("上海市");
        GlobalGoodBean goods = new GlobalGoodBean();
        goods.setGoodsName("文件");
        goods.setWeight(3);
        GlobalSentsMainActivity.startWithDetails(app, new GlobalSents(), null, null, goods, here);
        FragmentActivity activity = Robolectric.buildActivity(GlobalSentsMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        pickSenderAndReceiver(activity);

        // 120 for the first kilogram, 2 more at 40
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        TestSupport.waitFor(() -> texts(form, R.id.tv_feed_expect).contains("预计运费：200元"));
        assertTrue(texts(form, R.id.tv_feed_expect).toString(), texts(form, R.id.tv_feed_expect).contains("预计运费：200元"));
        if (form.findViewById(R.id.cb_market_agree_protocol) == null) { // the footer lies below the screen
            androidx.recyclerview.widget.RecyclerView list = form.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // ticking the agreement opens the agreement page; agreeing there places the order
        form.findViewById(R.id.cb_market_agree_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(protocol, Activity.RESULT_OK, new Intent().putExtra("AgreeAndPost", true));
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof com.Dornemex.Express.module.globalsentsorder.ZalvaLixOrderFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof com.Dornemex.Express.module.globalsentsorder.ZalvaLixOrderFragment);
    }

    /** The texts of every TextView with this id under the view (the form's footers reuse some ids). */
    private static java.util.List<String> texts(View view, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** An order the form's model can't build (no sents data or order source set): the caller gets the error and no order is sent. */
    @Test
    public void anOrderThatCannotBeBuiltIsNotSent() throws Exception {
        int before = server.records("orders").size();
        TestObserver<?> submit = new GlobalModel().submitOrder().subscribeOn(Schedulers.io()).test();
        submit.awaitTerminalEvent(10, TimeUnit.SECONDS);
        submit.assertError(NullPointerException.class);
        assertEquals(before, server.records("orders").size());
    }

    private static void pick(FragmentActivity a, int id, Intent result) {
        View v = a.findViewById(id);
        v.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

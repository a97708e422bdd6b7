package com.Dornemex.Express.module.globalsents.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.globalsents.model.GoodsType;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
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
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The goods form of the international send (GlobalGoodsInfoDialog): a parcel needs its size, and with it typed in gets a price; the type chosen and the weight given come back to the send form's goods row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GlobalGoodsInfoDialogTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000393");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void theParcelsWeightComesBackToTheSendForm() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("上海市");
        here.setCityName("上海市");
        GlobalSentsMainActivity.start(app, new GlobalSents(), here);
        FragmentActivity send = Robolectric.buildActivity(GlobalSentsMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> item(send) != null);

        item(send).performClick();
        Intent open = shadowOf(send).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), open.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup().get();
        ViewGroup types = form.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> types.getChildCount() == 2);
        types.getChildAt(1).performClick();
        String type = ((GoodsType) types.getChildAt(1).getTag()).getName();
        ((EditText) form.findViewById(R.id.et_input_weight)).setText("3");
        form.findViewById(R.id.tv_operation_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!form.isFinishing());

        ((EditText) form.findViewById(R.id.et_length)).setText("30");
        ((EditText) form.findViewById(R.id.et_width)).setText("20");
        ((EditText) form.findViewById(R.id.et_heighth)).setText("10");
        Thread.sleep(1000); // the sure button takes one tap in 800 ms (wall clock)
        form.findViewById(R.id.tv_operation_sure).performClick();
        TestSupport.waitFor(() -> goods(send).endsWith("/实际重量3.0kg"));
        assertEquals(type + "/实际重量3.0kg", goods(send));
    }

    @Test
    public void aParcelWithItsSizeTypedInGetsAPrice() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"global\", \"com\": \"us_post\", \"name\": \"US Post\", \"to\": \"美国\","
                + " \"firstWeight\": 1, \"firstPrice\": 120, \"overPrice\": 40}]}").getBytes(StandardCharsets.UTF_8)));
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("上海市");
        here.setCityName("上海市");
        GlobalSentsMainActivity.start(app, new GlobalSents(), here);
        FragmentActivity send = Robolectric.buildActivity(GlobalSentsMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AddressBook sender = new AddressBook();
        sender.setName("Ann");
        sender.setPhone("13800000393");
        sender.setXzqName("上海市,上海市,黄浦区");
        sender.setAddress("人民大道1号");
        pick(send, R.id.iv_go2_send_addressbook, new Intent().putExtra("address_book", sender));
        GlobalAddressBook receiver = new GlobalAddressBook();
        receiver.setName("Bob");
        receiver.setPhone("4155550100");
        receiver.setCountry("美国");
        receiver.setAddress("1 Market St, San Francisco");
        pick(send, R.id.iv_go2_rec_addressbook, new Intent().putExtra("address_book", (Parcelable) receiver));

        TestSupport.waitFor(() -> item(send) != null);
        item(send).performClick();
        Activity form = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(send).getNextStartedActivity()).setup().get();
        ViewGroup types = form.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> types.getChildCount() == 2);
        types.getChildAt(1).performClick(); // the parcel: its size is asked
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_input_weight)).setText("3");
        for (int id : new int[] {R.id.et_length, R.id.et_width, R.id.et_heighth}) {
            assertTrue(TestSupport.reachable(form.findViewById(id)));
            ((EditText) form.findViewById(id)).setText("20");
        }
        form.findViewById(R.id.tv_operation_sure).performClick();

        // 120 for the first kilogram, 2 more at 40
        TestSupport.waitFor(() -> texts(send.findViewById(R.id.content_frame), R.id.tv_feed_expect).contains("预计运费：200元"));
        assertTrue(texts(send.findViewById(R.id.content_frame), R.id.tv_feed_expect).toString(),
                texts(send.findViewById(R.id.content_frame), R.id.tv_feed_expect).contains("预计运费：200元"));
    }

    private static String goods(FragmentActivity send) {
        return ((TextView) ((View) item(send).getParent()).findViewById(R.id.tv_setting_item_right_text)).getText().toString();
    }

    /** The goods entry, in the form list's footer, which the list lays out only when scrolled to. */
    private static View item(FragmentActivity send) {
        RecyclerView list = send.findViewById(R.id.rv_list);
        if (send.findViewById(R.id.item_goods_info) == null && list != null && list.getAdapter() != null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return send.findViewById(R.id.item_goods_info);
    }

    private static void pick(FragmentActivity a, int id, Intent result) {
        a.findViewById(id).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView with this id under the view (the form's footers reuse some ids). */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }
}

package com.Dornemex.Express.module.globalsents.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.globalsents.model.GoodsType;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The goods form of the international send (GlobalGoodsInfoDialog): a parcel needs its size; the type chosen and the weight given come back to the send form's goods row. */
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
}

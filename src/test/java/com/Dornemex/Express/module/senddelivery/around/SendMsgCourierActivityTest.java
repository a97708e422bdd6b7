package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.eltara.common.database.express.MyOrderRepository;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.MyOrder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Book a courier by message (the detail page, after a call): place, time and phone go to the courier; the booking is kept as an order. */
@RunWith(RobolectricTestRunner.class)
public class SendMsgCourierActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void booksTheCourierAndKeepsTheOrder() throws Exception {
        server.start();
        CourierAround courier = CourierAround.fromJson(new JSONObject(
                "{\"guid\": \"g-book-1\", \"courierName\": \"赵师傅\", \"courierTel\": \"13800000091\", \"companyCode\": \"shunfeng\"}"));
        Intent book = new Intent(RuntimeEnvironment.getApplication(), SendMsgCourierActivity.class)
                .putExtra("courier", courier).putExtra("courier_type", "courier_around");
        SendMsgCourierActivity screen = Robolectric.buildActivity(SendMsgCourierActivity.class, book).setup().get();
        // before sending, the form shows with its send button in reach and the result panel is hidden
        assertFalse(screen.findViewById(R.id.layout_result).isShown());
        assertFalse(screen.findViewById(R.id.tv_success_title).isShown());
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.btn_ok)));
        ((EditText) screen.findViewById(R.id.tv_location)).setText("科技园一栋");
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.tv_name)));
        ((EditText) screen.findViewById(R.id.tv_name)).setText("钱女士");
        ((EditText) screen.findViewById(R.id.tv_phone)).setText("13800000092");
        // the time row, which opens the time picker too, shows and can be tapped
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.layout_row_time)));
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.layout_et_time)));
        screen.findViewById(R.id.image_picktime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        screen.findViewById(R.id.btn_ok).performClick();

        View result = screen.findViewById(R.id.layout_result);
        TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getVisibility());
        // after sending, the result replaces the form
        assertTrue(screen.findViewById(R.id.tv_success_title).isShown());
        assertFalse(screen.findViewById(R.id.btn_ok).isShown());
        assertFalse(screen.findViewById(R.id.tv_location).isShown());
        assertEquals("赵师傅  13800000091", ((TextView) screen.findViewById(R.id.tv_courier)).getText().toString());
        MyOrder kept = null;
        for (MyOrder o : MyOrderRepository.getInstance().listByUser(Account.getUserId())) {
            if ("g-book-1".equals(o.getCourierGuid())) kept = o;
        }
        assertEquals("科技园一栋", kept.getSendAddress());
        assertEquals("13800000092", kept.getSendTel());
        assertEquals("钱女士", kept.getSendName());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void opensForACourierFromTheCardHolder() {
        // the detail page of a saved courier opens this screen with the card-holder courier
        Courier courier = new Courier();
        courier.setName("孙师傅");
        courier.setPhone("13800000093");
        Intent book = new Intent(RuntimeEnvironment.getApplication(), SendMsgCourierActivity.class)
                .putExtra("courier", courier).putExtra("courier_type", "courier");
        SendMsgCourierActivity screen = Robolectric.buildActivity(SendMsgCourierActivity.class, book).setup().get();
        assertEquals("给快递员孙师傅留言：", ((TextView) screen.findViewById(R.id.tv_msg_title)).getText().toString());
        assertTrue(TestSupport.reachable(screen.findViewById(R.id.btn_ok)));
    }
}

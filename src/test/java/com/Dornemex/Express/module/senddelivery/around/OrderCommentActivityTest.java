package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.interfaces.impl.MyOrderDbImpl;
import com.eltara.common.database.table.DbManager;
import com.eltara.common.database.table.MyOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Rate an order's courier (OrderCommentActivity): the impressions offered; the stars, words and impressions picked are sent; once the server has them the order's id goes back. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    private static final String PHONE = "13800000086";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void sendsTheRatingAndHandsTheOrderBack() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77086}],"
                + "\"courierLabels\": [{\"id\": \"3\", \"label\": \"态度好\"}, {\"id\": \"7\", \"label\": \"速度快\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MyOrder order = new MyOrder();
        order.setId(86L);
        order.setUserId(PHONE);
        order.setCourierName("王师傅");
        order.setCreateTime(System.currentTimeMillis());
        OrderCommentActivity screen = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class).putExtra("orders", order)).setup().get();
        ViewGroup impressions = screen.findViewById(R.id.fv_impression);
        TestSupport.waitFor(() -> impressions.getChildCount() > 0);
        assertEquals(2, impressions.getChildCount());

        impressions.getChildAt(1).performClick();
        ((RatingBar) screen.findViewById(R.id.rbv_speed)).setRating(4);
        ((RatingBar) screen.findViewById(R.id.rbv_atitude)).setRating(5);
        ((EditText) screen.findViewById(R.id.tv_evaluate_words)).setText("很快");
        screen.findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(86L, shadowOf(screen).getResultIntent().getLongExtra("id", 0));
    }

    @Test
    public void ratesAnOrderAlreadySavedOnThePhone() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\", \"userid\": 77086}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MyOrder order = new MyOrder();
        order.setUserId(PHONE);
        order.setCourierName("王师傅");
        order.setCreateTime(System.currentTimeMillis());
        MyOrderDbImpl.getInstance().insert(order);
        long id = order.getId();
        try {
            OrderCommentActivity screen = Robolectric.buildActivity(OrderCommentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class).putExtra("orders", order)).setup().get();
            ((RatingBar) screen.findViewById(R.id.rbv_speed)).setRating(4);
            screen.findViewById(R.id.tv_right).performClick();
            TestSupport.waitFor(screen::isFinishing);

            assertTrue(screen.isFinishing());
            DbManager.getInstance().getDaoSession().clearDaoCaches();
            assertEquals(4.0, DbManager.getInstance().getDaoSession().getMyOrderDao().load(id).getScore1(), 0);
        } finally {
            DbManager.getInstance().getDaoSession().getMyOrderDao().deleteByKey(id);
        }
    }
}

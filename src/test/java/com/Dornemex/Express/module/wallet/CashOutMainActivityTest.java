package com.Dornemex.Express.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.wallet.result.CashOutResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Cash-out of an order's money to the bound WeChat account: the amount from the server, a real name, the result page. */
@RunWith(RobolectricTestRunner.class)
public class CashOutMainActivityTest {

    private static final String PHONE = "13800000054";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"wechat_openid\": \"oWx5401\"}],"
                + " \"wallet\": [{\"owner\": \"" + PHONE + "\", \"expid\": \"5401\", \"type\": \"ordercoupon\", \"amount\": \"8.50\"}]}")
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
    public void cashesOutTheOrdersMoneyUnderARealName() throws Exception {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CashOutMainActivity.start(app, 5401L);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CashOutMainActivity activity = Robolectric.buildActivity(CashOutMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "8.50".equals(((EditText) activity.findViewById(R.id.et_cash_out_money)).getText().toString()));
        assertEquals("8.50", ((EditText) activity.findViewById(R.id.et_cash_out_money)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_bind_wechat).getVisibility());

        activity.findViewById(R.id.tv_cash_out_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.tv_content)).setText("张三");
        dialog.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CashOutResultFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CashOutResultFragment);
    }
}

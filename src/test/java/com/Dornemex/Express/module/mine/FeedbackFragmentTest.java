package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Feedback menu (link /index/myadvice): report a missing express company and a missing shop; empty or wrong fields are refused first. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** Fills the open dialog's two fields and taps OK; returns the dialog. */
    private static Dialog submit(String first, String second) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_express_number)).setText(first);
        ((EditText) dialog.findViewById(R.id.et_express_company)).setText(second);
        dialog.findViewById(R.id.btn_ok).performClick();
        return dialog;
    }

    @Test
    public void submitsTheMissingCompanyAndShop() throws Exception {
        server.load(new ByteArrayInputStream("{\"users\": [{\"telephone\": \"13800000311\"}]}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000311");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/index/myadvice"))).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.my_feedback_lack_express_company) != null);

        main.findViewById(R.id.my_feedback_lack_express_company).performClick();
        assertTrue(submit("SF1234567890", "").isShowing());
        assertEquals("请输入快递公司名称", ShadowToast.getTextOfLatestToast());
        assertFalse(submit("SF1234567890", "Demo Post").isShowing());
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.my_feedback_lack_dianshang_import).performClick();
        assertTrue(submit("Demo Shop", "0123").isShowing());
        assertEquals("QQ号不正确", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        assertFalse(submit("Demo Shop", "12345678").isShowing());
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}

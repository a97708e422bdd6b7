package com.Dornemex.Express.module.notifice.template;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.notifice.ActivityNotice;
import com.Dornemex.Express.module.notifice.SmsTemplateDao;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The SMS notice screen's template list: adding a template saves it at the server and keeps the server's copy. */
@RunWith(RobolectricTestRunner.class)
public class AddPhoneTemplateFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void addingATemplateSavesItAtTheServerAndKeepsIt() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800000074");
        FragmentActivity notice = Robolectric.buildActivity(ActivityNotice.class).setup().get();
        TestSupport.waitFor(() -> notice.findViewById(R.id.message_footer_change_template) != null);
        notice.findViewById(R.id.message_footer_change_template).performClick(); // FragmentAddTemplate
        TestSupport.waitFor(() -> notice.findViewById(R.id.iv_right) != null);
        notice.findViewById(R.id.iv_right).performClick(); // AddPhoneTemplateFragment
        TestSupport.waitFor(() -> notice.findViewById(R.id.et_message) != null);
        ((EditText) notice.findViewById(R.id.et_message)).setText("Your parcel is at the gate");
        notice.findViewById(R.id.btn_confirm).performClick();

        String saved = "Your parcel is at the gate" + AddPhoneTemplateFragment.PLACEHOLDER_TAIL;
        TestSupport.waitFor(() -> SmsTemplateDao.getSmsTemplateByContent(saved, Account.getUserId()).size() == 1);
        assertEquals(1, SmsTemplateDao.getSmsTemplateByContent(saved, Account.getUserId()).size());
        TestSupport.waitFor(() -> notice.findViewById(R.id.et_message) == null); // the save's answer takes the page back
    }
}

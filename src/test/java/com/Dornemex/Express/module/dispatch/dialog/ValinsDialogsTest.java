package com.Dornemex.Express.module.dispatch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.web.ValisProtocolWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The insurance dialogs on a phone's screen: ticking the agreement opens the agreement first, and the fee of a declared
 * value is the value times the rate, rounded up only when the product is not whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ValinsDialogsTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void tickingTheAgreementOpensTheAgreementPage() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DispatchValinsDialog dialog = DispatchValinsDialog.newInstance(0);
        dialog.show(a.getSupportFragmentManager(), "DispatchValinsDialog");
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox agree = dialog.getDialog().findViewById(R.id.cb_valins_agree_protocol);
        assertFalse(agree.isChecked());

        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(a).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(ValisProtocolWeb.class.getName(), page.getComponent().getClassName());
        assertFalse(agree.isChecked()); // ticked only once the agreement page is confirmed
    }

    @Test
    public void aHundredAtSevenPercentCostsSeven() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ValinsFeeDialog dialog = ValinsFeeDialog.newInstance(100, 0.07, 0, 10000);
        dialog.show(a.getSupportFragmentManager(), "ValinsFeeDialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        TextView fee = dialog.getDialog().findViewById(R.id.tv_valins_pay);
        assertEquals("保费：7元", fee.getText().toString());
    }
}

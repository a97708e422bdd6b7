package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.ExpressDetailFragmentAddCourier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone number link (website://kuaidi100/?...&phone=, as the tracking text links it): its actions copy the number or add it as a courier. */
@RunWith(RobolectricTestRunner.class)
public class MentionsActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    private static MentionsActivity open() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("website://kuaidi100/?tips_time=&tips_content=&company=Sample&phone=13800000000"));
        return Robolectric.buildActivity(MentionsActivity.class, link).setup().get();
    }

    @Test
    public void aLinkWithNothingToOpenClosesTheScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("website://kuaidi100/?keyword=" + Uri.encode("点击立即领取")));
        assertTrue(Robolectric.buildActivity(MentionsActivity.class, link).setup().get().isFinishing());
    }

    @Test
    public void copiesTheNumberOrAddsItAsACourier() {
        MentionsActivity actions = open();
        assertTrue(((TextView) actions.findViewById(R.id.btn_call)).getText().toString().endsWith("13800000000"));
        actions.findViewById(R.id.btn_copy_phone).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("13800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(actions.isFinishing());

        actions = open();
        actions.findViewById(R.id.btn_save_courier).performClick();
        Intent add = shadowOf(actions).getNextStartedActivity();
        assertEquals(ExpressDetailFragmentAddCourier.class.getName(), add.getComponent().getClassName());
        assertEquals("13800000000", add.getStringExtra("phone"));
        assertEquals("Sample", add.getStringExtra("number"));
    }
}

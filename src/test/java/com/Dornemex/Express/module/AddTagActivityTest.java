package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The address tag page: the address's tags come preselected, a typed new tag is saved for the account, "完成" returns them. */
@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static EditText input(ViewGroup tags) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i) instanceof EditText) return (EditText) tags.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aNewTagIsSavedAndReturnedWithThePreselectedOne() throws Exception {
        server.load(getClass().getResourceAsStream("addtag.json"));
        server.start();
        TestSupport.signIn(server, "13800000021");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class).putExtra("tags", "home");
        AddTagActivity page = Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
        ViewGroup chosen = page.findViewById(R.id.id_flowlayout);
        TestSupport.waitFor(() -> input(chosen) != null);
        EditText input = input(chosen);
        input.setText("gym");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> chosen.getChildCount() == 3);

        page.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("home,gym", shadowOf(page).getResultIntent().getStringExtra("tags"));
    }
}

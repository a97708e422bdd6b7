package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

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

    /** When the account's tags can't be had, a tap on the chosen tags' box does nothing and the page stays. */
    @Test
    public void aTapOnTheTagBoxAfterAFailedLoadIsIgnored() throws Exception {
        server.start();
        server.stop();
        // the app's requests now meet the closed port of the stopped server
        System.setProperty(ApiServer.BASE_PROPERTY, server.baseUrl());
        try {
            AddTagActivity page = Robolectric.buildActivity(AddTagActivity.class).setup().get();
            TestSupport.waitFor(() -> "获取标签失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("获取标签失败", ShadowToast.getTextOfLatestToast());
            page.findViewById(R.id.id_flowlayout).performClick();
            assertFalse(page.isFinishing());
        } finally {
            System.clearProperty(ApiServer.BASE_PROPERTY);
        }
    }

    /** A chosen tag tapped twice goes; among the account's tags, only the ones still chosen stay marked. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aRemovedTagIsUnmarkedAndTheOtherStaysMarked() throws Exception {
        server.load(new ByteArrayInputStream(("{\"addressTags\": [{\"owner\": \"13800400091\", \"tag\": \"home\"},"
                + " {\"owner\": \"13800400091\", \"tag\": \"work\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800400091");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class).putExtra("tags", "work,home");
        AddTagActivity page = Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
        ViewGroup chosen = page.findViewById(R.id.id_flowlayout);
        ViewGroup offered = page.findViewById(R.id.id_flowlayout_two);
        TestSupport.waitFor(() -> input(chosen) != null);
        View home = chosen.getChildAt(1);
        assertTrue(TestSupport.reachable(home));
        home.performClick();
        home.performClick();
        assertEquals(2, chosen.getChildCount());
        // the account's tags: home, work
        assertFalse(((Checkable) offered.getChildAt(0)).isChecked());
        assertTrue(((Checkable) offered.getChildAt(1)).isChecked());

        page.findViewById(R.id.tv_right).performClick();
        assertEquals("work", shadowOf(page).getResultIntent().getStringExtra("tags"));
    }

    /** The tags handed in by the form stay marked among the account's tags after a new tag is typed. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void handedInTagsStayMarkedAfterANewTag() throws Exception {
        server.load(new ByteArrayInputStream(("{\"addressTags\": [{\"owner\": \"13800400092\", \"tag\": \"学校\"},"
                + " {\"owner\": \"13800400092\", \"tag\": \"父母家\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800400092");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class).putExtra("tags", "学校,父母家");
        AddTagActivity page = Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
        ViewGroup chosen = page.findViewById(R.id.id_flowlayout);
        ViewGroup offered = page.findViewById(R.id.id_flowlayout_two);
        TestSupport.waitFor(() -> input(chosen) != null && offered.getChildCount() == 2);
        EditText input = input(chosen);
        input.setText("小仓库");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> offered.getChildCount() == 3);

        // the account's tags: 学校, 父母家, 小仓库
        for (int i = 0; i < 3; i++) {
            assertTrue("tag " + i, ((Checkable) offered.getChildAt(i)).isChecked());
        }
    }
}

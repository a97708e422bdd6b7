package com.Dornemex.Express.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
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

/** The message centre lists the newest message of each tag with its unread dot; a tag opens its messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {

    private static final String PHONE = "13800000052";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        long now = System.currentTimeMillis();
        server.load(new ByteArrayInputStream(("{\"messages\": ["
                + "{\"id\": 11, \"owner\": \"" + PHONE + "\", \"tagId\": 1, \"tag\": \"Logistics\", \"busType\": \"CONTENT\","
                + " \"content\": \"SE5201 left the Shanghai hub\", \"createDate\": " + (now - 3600000L) + "},"
                + "{\"id\": 13, \"tagId\": 3, \"tag\": \"群发消息\", \"busType\": \"CONTENT\", \"read\": true,"
                + " \"content\": \"Group note\", \"createDate\": " + (now - 3 * 86400000L) + "}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        // closing the notification bar is kept for a day; later tests see it again
        AppDataCache.getInstance().saveString("closeSystemNotification", "0");
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int row, int id) {
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** A finger tap on a row: the list's item-touch listener takes it. */
    private static void tap(RecyclerView list, int row) {
        View item = list.getLayoutManager().findViewByPosition(row);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTagsWithUnreadDotsAndOpensATag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/index/mymessage"))).setup().get();
        TestSupport.waitFor(() -> find(main, MessageCenterFragment.class) != null
                && ((RecyclerView) find(main, MessageCenterFragment.class).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 2);
        RecyclerView list = find(main, MessageCenterFragment.class).getView().findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);

        assertEquals("Logistics", text(list, 0, R.id.tv_message_title));
        assertEquals("SE5201 left the Shanghai hub", text(list, 0, R.id.tv_message_content));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_message_center_is_new).getVisibility());
        assertEquals("群发消息", text(list, 1, R.id.tv_message_title));
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_message_center_is_new).getVisibility());

        // The group-message tag is closed for maintenance: a toast, and no message list.
        tap(list, 1);
        assertEquals("此功能维护中", ShadowToast.getTextOfLatestToast());
        assertNull(find(main, MessageTagListFragment.class));

        tap(list, 0);
        TestSupport.waitFor(() -> find(main, MessageTagListFragment.class) != null
                && main.findViewById(R.id.tv_normal_message_content) != null);
        assertEquals("SE5201 left the Shanghai hub",
                ((TextView) find(main, MessageTagListFragment.class).getView().findViewById(R.id.tv_normal_message_content)).getText().toString());
    }

    /** A message-centre push (kuaidi100://push/center) opens that tag's messages; a long press deletes one at the server. */
    @Test
    public void aMessagePushOpensTheTagsMessagesAndOneIsDeleted() throws Exception {
        String json = "{\"type\":\"msg_center\",\"data\":[{\"tag\":\"Logistics\",\"tagId\":\"1\"}]}";
        MainActivity first = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://push/center?json=" + Uri.encode(json)))).setup().get();
        Intent link = shadowOf(first).getNextStartedActivity();
        assertEquals("kuaidi100://ilovegirl/messagecenter?tag=Logistics&tagId=1", link.getDataString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_normal_message_content) != null);
        RecyclerView list = find(main, MessageTagListFragment.class).getView().findViewById(R.id.rv_list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("SE5201 left the Shanghai hub", ((TextView) row.findViewById(R.id.tv_normal_message_content)).getText().toString());

        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestSupport.post(server, "mobile", "{\"method\":\"tagMessageList\",\"tagId\":1}", com.Dornemex.Express.pojo.Account.getToken())
                .getJSONArray("data").length());
    }

    /** With the phone's notifications off, the bar that turns them on lies at the window's bottom and the list fills the page above it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withNotificationsOffTheBarToTurnThemOnLiesBelowTheList() throws Exception {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/index/mymessage"))).setup().get();
        TestSupport.waitFor(() -> find(main, MessageCenterFragment.class) != null
                && ((RecyclerView) find(main, MessageCenterFragment.class).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 2);
        View page = find(main, MessageCenterFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);

        View bar = (View) page.findViewById(R.id.tv_go2_open_system_notification).getParent();
        assertTrue(TestSupport.reachable(page.findViewById(R.id.tv_go2_open_system_notification)));
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertEquals(main.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
        View refresh = page.findViewById(R.id.smart_refresh_layout);
        int[] above = new int[2];
        refresh.getLocationInWindow(above);
        assertEquals(at[1], above[1] + refresh.getHeight());
        assertTrue(TestSupport.reachable(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_message_title)));
        assertEquals("Logistics", text(list, 0, R.id.tv_message_title));
    }

    /** With the phone's notifications off, tapping the bar's close icon takes the bar away. */
    @Test
    public void closingTheBarToTurnOnNotificationsTakesItAway() throws Exception {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/index/mymessage"))).setup().get();
        TestSupport.waitFor(() -> find(main, MessageCenterFragment.class) != null
                && find(main, MessageCenterFragment.class).getView().findViewById(R.id.tv_go2_open_system_notification) != null);
        View page = find(main, MessageCenterFragment.class).getView();
        View bar = page.findViewById(R.id.tag_first);
        assertTrue(bar.isShown());

        bar.findViewById(R.id.iv_close_push_notify).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(bar.isShown());
        assertNull(page.findViewById(R.id.tv_go2_open_system_notification));
    }
}

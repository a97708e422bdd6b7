package com.Dornemex.Express.module.poststation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;

/** The post-station order detail shows the order's state, the station it is to be taken to and the common questions of that state; a sent one asks for a rating. */
@RunWith(RobolectricTestRunner.class)
public class PostStationOrderDetailFragmentTest {

    private static final String PHONE = "13800000056";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 5601, \"sign\": \"ps1\","
                + " \"tabId\": \"0\", \"paytype\": \"2\", \"sendmobile\": \"13900005101\", \"recmobile\": \"13900005102\", \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\","
                + " \"netInfo\": {\"netName\": \"Corner station\", \"netAddress\": \"3 Sample Road\", \"serviceTime\": \"08:00-20:00\"}},"
                + " {\"owner\": \"" + PHONE + "\", \"expid\": 5602, \"sign\": \"ps2\", \"tabId\": \"GOT\", \"paytype\": \"2\", \"sendmobile\": \"13800800002\","
                + " \"recmobile\": \"13800800003\", \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\","
                + " \"netInfo\": {\"netName\": \"Corner station\", \"netAddress\": \"3 Sample Road\", \"serviceTime\": \"08:00-20:00\"}}],"
                + " \"dicts\": [{\"code\": \"COMMON_CONFIG\", \"val\": \"frequently_questions_0_12\", \"name\": [\"How long may I wait?\"]}]}")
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

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsTheStateAndTheStation() throws Exception {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PostStationOrderDetailActivity.Launcher.open(app, 5601L, "ps1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PostStationOrderDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "Corner station".equals(text(activity, R.id.tv_post_station_name)));
        assertEquals(PostStationOrderDetailFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());
        assertEquals("下单成功，请前往驿站寄件", text(activity, R.id.tv_order_state_title));
        assertEquals("Corner station", text(activity, R.id.tv_post_station_name));
        assertEquals("营业时间：08:00-20:00", text(activity, R.id.tv_time));
        // the common questions of a placed order are the dictionary's entry for that state
        TestSupport.waitFor(() -> "How long may I wait?".equals(text(activity, R.id.tv_question)));
        assertEquals("How long may I wait?", text(activity, R.id.tv_question));
    }

    private static View shownView(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An order the station has sent asks how the service was: each choice can be reached, and 满意 opens its dialog. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aSentOrderOffersTheRatingChoices() throws Exception {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PostStationOrderDetailActivity.Launcher.open(app, 5602L, "ps2");
        Activity activity = Robolectric.buildActivity(PostStationOrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View window = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> shownView(window, R.id.ll_good) != null);
        for (int id : new int[] {R.id.ll_bad, R.id.ll_normal, R.id.ll_good}) {
            assertTrue(activity.getResources().getResourceEntryName(id), TestSupport.reachable(shownView(window, id)));
        }
        Thread.sleep(1100); // the choices drop a tap that comes too soon after the last
        shownView(window, R.id.ll_good).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Coming back to a sent order's page loads it again: its one rating card stays and nothing fails. */
    @Test
    public void aSentOrderShownAgainKeepsItsOneRatingCard() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            PostStationOrderDetailActivity.Launcher.open(app, 5602L, "ps2");
            ActivityController<PostStationOrderDetailActivity> page =
                    Robolectric.buildActivity(PostStationOrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            View window = page.get().getWindow().getDecorView();
            TestSupport.waitFor(() -> shownView(window, R.id.ll_good) != null);
            page.pause().resume(); // as back from another page
            long until = System.currentTimeMillis() + 2000;
            TestSupport.waitFor(() -> !errors.isEmpty() || System.currentTimeMillis() > until);
            assertEquals(List.of(), errors);
            assertEquals(1, count(window, R.id.ll_good));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    private static int count(View v, int id) {
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), id);
        }
        return n;
    }
}

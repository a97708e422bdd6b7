package com.Dornemex.Express.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** The points-mall link opens the mall: it signs the account in for the day and lists the missions the server holds; a done mission's points are claimed once. */
@RunWith(RobolectricTestRunner.class)
public class MallCenterActivityTest {

    private static final String PHONE = "13800000192";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"mall\": {\"signinCredits\": [5, 5, 10, 10, 15, 15, 20]},"
                + " \"missions\": [{\"id\": 7, \"name\": \"寄一单快递\", \"description\": \"寄件得积分\", \"points\": 30, \"linkName\": \"去寄件\"},"
                + " {\"id\": 8, \"name\": \"完善资料\", \"points\": 20, \"status\": 2, \"linkName\": \"领取\"}],"
                + " \"points\": [{\"owner\": \"" + PHONE + "\", \"credits\": 100, \"addorcut\": 1, \"description\": \"寄件奖励\"}]}")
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
    public void theMallLinkSignsInAndListsTheMissions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/my/integralmall"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallCenterActivity.class.getName(), next.getComponent().getClassName());

        MallCenterActivity mall = Robolectric.buildActivity(MallCenterActivity.class, next).setup().get();
        // the opening asks for the account's streak and signs in at once; the answers may come in either order
        TestSupport.waitFor(() -> mall.findViewById(R.id.tv_sign_state_tips) != null && signedIn()
                && ((TextView) mall.findViewById(R.id.tv_sign_state_tips)).getText().toString().startsWith("已经连续签到")
                && ((RecyclerView) mall.findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 4);
        assertTrue(((TextView) mall.findViewById(R.id.tv_sign_state_tips)).getText().toString().startsWith("已经连续签到"));
        RecyclerView list = mall.findViewById(R.id.rv_list);
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.waitFor(() -> true);
            android.view.View row = list.getLayoutManager().findViewByPosition(i);
            TextView name = row == null ? null : row.findViewById(R.id.tv_mission_name);
            shown |= name != null && "寄一单快递".equals(name.getText().toString());
        }
        assertTrue(shown);

        // The day's points went to the account once: 100 + 5; a second sign-in the same day is refused.
        JSONObject account = TestSupport.post(server, "pservice/pointsx/queryCreAccount", "{}", com.Dornemex.Express.pojo.Account.getToken());
        assertEquals(105, account.getJSONObject("data").getInt("useable"));
        assertEquals(1, account.getJSONObject("data").getInt("signin"));
    }

    @Test
    public void claimsADoneMissionsPoints() throws Exception {
        MallCenterActivity mall = Robolectric.buildActivity(MallCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> signedIn() && missionButton(mall) != null);
        // The page reloads its list as its opening answers come in; a tap that lands during a reload is lost, so the
        // user taps again. The server pays the mission once.
        for (int tries = 0; tries < 5 && points() != 125; tries++) {
            android.view.View button = missionButton(mall);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            float x = at[0] + button.getWidth() / 2f;
            float y = at[1] + button.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            android.view.View window = mall.getWindow().getDecorView();
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            for (int i = 0; i < 120 && points() != 125; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
        }

        // 100 + 5 for the day's sign-in + 20 for the mission; the mission now reads as claimed
        assertEquals(125, points());
        JSONObject center = TestSupport.post(server, "pservice/pointsx/pointsCenter", "{}", com.Dornemex.Express.pojo.Account.getToken());
        assertEquals(0, center.getJSONArray("missionList").getJSONObject(1).getInt("status"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theGoodsCellsShowJustTheirGoods() throws Exception {
        server.load(new ByteArrayInputStream(("{\"mallGoods\": [{\"itemId\": \"401\", \"title\": \"保温杯\", \"credits\": 80, \"quantity\": 5, \"status\": \"2\"},"
                + " {\"itemId\": \"402\", \"title\": \"雨伞\", \"credits\": 60, \"quantity\": 5, \"status\": \"2\"},"
                + " {\"itemId\": \"403\", \"title\": \"抱枕\", \"credits\": 90, \"quantity\": 5, \"status\": \"2\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        MallCenterActivity mall = Robolectric.buildActivity(MallCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> goodsCell(mall, "保温杯") != null);
        List<String> shown = new ArrayList<>();
        texts(goodsCell(mall, "保温杯"), shown);
        assertEquals(Arrays.asList("80积分兑换", "保温杯"), shown);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aMissionFurtherDownShowsItsDescription() throws Exception {
        StringBuilder missions = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            missions.append("{\"id\": ").append(100 + i).append(", \"name\": \"任务").append(i)
                    .append("\", \"points\": 5, \"linkName\": \"去完成\"}, ");
        }
        server.load(new ByteArrayInputStream(("{\"missions\": [" + missions
                + "{\"id\": 200, \"name\": \"答题领积分\", \"description\": \"每天答一题\", \"points\": 5, \"linkName\": \"去答题\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        MallCenterActivity mall = Robolectric.buildActivity(MallCenterActivity.class).setup().get();
        // the user scrolls down the missions to the last one
        TestSupport.waitFor(() -> missionRow(mall, "答题领积分") != null);
        TextView description = missionRow(mall, "答题领积分").findViewById(R.id.tv_mission_des);
        assertTrue(description.isShown());
        assertEquals("每天答一题", description.getText().toString());
    }

    /** The row of the mission whose name reads name, once the page's list is scrolled down to it. */
    private static android.view.View missionRow(MallCenterActivity mall, String name) {
        RecyclerView list = mall.findViewById(R.id.rv_list);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View row = list.getLayoutManager().findViewByPosition(i);
            TextView mission = row == null ? null : row.findViewById(R.id.tv_mission_name);
            if (mission != null && name.equals(mission.getText().toString())) return row;
        }
        return null;
    }

    /** The goods grid's cell whose name reads name, once the page's list is scrolled to it. */
    private static android.view.View goodsCell(MallCenterActivity mall, String name) {
        RecyclerView list = mall.findViewById(R.id.rv_list);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View row = list.getLayoutManager().findViewByPosition(i);
            RecyclerView grid = row == null ? null : row.findViewById(R.id.rcv_integral_list);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                TextView goods = grid.getChildAt(j).findViewById(R.id.tv_mall_goods_name);
                if (goods != null && name.equals(goods.getText().toString())) return grid.getChildAt(j);
            }
        }
        return null;
    }

    /** The texts the view shows, top to bottom. */
    private static void texts(android.view.View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The claim button of the mission the server holds as done, once its row is shown. */
    private static android.view.View missionButton(MallCenterActivity mall) {
        RecyclerView list = mall.findViewById(R.id.rv_list);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View row = list.getLayoutManager().findViewByPosition(i);
            TextView name = row == null ? null : row.findViewById(R.id.tv_mission_name);
            if (name != null && "完善资料".equals(name.getText().toString())) {
                return row.findViewById(R.id.tv_item_operaction);
            }
        }
        return null;
    }

    private int points() {
        try {
            return TestSupport.post(server, "pservice/pointsx/queryCreAccount", "{}", com.Dornemex.Express.pojo.Account.getToken())
                    .getJSONObject("data").getInt("useable");
        } catch (Exception e) {
            return -1;
        }
    }

    private boolean signedIn() {
        try {
            return TestSupport.post(server, "pservice/pointsx/queryCreAccount", "{}", com.Dornemex.Express.pojo.Account.getToken())
                    .getJSONObject("data").getInt("signin") == 1;
        } catch (Exception e) {
            return false;
        }
    }
}

package com.Dornemex.Express.module.orderimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PlatformLoadEvent;
import com.Dornemex.Express.module.applink.service.OrderImportMainActivityForAppLink;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The order-import page lists the account's bound e-shop accounts; one opens its detail page (OrderImportDetailFragment)
 * with its parcels by state; a shop account the shop's login page hands back is bound and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderImporterFragmentTest {

    private static final String PHONE = "13800000063";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static List<String> shown(FragmentActivity activity, int id) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void texts(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    @Test
    public void aBoundShopOpensItsImportedParcels() throws Exception {
        server.load(new ByteArrayInputStream(("{\"importPlatforms\":[{\"id\":\"shop_a\",\"name\":\"Shop A\"}],"
                + "\"boundPlatforms\":[{\"owner\":\"" + PHONE + "\",\"platform_id\":\"shop_a\",\"platform_user_name\":\"buyer_li\",\"state\":1}],"
                + "\"importedOrders\":["
                + "{\"owner\":\"" + PHONE + "\",\"id\":\"o1\",\"platform_id\":\"shop_a\",\"title\":\"Desk lamp\",\"waybill_id\":\"SE7100001\",\"state\":1},"
                + "{\"owner\":\"" + PHONE + "\",\"id\":\"o2\",\"platform_id\":\"shop_a\",\"title\":\"Tea set\",\"waybill_id\":\"SE7100002\",\"state\":2}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);

        FragmentActivity page = Robolectric.buildActivity(OrderImportMainActivityForAppLink.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page checks the sign-in after 400 ms
        RecyclerView accounts = page.findViewById(R.id.listView_dianshang_account);
        TestSupport.waitFor(() -> accounts.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("绑定账户：buyer_li", ((TextView) accounts.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_dianshang_type_name)).getText().toString());

        View row = accounts.getLayoutManager().findViewByPosition(0);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        accounts.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        accounts.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.waitFor(() -> !shown(page, R.id.tv_on_way).isEmpty());

        // the detail page of that account with its parcel counts by state
        assertEquals(List.of("绑定账户：buyer_li"), shown(page, R.id.tv_dianshang_type_name));
        assertEquals(List.of("运输中(1)"), shown(page, R.id.tv_on_way));
        assertEquals(List.of("已签收(1)"), shown(page, R.id.tv_signed));
    }

    @Test
    public void aShopAccountSignedInIsBoundAndListed() throws Exception {
        server.load(new ByteArrayInputStream("{\"importPlatforms\":[{\"id\":\"shop_a\",\"name\":\"Shop A\"}]}"
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        FragmentActivity page = Robolectric.buildActivity(OrderImportMainActivityForAppLink.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // the page has shown that no shop is bound yet before the user signs in to one
        TextView none = page.findViewById(R.id.tv_empty_view);
        TestSupport.waitFor(() -> none.isShown() && "还没有关联平台哦".contentEquals(none.getText()));

        PlatformLoadEvent signedIn = new PlatformLoadEvent(); // as the shop's login page hands it back
        signedIn.setPlatformId("shop_a");
        signedIn.setPlatformUserName("buyer_wu");
        signedIn.setCookie("sid=1");
        EventBus.getDefault().post(signedIn);
        TestSupport.waitFor(() -> shown(page, R.id.tv_dianshang_type_name).contains("绑定账户：buyer_wu"));
        assertEquals(List.of("绑定账户：buyer_wu"), shown(page, R.id.tv_dianshang_type_name));
        assertEquals("buyer_wu", TestSupport.post(server, "order_proxy/platform/binded", "{}", Account.getToken())
                .getJSONArray("data").getJSONObject(0).getString("platform_user_name"));
    }

    /** A shop's import script asks the app for a page through its bridge and gets the page's answer back. */
    @Test
    public void theImportScriptGetsTheAnswerOfThePageItAsksFor() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        String base = server.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsBridgeWebView bridge = new JsBridgeWebView(host); // as MainActivity runs a shop's import script
        String task = "{\"_id\":\"t1\",\"action\":\"http\",\"method\":\"get\",\"url\":\"" + base
                + "autonumber/auto\",\"params\":{\"num\":\"SE7100001\"}}";
        shadowOf(bridge).getWebViewClient().shouldOverrideUrlLoading(bridge, "xxxyyyzzz://bridge?task=" + URLEncoder.encode(task, "UTF-8"));
        TestSupport.waitFor(() -> shadowOf(bridge).getLastEvaluatedJavascript() != null);
        String js = shadowOf(bridge).getLastEvaluatedJavascript();
        JSONObject back = new JSONObject(js.substring("whentaskback(".length(), js.lastIndexOf(')')));
        assertEquals("t1", back.getString("_id"));
        assertEquals(200, back.getInt("status"));
        assertEquals("[]", back.optString("content", back.optString("errmessage")));
    }

    /** A bill as an import saves it before refreshing it. */
    private static MyExpress bill(String number) {
        MyExpress bill = new MyExpress();
        bill.setUserId(Account.getUserId());
        bill.setCompanyNumber("sample_express");
        bill.setNumber(number);
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(bill));
        return bill;
    }

    private static boolean syncBillSent() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.SYNC_BILL".equals(i.getAction())) return true;
        }
        return false;
    }

    /** After the imported bills are queried the list is told to reload, also when a bill's query fails. */
    @Test
    public void theImportedBillsRefreshEndsWithAReloadAlsoWhenAQueryFails() throws Exception {
        server.load(new ByteArrayInputStream(("{\"parcels\":[{\"com\":\"sample_express\",\"nu\":\"SE7200001\",\"state\":\"0\","
                + "\"data\":[{\"time\":\"2026-12-14 08:00:00\",\"ftime\":\"2026-12-14 08:00:00\",\"context\":\"Collected\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        List<MyExpress> bills = List.of(bill("SE7200001"), bill("SE7299999")); // the second is unknown: 404
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents(); // none left from earlier pages
        RefreshImportData.refreshImportDataList(bills);
        TestSupport.waitFor(OrderImporterFragmentTest::syncBillSent);
        assertTrue(syncBillSent());
    }
}

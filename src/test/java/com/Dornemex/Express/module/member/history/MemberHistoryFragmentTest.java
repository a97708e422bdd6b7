package com.Dornemex.Express.module.member.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The member card's purchase history lists the account's purchases, newest first; a refunded one shows as cancelled;
 * a purchase of this week can be cancelled from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberHistoryFragmentTest {

    private static final String PHONE = "13800000196";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"vipOrders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"orderPayId\": 1, \"totalprice\": \"990\", \"pay_time\": \"2026-10-01 09:00\", \"refundType\": \"REFUNDED\"},"
                + "{\"owner\": \"" + PHONE + "\", \"orderPayId\": 2, \"totalprice\": \"1990\", \"pay_time\": \"2026-12-01 09:00\", \"refundType\": \"UNREFUND\"},"
                + "{\"owner\": \"13800000999\", \"orderPayId\": 3, \"totalprice\": \"500\", \"pay_time\": \"2026-12-05 09:00\"}]}")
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

    /** The list starts its refresh on a timer of the main looper: time is let run while waiting. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static String text(RecyclerView list, int row, int id) {
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePurchasesNewestFirst() throws Exception {
        // as the member card opens its purchase history
        Intent intent = new Intent().putExtras(FragmentContainerActivity.newArguments(MemberHistoryFragment.class.getName()));
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.rv_list) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 2);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2026-12-01 09:00", text(list, 0, R.id.tv_member_history_date));
        assertEquals("19.9元", text(list, 0, R.id.tv_member_history_price));
        assertEquals("2026-10-01 09:00", text(list, 1, R.id.tv_member_history_date));
        assertEquals("已取消", text(list, 1, R.id.tv_member_history_price));
    }

    @Test
    public void cancelsAPurchaseOfThisWeek() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        server.load(new ByteArrayInputStream(("{\"vipOrders\": [{\"owner\": \"" + PHONE + "\", \"orderPayId\": 4, "
                + "\"totalprice\": \"990\", \"pay_time\": \"" + now + "\", \"refundType\": \"UNREFUND\"}]}").getBytes(StandardCharsets.UTF_8)));
        Intent intent = new Intent().putExtras(FragmentContainerActivity.newArguments(MemberHistoryFragment.class.getName()));
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.rv_list) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 3);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("9.9元", text(list, 0, R.id.tv_member_history_price));

        // its menu offers the cancel, and the hint's cancel button asks the server
        TestSupport.tapRow(list, 0, false);
        waitFor(() -> dialog(activity, "BottomTextMenuFragment") != null);
        ListView rows = dialog(activity, "BottomTextMenuFragment").getView().findViewById(R.id.lv_menu);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.menu_item).performClick();
        waitFor(() -> dialog(activity, "RefundHintDialog") != null);
        dialog(activity, "RefundHintDialog").getView().findViewById(R.id.tv_cancel_vip).performClick();
        waitFor(() -> "已取消".equals(text(list, 0, R.id.tv_member_history_price)));
        assertEquals("已取消", text(list, 0, R.id.tv_member_history_price));
    }

    private static DialogFragment dialog(FragmentContainerActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getView() == null ? null : dialog;
    }
}

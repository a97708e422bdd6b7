package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.senddelivery.special.MyCourierFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** Share a courier card (my couriers, a card's share menu): the card of that courier, a message picked from the presets, then the platforms. */
@RunWith(RobolectricTestRunner.class)
public class ShareCourierCardFragmentTest {

    private static final String PHONE = "13800000075";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void sharesTheCardOfTheCourierWithAPresetMessage() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"exclusive\": 1, \"owner\": \"" + PHONE + "\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/special/courierlist"))).setup().get();
        TestSupport.waitFor(() -> find(main, MyCourierFragment.class) != null
                && !find(main, MyCourierFragment.class).getAdapter().getData().isEmpty());
        MyCourierFragment cards = find(main, MyCourierFragment.class);
        RecyclerView list = findList(cards.getView());
        int row = cards.getAdapter().getHeaderLayoutCount();
        tap(list, list.getLayoutManager().findViewByPosition(row).findViewById(R.id.iv_collect_courier_menu));
        tap(list, list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_share_card));
        TestSupport.waitFor(() -> find(main, ShareCourierCardFragment.class) != null);

        View share = find(main, ShareCourierCardFragment.class).getView();
        assertEquals("王师傅", ((TextView) share.findViewById(R.id.tv_courier_name)).getText().toString());
        ViewGroup presets = share.findViewById(R.id.fv_recommend);
        presets.getChildAt(1).performClick();
        assertEquals(ShareCourierCardFragment.recommendTexts[1], ((EditText) share.findViewById(R.id.et_recommend)).getText().toString());
        share.findViewById(R.id.tv_common_confirm).performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, platforms.getListView().getAdapter().getCount());
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** A finger's tap on a view inside a row (the rows hand their child views' taps on by where the finger lands). */
    private static void tap(RecyclerView list, View target) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}

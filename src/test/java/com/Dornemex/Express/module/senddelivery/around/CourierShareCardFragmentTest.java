package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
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
import com.Dornemex.Express.module.main.state.MainState;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** Share a courier card from the nearby couriers (a card's menu, share; CourierShareCardFragment): that courier's card, a preset message, then the platforms. */
@RunWith(RobolectricTestRunner.class)
public class CourierShareCardFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        MainState.lastLocation = null;
    }

    @Test
    public void sharesTheCardOfTheNearCourierWithAPresetMessage() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"lat\": 22.5410, \"lon\": 113.9530}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5405,113.9532,广东省,深圳市,南山区,科苑路,科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CourierAroundMainActivityForAppLink screen = Robolectric.buildActivity(CourierAroundMainActivityForAppLink.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierAroundMainActivityForAppLink.class)).setup().get();
        TestSupport.waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.rv_list);
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        });
        RecyclerView list = screen.findViewById(R.id.rv_list);
        int row = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // a late reload of the list redraws the row and closes its menu; the user then opens it again
        for (int attempt = 0; attempt < 3 && find(screen, CourierShareCardFragment.class) == null; attempt++) {
            tap(list, row(list, row).findViewById(R.id.iv_collect_courier_menu));
            tap(list, row(list, row).findViewById(R.id.tv_share_card));
            for (int i = 0; i < 200 && find(screen, CourierShareCardFragment.class) == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
        }
        TestSupport.waitFor(() -> find(screen, CourierShareCardFragment.class) != null
                && find(screen, CourierShareCardFragment.class).getView() != null);

        View share = find(screen, CourierShareCardFragment.class).getView();
        assertEquals("王师傅", ((TextView) share.findViewById(R.id.tv_courier_name)).getText().toString());
        ((ViewGroup) share.findViewById(R.id.fv_recommend)).getChildAt(2).performClick();
        assertEquals(CourierShareCardFragment.quickComments[2], ((EditText) share.findViewById(R.id.et_recommend)).getText().toString());
        share.findViewById(R.id.tv_common_confirm).performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, platforms.getListView().getAdapter().getCount());
    }

    private static <T extends Fragment> T find(CourierAroundMainActivityForAppLink screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The row as drawn once the list has laid out its latest change (this screen gets no layout pass of its own). */
    private static View row(RecyclerView list, int row) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(row);
    }

    /**
     * A finger's tap on a view inside a row (the rows hand their child views' taps on by where the finger lands), given
     * right after row() drew it: a pass of the window's own smaller layout in between would take the row off the list.
     */
    private static void tap(RecyclerView list, View target) {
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
}

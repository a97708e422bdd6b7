package com.Dornemex.Express.module.clipboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import apiserver.ApiServer;

/** ClipBroadMonitorFragmentForAndroidQ on the send hub: a copied address, split by the server, is offered as the receiver. */
@RunWith(RobolectricTestRunner.class)
public class ClipBroadMonitorFragmentForAndroidQTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void copiedAddressBecomesTheReceiver() throws Exception {
        server.load(new ByteArrayInputStream(("{\"regions\":[{\"province\":\"广东省\",\"city\":\"深圳市\","
                + "\"district\":\"南山区\",\"code\":\"440305\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000171");
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("", "李四 13900001712 广东省深圳市南山区科技园2号"));
        // the system's answer to getRunningTasks: the app's own top screen
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), DispatchActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));

        Intent open = new Intent().putExtra("fragmentName", DispatchMainFragment.class.getName()).putExtra("TabPosition", 0);
        DispatchActivity hub = Robolectric.buildActivity(DispatchActivity.class, open).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClipBoardOperaDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("李四", ((TextView) offer.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("广东省,深圳市,南山区科技园2号", ((TextView) offer.findViewById(R.id.tv_address)).getText().toString());

        offer.findViewById(R.id.bt_confirm).performClick();
        TextView receiver = hub.findViewById(R.id.tv_receive_name);
        TestSupport.waitFor(() -> receiver.getText().toString().startsWith("李四"));
        assertEquals("李四  139****1712", receiver.getText().toString());
    }
}

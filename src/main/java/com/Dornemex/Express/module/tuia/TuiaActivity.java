/*
 * Hosts one ad slot on its own screen: callers start it through startActivity with an app key and
 * slot id, and initViews reads those extras back and, when both are non-blank, creates a
 * TuiaController, initializes it and shows it. Key presses go to the controller first, and on
 * destroy the controller is released and a TuiaActivityClosedEvent is posted so other code can
 * react to the screen closing.
 */
package com.Dornemex.Express.module.tuia;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.event.TuiaActivityClosedEvent;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.utils.ContextUtils;

import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class TuiaActivity extends TitleBaseFragmentActivity {
    private TuiaController controller;

    public static void startActivity(FragmentActivity context, String appKey, String slotId) {
        Intent intent = new Intent(context, TuiaActivity.class);
        // The extra keys must match the ones read in initViews.
        intent.putExtra("slotId", slotId);
        intent.putExtra("appKey", appKey);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // controller stays null when initViews returned early on a blank key or slot id.
        if (controller != null) {
            controller.release();
        }
        EventBus.getDefault().post(new TuiaActivityClosedEvent());
        super.onDestroy();
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The content frame is made transparent, and there is no title bar because useTitleBar
        // returns false.
        findViewById(R.id.content_frame).setBackgroundColor(ContextUtils.getColor(R.color.transparent));
        String slotId = null;
        String appKey = null;
        if (getIntent() != null) {
            slotId = getIntent().getStringExtra("slotId");
            appKey = getIntent().getStringExtra("appKey");
        }
        // If either value is missing, the screen stays empty and no controller is created.
        if (StringUtils.isBlank(appKey) || StringUtils.isBlank(slotId)) {
            return;
        }
        controller = new TuiaController();
        // The account share id and device id are passed as the user values, and the container and
        // app arguments are null.
        controller.init(appKey, slotId, Account.getAppShareId(), DeviceInfo.getDeviceId(ContextUtils.getContext()), activity, null, null);
        controller.show();
    }

    /**
     * && binds tighter than ||, so super.onKeyDown runs only when there is no controller or
     * handleKeyDown returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//       按键事件先交给推啊控制器处理
        return controller != null && controller.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}

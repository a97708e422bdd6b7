/*
 * Exposes the calls TuiaActivity makes: init with keys, ids and host activity, show, key handling
 * and release; handleKeyDown returning false leaves every key to the activity's default handling.
 */
package com.Dornemex.Express.module.tuia;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * 推啊SDK对外接口
 */
public class TuiaController {
    public void init(String appKey, String slotId, String appUserId, String appUserName, FragmentActivity activity, FrameLayout flContainer, Object tuiaApp) {
    }

    public void reset() {
    }

    public void show() {
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void release() {
    }
}

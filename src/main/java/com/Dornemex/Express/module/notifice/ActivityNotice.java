/*
 * Hosts one FragmentNotice in the content frame and closes the screen on back only when the
 * fragment back stack holds at most one entry.
 */
package com.Dornemex.Express.module.notifice;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.interfaces.NoticeListener;

import org.json.JSONObject;

public class ActivityNotice extends BaseFragmentActivity implements NoticeListener {

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentNotice fragmentNotice = new FragmentNotice();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragmentNotice, FragmentNotice.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onNotice(JSONObject jsonObject) {

    }

}

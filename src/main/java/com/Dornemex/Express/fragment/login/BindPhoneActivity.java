/*
 * Shows BindPhoneFragment inside a frame container after applying the base activity's status bar
 * setup.
 */
package com.Dornemex.Express.fragment.login;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;

public class BindPhoneActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);
        initStatusBar();
        // Skipping the transaction on recreation keeps the restored fragment and avoids stacking a
        // duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, new BindPhoneFragment())
                    .commitAllowingStateLoss();
        }
    }
}

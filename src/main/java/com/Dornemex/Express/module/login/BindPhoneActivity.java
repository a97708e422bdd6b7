/*
 * Hosts the phone-binding screen: it shows a single content frame under a translucent status bar
 * and places BindNewPhoneWithoutVerifyOldPhoneFragment in that frame.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;

public class BindPhoneActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);
        setTranslucentStatusBar();
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new BindNewPhoneWithoutVerifyOldPhoneFragment()).commitAllowingStateLoss();
        }
    }
}

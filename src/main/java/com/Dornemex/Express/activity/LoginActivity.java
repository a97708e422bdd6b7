/*
 * Hosts LoginFragment in one content frame, passing it a user type from the launching intent's
 * user_type extra, or a fixed default when the extra is absent or empty. The fragment is added
 * only on first creation, because after recreation the fragment manager restores the existing one.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.fragment.login.LoginFragment;
import com.eltara.text.StringUtils;

public class LoginActivity extends BaseActivity {

	String userType = "kuaidi100";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framelayout_content);
		setupStatusBar();
		Intent intent = getIntent();
		if (intent != null) {
			userType = intent.getStringExtra("user_type");
			if(StringUtils.isEmpty(userType)){
				userType = "kuaidi100";
			}
		}
		if (savedInstanceState == null) {
			LoginFragment fragment = LoginFragment.newInstance(userType);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, fragment, LoginFragment.class.getSimpleName()).commitAllowingStateLoss();
		}
	}
}

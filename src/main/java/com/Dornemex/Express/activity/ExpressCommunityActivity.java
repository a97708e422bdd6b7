/*
 * Hosts CommunityFragment in a swipe-back screen and passes it the back key and activity results.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseSwipeBackFragmentActivity;
import com.Dornemex.Express.fragment.CommunityFragment;
import com.maomao.buluosdk.BuLuo;

public class ExpressCommunityActivity extends BaseSwipeBackFragmentActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.framelayout_content;
	}

	@Override
	protected void initContent() {
		// The fragment is tagged with its simple class name, so onBackPressed can find it by the
		// same tag.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new CommunityFragment(), CommunityFragment.class.getSimpleName()).commit();
	}

	@Override
	public void onBackPressed() {
		CommunityFragment fragment = (CommunityFragment) getFragmentByTag(CommunityFragment.class.getSimpleName());
		if (fragment != null) {
			fragment.handleBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each activity result is passed on to BuLuo.uploadImage after the default handling.
		BuLuo.uploadImage(requestCode,resultCode,data);
	}
}

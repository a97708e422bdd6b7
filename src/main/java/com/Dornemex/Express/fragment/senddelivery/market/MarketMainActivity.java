/*
 * Hosts MarketFragment in a frame layout. On a fresh start it creates the fragment; after
 * recreation it reuses the one found by its class-name tag. It passes any intent extras to the
 * fragment as arguments, then replaces the frame's content with it on every creation.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;

public class MarketMainActivity extends BaseFragmentActivity {

	private MarketFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.framelayout_content);
		Bundle bun = getIntent().getExtras();
		if (savedInstanceState == null) {
			fragment=new MarketFragment();
		}else {
			fragment = (MarketFragment) getSupportFragmentManager().findFragmentByTag(MarketFragment.class.getSimpleName());
		}
		if (bun!=null) {
			fragment.setArguments(bun);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, MarketFragment.class.getSimpleName())
		.commitAllowingStateLoss();
	}
	
}

/*
 * Hosts the dispatch order screen without a title bar. start passes the order id and dispatch id
 * as extras, and initViews hands both ids to DispatchOrderFragment, which is placed in
 * content_frame.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.jalravex.httplib.utils.RxHttpManager;

public class DispatchOrderMainActivity extends TitleBaseFragmentActivity {

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    public static void start(Activity activity,long expID,long dispatchID) {
        Intent intent = new Intent(activity, DispatchOrderMainActivity.class);
        intent.putExtra("data", expID);
        intent.putExtra("data1", dispatchID);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels all requests tracked by RxHttpManager before the activity is torn down.
        RxHttpManager.getInstance().cancelAll();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        long expID = 0;
        long dispatchID = 0;
        if (getIntent() != null) {
            // Missing extras fall back to 0 for both ids.
            expID = getIntent().getLongExtra("data", 0);
            dispatchID = getIntent().getLongExtra("data1", 0);
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = DispatchOrderFragment.newInstance(expID,dispatchID);

            FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame, fragment, false);
        }
    }


}

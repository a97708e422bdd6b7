/*
 * Host activity for the cash-out flow: start() launches it with an expense id, and on first
 * creation it places CashOutArgsFragment into the content frame, passing along all of the launch
 * extras. The activity shows no title bar of its own.
 */
package com.Dornemex.Express.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.wallet.result.CashOutArgsFragment;

public class CashOutMainActivity extends TitleBaseFragmentActivity {

    /**
     * expId travels as a long extra, and initViews passes it on in the fragment's arguments.
     */
    public static void start( Context context,long expId ){
        Intent intent = new Intent(context, CashOutMainActivity.class) ;
        intent.putExtra("expId",expId);
        context.startActivity( intent );
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame, CashOutArgsFragment.newInstance(getIntent().getExtras()), false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected boolean useTitleBar() {
        // No title bar is used, so the empty title text is never shown.
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}

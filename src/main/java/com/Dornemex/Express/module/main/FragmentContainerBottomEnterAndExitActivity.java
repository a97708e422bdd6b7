/*
 * Hosts a fragment chosen by class name, like the plain container, but this activity enters with
 * the bottom slide animations. Its initViews creates the fragment from the launch extras only on a
 * fresh start. Its refresh override steps back one fragment at a time and finishes the activity
 * once the back stack is empty.
 */
package com.Dornemex.Express.module.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.channel.FragmentNavigator;

public class FragmentContainerBottomEnterAndExitActivity extends BaseContainerActivity {

    public static Bundle newArguments(String fragmentName) {
        Bundle args = new Bundle();
        args.putString("fragmentName", fragmentName);
        return args;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * 根据参数中的 fragmentName 反射创建 Fragment，并把参数传给它。
     */
    @Override
    public Fragment createContentFragment(Bundle intent) {
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(intent.getString("fragmentName")).newInstance();
            fragment.setArguments(intent);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Applies the bottom slide animation resources to this activity's entry transition.
        overridePendingTransition(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);

        // After recreation the fragment manager restores the fragment that is already there, so
        // adding another one here would duplicate it.
        if (savedInstanceState == null) {
            // A missing intent passes null extras, and createContentFragment then returns null, so
            // nothing is added.
            Fragment fragment = createContentFragment(getIntent() != null ? getIntent().getExtras() : null);
            if (fragment != null) {
                FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame, fragment, false);
            }
        }
    }

    @Override
    public void refresh() {
        // With an empty back stack the activity finishes and plays the bottom slide animations.
        // Otherwise only the top fragment is popped, synchronously, and the activity stays open.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            this.finish();
            overridePendingTransition(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

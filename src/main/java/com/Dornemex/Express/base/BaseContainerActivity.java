/*
 * Hosts a single fragment in a frame layout. On first creation, initViews asks the subclass for
 * its fragment, passing the launching intent's extras, and adds it to content_frame.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;

/**
 * 容器基类，用来装在一个Fragment
 */
public abstract class BaseContainerActivity extends TitleBaseFragmentActivity {
    protected Fragment contentFragment;

    public abstract Fragment createContentFragment(Bundle arguments);

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected boolean hasStoragePermissions() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, no new one is
        // built, and contentFragment stays null.
        if (savedInstanceState == null) {
            Bundle args = getIntent() != null ? getIntent().getExtras() : null;
            contentFragment = createContentFragment(args);
            if (contentFragment != null) {
                FragmentNavigator.addFragment(getSupportFragmentManager(), R.id.content_frame, contentFragment, false);
            }
        }
    }
}

/*
 * Shows one guide image per page: newInstance puts a drawable resource id into the fragment's
 * arguments under "drawableId", and setupViews reads it back into the image view, with no title
 * bar and a transparent background.
 */
package com.Dornemex.Express.module.splash.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;

/**
 * describe : 引导页子Fragment
 */
public class GuideChildFragment extends TitleBaseFragment {

	public static GuideChildFragment newInstance(@DrawableRes int iconId){
        GuideChildFragment childFragment = new GuideChildFragment();
        Bundle args = new Bundle();
        // The key must match the one read in setupViews, or that lookup falls back to 0.
        args.putInt("drawableId", iconId);
        childFragment.setArguments(args);
        return childFragment;
	}


	@Override
	public int getLayoutId(){
		return R.layout.fragment_child_guide;
	}

	@Override
	public boolean hasTitleBar(){
		return false;
	}

	@NonNull
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }

    @Override
	protected void setupViews(View rootView){
		// Stays 0 when the fragment was created without arguments, for example without going
		// through newInstance.
		int iconId = 0;
		if (getArguments() != null) {
            iconId = getArguments().getInt("drawableId");
        }
		((ImageView) rootView.findViewById(R.id.iv_guid_icon)).setImageResource(iconId);
	}
}

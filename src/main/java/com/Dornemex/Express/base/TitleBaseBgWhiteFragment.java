/*
 * Makes TitleBaseFragment pages use the white color resource as their root background.
 */
package com.Dornemex.Express.base;

import com.Dornemex.Express.R;

/**
 * 页面背景为白色的baseFragment
 */
public abstract class TitleBaseBgWhiteFragment extends TitleBaseFragment {


	/**
	 * 页面背景为白色的baseFragment
	 */
	@Override
	protected int getBackgroundColorRes() {
		return R.color.white;
	}
}

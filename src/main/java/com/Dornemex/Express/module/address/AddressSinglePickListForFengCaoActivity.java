/*
 * Builds launch arguments for an address-picking screen, starts it for a result, and fills its
 * content frame with a fragment. A caller gets a Bundle from a createArgs overload and passes it
 * to a launchForResult overload, which copies it into the Intent extras. The fragment is built
 * from fields of the parent class.
 */
package com.Dornemex.Express.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.Dornemex.Express.R;

/**
 * 地址选择-单选【从我的地址列表中挑选地址】
 *  特殊版，增加一个限制选择地址行政区的关键字
 */
public class AddressSinglePickListForFengCaoActivity extends MyAddressList {

	/**
	 * Shortest form: needCheckOnMap is always stored as false, and no region name, locate address
	 * or filter keyword is set.
	 */
	public static Bundle createArgs(boolean isPick, String addressType) {
		Bundle args = new Bundle();
		args.putString("addressType", addressType);
		args.putBoolean("pick", isPick);
		args.putBoolean("needCheckOnMap",false);
		return args;
	}

	public static Bundle createArgs(boolean isPick, String addressType,boolean needCheckOnMap) {
		Bundle args = new Bundle();
		args.putString("addressType", addressType);
		args.putBoolean("pick", isPick);
		args.putBoolean("needCheckOnMap",needCheckOnMap);
		return args;
	}

	/**
	 * Adds the region name and locate address under "xzq_name" and "locate_address", but leaves
	 * the filter keyword unset.
	 */
	public static Bundle createArgs(boolean isPick, String addressType,String xzqName,String locateAddress,boolean needCheckOnMap) {
		Bundle args = new Bundle();
		args.putString("addressType", addressType);
		args.putBoolean("pick", isPick);
		args.putBoolean("needCheckOnMap",needCheckOnMap);
		args.putString("xzq_name",xzqName);
		args.putString("locate_address",locateAddress);
		return args;
	}

	/**
	 * Stores everything the other overloads do, plus the region filter keyword under
	 * "xzq_filter_keyword".
	 */
	public static Bundle createArgs(boolean isPick, String addressType,
									String xzqName, String locateAddress,
									boolean needCheckOnMap,String xzqFilterKeyword) {
		Bundle args = new Bundle();
		args.putString("addressType", addressType);
		args.putBoolean("pick", isPick);
		args.putBoolean("needCheckOnMap",needCheckOnMap);
		args.putString("xzq_name",xzqName);
		args.putString("locate_address",locateAddress);
		args.putString("xzq_filter_keyword",xzqFilterKeyword);
		return args;
	}

	public static void launchForResult(Activity activity, Bundle args, int requestCode) {
		Intent intent = new Intent(activity, AddressSinglePickListForFengCaoActivity.class);
		intent.putExtras(args);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Started through the fragment, so the result reaches that fragment's onActivityResult.
	 */
	public static void launchForResult(Fragment fragment, Bundle args, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), AddressSinglePickListForFengCaoActivity.class);
		intent.putExtras(args);
		fragment.startActivityForResult(intent, requestCode);
	}


	@Override
	protected void initContentFragment() {
		// Passes six inherited values, including the filter keyword, to
		// AddressArgsBuilder.newInstance and shows the resulting fragment in content_frame.
		replaceFragment(R.id.content_frame, AddressArgsBuilder.newInstance(pick,addressType,xzqName,locateAddress,needCheckOnMap,xzqFilterKeyword), false);
	}
}

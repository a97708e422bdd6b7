/*
 * Single-choice address-book screen with the same builders and keys as
 * AddressSinglePickListActivity. It hosts FengCaoAddressPickFragment instead, so the stricter pick
 * checks of that fragment apply. start() launches it for a result, and createContentLayout builds
 * the fragment from the inherited fields.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.base.MyAddressList;

/**
 * 地址簿选择-单选
 */
public class AddressSinglePickListForFengCaoActivity extends MyAddressList {

    /**
     * needCheckOnMap is always false here.
     */
    public static Bundle buildArgs(boolean selectAddress, String addressType) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick", selectAddress);
        args.putBoolean("needCheckOnMap", false);
        return args;
    }

    public static Bundle buildArgsWithMap(boolean selectAddress, String addressType, boolean needCheckOnMap) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick", selectAddress);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        return args;
    }

    /**
     * Adds region name and locate text to the type, pick and map keys.
     */
    public static Bundle buildArgsWithLocation(boolean selectAddress, String addressType, String xzqName, String locateAddress, boolean needCheckOnMap) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick", selectAddress);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putString("xzq_name", xzqName);
        args.putString("locate_address", locateAddress);
        return args;
    }

    /**
     * The only builder here that sets xzq_filter_keyword.
     */
    public static Bundle buildArgsWithFilter(boolean selectAddress, String addressType, String xzqName, String locateAddress, boolean needCheckOnMap, String xzqFilterKeyword) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick", selectAddress);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putString("xzq_name", xzqName);
        args.putString("locate_address", locateAddress);
        args.putString("xzq_filter_keyword", xzqFilterKeyword);
        return args;
    }

    /**
     * The result comes back to this activity under requestCode.
     */
    public static void start(Activity activity, Bundle arguments, int requestCode) {
        Intent intent = new Intent(activity, AddressSinglePickListForFengCaoActivity.class);
        intent.putExtras(arguments);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Result goes to the fragment, which must be attached for getActivity() to be non-null.
     */
    public static void start(Fragment fragment, Bundle arguments, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AddressSinglePickListForFengCaoActivity.class);
        intent.putExtras(arguments);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void createContentLayout() {
        // Uses newInstance3, which writes the same keys as AddressPickFragment.newInstance.
        FengCaoAddressPickFragment localAddressFragment = FengCaoAddressPickFragment.newInstance3(tag, addressType, xzqName, locateAddress, needCheckOnMap, xzqFilterKeyword);
        replaceFragment(R.id.content_frame, localAddressFragment, false);
    }

}

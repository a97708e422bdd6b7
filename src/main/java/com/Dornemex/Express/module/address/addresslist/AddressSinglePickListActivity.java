/*
 * Single-choice address-book screen. The static builders make argument bundles, start() launches
 * this activity for a result with one of them, and createContentLayout hosts an
 * AddressPickFragment built from the inherited fields. The builders differ only in how many keys
 * they set; any key a builder skips is simply absent from the bundle.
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
public class AddressSinglePickListActivity extends MyAddressList {

    /**
     * needCheckOnMap is always false here; use buildArgsWithMap to choose it.
     */
    public static Bundle buildArgs(boolean selectAddress, String addressType) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick",selectAddress);
        args.putBoolean("needCheckOnMap",false);
        return args;
    }

    public static Bundle buildArgsWithMap(boolean selectAddress, String addressType,boolean needCheckOnMap) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick",selectAddress);
        args.putBoolean("needCheckOnMap",needCheckOnMap);
        return args;
    }

    /**
     * Adds the region name and locate text that AddressPickFragment forwards to the add screen.
     */
    public static Bundle buildArgsWithLocation(boolean selectAddress, String addressType,String xzqName,String locateAddress, boolean needCheckOnMap) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick",selectAddress);
        args.putBoolean("needCheckOnMap",needCheckOnMap);
        args.putString("xzq_name",xzqName);
        args.putString("locate_address",locateAddress);
        return args;
    }

    /**
     * Also sets xzq_filter_keyword, the only builder that does.
     */
    public static Bundle buildArgsWithFilter(boolean selectAddress, String addressType, String xzqName, String locateAddress, boolean needCheckOnMap, String xzqFilterKeyword) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick",selectAddress);
        args.putBoolean("needCheckOnMap",needCheckOnMap);
        args.putString("xzq_name",xzqName);
        args.putString("locate_address",locateAddress);
        args.putString("xzq_filter_keyword",xzqFilterKeyword);
        return args;
    }

    /**
     * Like buildArgsWithLocation, and also sets need_jump_address_associate (the associate-address
     * flows pass true for the sender side).
     */
    public static Bundle buildArgsWithAssociate(boolean selectAddress, String addressType, String xzqName, String locateAddress, boolean needCheckOnMap, boolean needJumpAddressAssociate) {
        // Reuses buildArgsWithLocation so the shared keys stay identical between the two builders.
        Bundle args = buildArgsWithLocation(selectAddress, addressType, xzqName, locateAddress, needCheckOnMap);
        args.putBoolean("need_jump_address_associate", needJumpAddressAssociate);
        return args;
    }

    /**
     * The chosen record comes back to the activity's onActivityResult under requestCode, in the
     * "address_book" and "guid" extras set by AddressPickFragment.
     */
    public static void start(Activity activity, Bundle arguments, int requestCode) {
        Intent intent = new Intent(activity, AddressSinglePickListActivity.class);
        intent.putExtras(arguments);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result is delivered to the fragment. fragment.getActivity() must be non-null, so the
     * fragment has to be attached.
     */
    public static void start(Fragment fragment, Bundle arguments, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AddressSinglePickListActivity.class);
        intent.putExtras(arguments);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void createContentLayout() {
        // Passes the inherited tag, type, region, locate, map-flag and filter fields into the
        // fragment's arguments.
        AddressPickFragment localAddressFragment = AddressPickFragment.newInstance(tag, addressType,xzqName,locateAddress,needCheckOnMap, xzqFilterKeyword);
        replaceFragment(R.id.content_frame,localAddressFragment , false);
    }

}

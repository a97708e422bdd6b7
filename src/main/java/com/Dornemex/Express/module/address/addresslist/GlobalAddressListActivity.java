/*
 * Address-list screen that hosts GlobalAddressSelectFragment. buildArgs fills the type and pick
 * keys and sets needCheckOnMap to false.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.base.MyAddressList;

public class GlobalAddressListActivity extends MyAddressList {

    public static Bundle buildArgs(boolean selectAddress, String addressType) {
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        args.putBoolean("pick",selectAddress);
        args.putBoolean("needCheckOnMap",false);
        return args;
    }

    @Override
    protected void createContentLayout() {
        // The fragment is created without arguments, so nothing from the intent is forwarded to it
        // here.
        GlobalAddressSelectFragment localAddressFragment = new GlobalAddressSelectFragment();
        replaceFragment(R.id.content_frame,localAddressFragment , false);
    }

}

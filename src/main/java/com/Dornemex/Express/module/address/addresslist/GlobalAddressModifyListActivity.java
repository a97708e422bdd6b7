/*
 * Address-list screen that hosts a GlobalAddressManageFragment created without arguments.
 */
package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.base.MyAddressList;

public class GlobalAddressModifyListActivity extends MyAddressList {

    @Override
    protected void createContentLayout() {
        GlobalAddressManageFragment localAddressFragment = new GlobalAddressManageFragment();
        replaceFragment(R.id.content_frame,localAddressFragment , false);
    }
}

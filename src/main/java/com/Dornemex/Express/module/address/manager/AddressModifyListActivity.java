/*
 * Shows MyAddressTabFragment, created with its "all" tag, in the content_frame container of the
 * MyAddressList screen.
 */
package com.Dornemex.Express.module.address.manager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.base.MyAddressList;

public class AddressModifyListActivity extends MyAddressList {
    @Override
    protected void createContentLayout() {
        replaceFragment(R.id.content_frame, MyAddressTabFragment.newInstance(), false);
    }
}

/*
 * Single-pick address list showing AddressListFragment, filtered by the tag that MyAddressList
 * reads from the intent.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.R;

/**
 * 单选On的地址列表
 */
public class AddressSinglePickListActivity extends MyAddressList {

    @Override
    protected void loadContentFragment() {
        loadFragment(R.id.content_frame, AddressListFragment.newInstance(filterTag), false);
    }
}

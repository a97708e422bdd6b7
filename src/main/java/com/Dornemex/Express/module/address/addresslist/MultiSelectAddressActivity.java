/*
 * Multi-select address-book screen that hosts a MultiSelectAddressFragment built from the
 * inherited tag and addressType.
 */
package com.Dornemex.Express.module.address.addresslist;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.base.MyAddressList;

/**
 * 地址簿选择-多选
 */
public class MultiSelectAddressActivity extends MyAddressList {

    @Override
    protected void createContentLayout() {
        replaceFragment(R.id.content_frame, MultiSelectAddressFragment.newInstance(tag, addressType), false);
    }

}

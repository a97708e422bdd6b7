/*
 * Multi-select address screen that fills content_frame with a MultiSelectAddressFragment built
 * from the filter tag and address type set in MyAddressList.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.addresslist.MultiSelectAddressFragment;

/**
 * 描述：多选地址界面
 */
public class MultiSelectAddressActivity extends MyAddressList {


    @Override
    protected void loadContentFragment() {
        replaceFragment(R.id.content_frame, MultiSelectAddressFragment.newInstance(filterTag,addressType), false);
    }
}

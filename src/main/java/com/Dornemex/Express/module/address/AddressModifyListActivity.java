/*
 * Address-management screen whose content is the modify-list fragment, loaded into content_frame.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.R;

/**
 * 修改我的地址界面
 */
public class AddressModifyListActivity extends MyAddressList {

    @Override
    protected void loadContentFragment() {
        loadFragment(R.id.content_frame, AddressModifyListFragment.newInstance(), false);
    }
}

/*
 * Container activity for the international address form. createArguments builds the bundle, and
 * createContentFragment turns it into a GlobalAddressFragment using the same keys. A null address
 * in the bundle leads to the "new" form.
 */
package com.Dornemex.Express.module.address.globaladdress;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;

/**
 * 添加/编辑国际地址主页面
 *
 */
public class GlobalAddressMainActivity extends BaseContainerActivity {

    /**
     * The keys must match those read in createContentFragment and GlobalAddressFragment.initViews.
     */
    public static Bundle createArguments(GlobalAddressBook address, String destination) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("address_book", address);
        bundle.putString("addressType", destination);
        return bundle;
    }

    @Override
    public Fragment createContentFragment(Bundle bundle) {
        return GlobalAddressFragment.newInstance(bundle.getParcelable("address_book"), bundle.getString("addressType"));
    }

    @Override
    public String getTitleText() {
        return null;
    }

}

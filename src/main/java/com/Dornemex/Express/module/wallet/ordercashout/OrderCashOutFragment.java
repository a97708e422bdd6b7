/*
 * Order cash-out screen that adds only a factory on top of the shared cash-out fragment.
 */
package com.Dornemex.Express.module.wallet.ordercashout;

import android.os.Bundle;

import com.Dornemex.Express.module.wallet.base.BaseCashOutFragment;

public class OrderCashOutFragment extends BaseCashOutFragment {

    /**
     * A null bundle leaves the arguments unset, so the fragment reads expId as 0.
     */
    public static OrderCashOutFragment newInstance(Bundle bundle) {
        OrderCashOutFragment fragment = new OrderCashOutFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}

/*
 * Declares the view and presenter types for the outer-address form. Neither adds members beyond
 * the interfaces it extends.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;

public interface AddressOuterContract {
    /**
     * The view receives its presenter through setPresenter.
     */
    interface View2 extends ResultCallback<Presenter> {
    }

    interface Presenter extends DialogActions {
    }
}

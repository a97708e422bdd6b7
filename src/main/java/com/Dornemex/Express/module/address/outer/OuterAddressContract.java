/*
 * Pairs a view type built on BasePresenter with a presenter type declared as ValueCallback2 over
 * that view.
 */
package com.Dornemex.Express.module.address.outer;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

public interface OuterAddressContract {
    interface OuterAddressView extends BasePresenter {

    }
    interface OuterAddressPresenter extends ValueCallback2<OuterAddressView> {

    }
}

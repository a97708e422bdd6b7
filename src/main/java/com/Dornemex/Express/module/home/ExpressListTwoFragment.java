/*
 * A BillListFragment whose only customization is reporting list type 2.
 */
package com.Dornemex.Express.module.home;

public class ExpressListTwoFragment extends BillListFragment {

    @Override
    protected int getListType() {
        return 2;
    }
}

/*
 * A BillListFragment whose only customization is reporting list type 1.
 */
package com.Dornemex.Express.module.home;

public class ExpressListOneFragment extends BillListFragment {
    @Override
    protected int getListType() {
        return 1;
    }
}

/*
 * Child bill list fragment whose getType gives TYPE_SIGNED (2) to its base class.
 */
package com.Dornemex.Express.module.home;

public class SignedBillListFragment extends BaseChildBillListFragment {

    @Override
    protected int getType() {
        return BillConstants.TYPE_SIGNED;
    }


}

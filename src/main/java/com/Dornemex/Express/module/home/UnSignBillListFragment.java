/*
 * Child bill list fragment whose getType gives type code 1 to its base class.
 */
package com.Dornemex.Express.module.home;

public class UnSignBillListFragment extends BaseChildBillListFragment {
    @Override
    protected int getType() {
        return 1;
    }
}

/*
 * Bill list variant that reports list type 3 to BillListFragment.
 */
package com.Dornemex.Express.module.home;

/**
 *  其它快递
 **/
public class OtherBillFragment extends BillListFragment {

    @Override
    protected int getListType() {
        return 3;
    }

}

/*
 * Bill-list fragment that reports list type 0 to its shared base fragment.
 */
package com.Dornemex.Express.module.home;

/**
 * 全部账单
 *
 */

public class AllBillListFragment extends BaseChildBillListFragment {
    @Override
    protected int getType() {
        return 0;
    }
}

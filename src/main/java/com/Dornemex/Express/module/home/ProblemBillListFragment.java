/*
 * Specializes the shared child bill list by overriding only its type code.
 */
package com.Dornemex.Express.module.home;

/**
 * 异常单号列表
 */
public class ProblemBillListFragment extends BaseChildBillListFragment {

    @Override
    protected int getType() {
        return 3;
    }
}

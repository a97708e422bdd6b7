/*
 * Opens the tracking-result screen for a bound order. It builds a MyExpress from the order number,
 * company code and validation code, stamps it with the current user id and time, and pushes a
 * QueryResultParentFragment into the activity's content frame.
 */
package com.Dornemex.Express.module.query.result;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.string.StringUtils;

public class QueryResultStartManager {

    /**
     * 启动物流查询列表
     */
    public static void queryExpressFromOrder(FragmentActivity activity, String BdOrdNo, String comCode, String validCode) {
        // Both the order number and the company code are required; if either is empty, the call
        // returns silently and leaves the fragment stack unchanged.
        if (StringUtils.isNotEmpty(BdOrdNo) && StringUtils.isNotEmpty(comCode)) {

            MyExpress express = new MyExpress();
            express.setCompanyNumber(comCode);
            express.setNumber(BdOrdNo);
            express.setUserId(Account.getUserId());
            express.setAddTime(System.currentTimeMillis());
            express.setValidCode(validCode);

            FragmentUtils.addFragmentRightInAndRighOut(activity.getSupportFragmentManager(),
                    R.id.content_frame, QueryResultParentFragment.newInstanceBindOrder(express, false), true);
        }
    }


}

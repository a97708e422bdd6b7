/*
 * Opens the query-result screen for a waybill number and carrier id. It builds a new MyExpress
 * record stamped with the current user and the current time in milliseconds, creates a result
 * fragment in bind-order mode, and adds it into the activity's content frame. If either the number
 * or the company id is blank, nothing happens.
 */
package com.Dornemex.Express.module.query.result;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.common.database.table.MyExpress;

import app.util.StringUtils;

public class QueryResultLauncher {

    public static void launch(FragmentActivity activity, String number, String companyId, String orderNo) {
        if (StringUtils.notBlank(number) && StringUtils.notBlank(companyId)) {
            final MyExpress express = new MyExpress();
            express.setCompanyNumber(companyId);
            express.setNumber(number);
            express.setUserId(Account.getUserId());
            express.setAddTime(System.currentTimeMillis());
            // The order number is carried in the record's valid-code field.
            express.setValidCode(orderNo);

            final QueryResultParentFragment fragment = QueryResultParentFragment.newInstanceBindOrder(express, false);
            FragmentUtils.addFragmentRightInAndRighOut(activity.getSupportFragmentManager(), R.id.content_frame, fragment, true);
        }
    }

}

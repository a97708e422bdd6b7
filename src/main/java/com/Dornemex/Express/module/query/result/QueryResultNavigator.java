/*
 * Opens the shipment detail screen for one number and company code. It returns without doing
 * anything when either value is empty. Otherwise it builds a MyExpress stamped with the current
 * user and time, and adds a QueryResultFragment2 with queryExpressBindOrder false to the content
 * frame with animation.
 */
package com.Dornemex.Express.module.query.result;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;

public class QueryResultNavigator {
    public static void showQueryResult(FragmentActivity activity, String number, String companyNumber, String validCode) {
        if (!StringUtils.isNotEmpty(number) || !StringUtils.isNotEmpty(companyNumber)) {
            return;
        }
        MyExpress myExpress = new MyExpress();
        myExpress.setCompanyNumber(companyNumber);
        myExpress.setNumber(number);
        myExpress.setUserId(Account.getUserId());
        myExpress.setAddTime(System.currentTimeMillis());
        // validCode is not checked, so a null or empty code is passed on as it is.
        myExpress.setValidCode(validCode);
        QueryResultFragment2 resultFragment = QueryResultFragment2.newInstanceBindOrder(myExpress, false);
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, resultFragment, true);
    }

}

/*
 * Result screen for a tracking number: reads number, companyNumber and remark from the Intent,
 * wraps them in a new MyExpress for the current user and shows it in QueryResultFragment2.
 * onNewIntent runs the same path, so a second launch with another number replaces the fragment in
 * place. Leaving the screen with back sends a SYNC_BILL broadcast.
 */
package com.Dornemex.Express.module.query;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;

/**
 * @description:单号查询结果页面
 */
public class QueryResult2 extends TitleBaseFragmentActivity {

    private String number;
    private String companyNumber;
    private String remark;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        handleIntent(getIntent());
    }



    private void handleIntent(Intent intent) {

        if (intent!=null) {
            number = intent.getStringExtra("number");
            companyNumber = intent.getStringExtra("companyNumber");
            remark = intent.getStringExtra("remark");
        }

        // With a missing or empty number no fragment is added and the container stays empty.
        if(StringUtils.isNotEmpty(number)) {
            final MyExpress order = new MyExpress();
            order.setCompanyNumber(companyNumber);
            order.setNumber(number);
            order.setRemark(remark);
            order.setUserId(Account.getUserId());
            // The record is stamped as added and modified now, not deleted, and flagged as
            // modified.
            order.setAddTime(System.currentTimeMillis());

            order.setIsDel(0);
            order.setIsModified(true);
            order.setModifiedTime(System.currentTimeMillis());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            QueryResultFragment2 resultFragment = QueryResultFragment2.newInstance(order);
            transaction.replace(R.id.content_frame, resultFragment);
            // commitAllowingStateLoss lets the replace go through when onNewIntent arrives after
            // the activity's state was saved, where commit() would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The broadcast is sent after the default back handling, each time back is pressed on this
        // screen.
        sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout_container;
    }

    @Override
    protected boolean useTitleBar() {
        // This screen draws no title bar, so the null title text is never shown.
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}

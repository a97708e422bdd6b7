/*
 * Hosts SelectCompanyFragment with the launching intent's extras. createArguments builds the
 * bundle the fragment expects, using fixed positional keys.
 */
package com.Dornemex.Express.module.dispatch;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderForm.GpsPoint;
import com.eltara.common.database.table.AddressBook;

/**
 * 选择包裹情况和快递推荐
 * 
 */
public class SelectCompanyActivity extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Passes the intent's extras through unchanged as the fragment's arguments.
        replaceFragment(R.id.content_frame, SelectCompanyFragment.newInstance(getIntent().getExtras()),false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Keys map as follows: data=company filter, data1=send GPS, data2=send address, data3=receive
     * address, data4=goods, data5=timestamp, data7=exprTime, data8=outside-query flag,
     * data9=package type. The reader must use these same keys; data6 is not set here.
     */
    public static Bundle createArguments(String companyFilter, GpsPoint sendGps, AddressBook sendAddress, AddressBook recAddress,
                                         DispatchGoodBean goodBean, long timestamp,
                                         long exprTime,boolean isQueryByOutside,String packageType) {
        Bundle argument = new Bundle();
        argument.putString("data",companyFilter);
        argument.putSerializable("data1", sendGps);
        argument.putSerializable("data2", sendAddress);
        argument.putSerializable("data3", recAddress);
        argument.putParcelable("data4", goodBean);
        argument.putLong("data5",timestamp);
        argument.putLong("data7",exprTime);
        argument.putBoolean("data8",isQueryByOutside);
        argument.putString("data9",packageType);
        return argument;
    }
}

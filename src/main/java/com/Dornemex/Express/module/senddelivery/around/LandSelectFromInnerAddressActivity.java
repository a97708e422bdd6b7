/*
 * Adapts LandSelectActivity through its override hooks. handleViewIntent keeps the LandMark passed
 * as "shuweilandmark", and processAddress returns that landmark's name in place of the given
 * address whenever one was passed. openSearch starts SearchWholeActivity for a result under
 * REQUEST_SEARCH, and the title is fixed to "选择地址".
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;

import com.Dornemex.Express.pojo.LandMark;
import com.eltara.util.log.LogHelper;

/**
 * 地标选择界面，若 Intent 传入了地标则以其名称作为地址
 */
public class LandSelectFromInnerAddressActivity extends LandSelectActivity {

    private LandMark innerLandMark;

    @Override
    protected void handleViewIntent(Intent intent) {
        innerLandMark = (LandMark) intent.getSerializableExtra("shuweilandmark");
    }

    @Override
    protected void openSearch() {
        Intent search = new Intent(this, SearchWholeActivity.class);
        // REQUEST_SEARCH is the request code the search result comes back with.
        startActivityForResult(search, REQUEST_SEARCH);
    }

    @Override
    protected String processAddress(String address) {
        // With no landmark in the Intent, the address passes through unchanged.
        if (innerLandMark != null) {
            LogHelper.logError("SWLocationClient", "locate :" + innerLandMark.getName());
            address = innerLandMark.getName();
        }
        return address;
    }

    @Override
    protected String getActivityTitle() {
        return "选择地址";
    }
}

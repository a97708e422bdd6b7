/*
 * Container for an external entry that shows the order importer full-screen, with the base title
 * bar turned off and no title supplied.
 */
package com.Dornemex.Express.module.applink.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.orderimport.OrderImporterFragment;

/**
 * 描述：专用于外部功能入口调用的订单导入页面。
 */
public class OrderImportMainActivityForAppLink extends BaseContainerActivity {

    @Override
    public Fragment createContentFragment(Bundle arguments) {
        // A fresh fragment is built each time, and the arguments bundle is not handed to it.
        return new OrderImporterFragment();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}

/*
 * Shows the permission-request explanation and privacy terms page by handing the title base
 * activity a fixed content layout, with no view setup of its own.
 */
package com.Dornemex.Express.module.splash;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;

/**
 * 查看权限申请说明与隐私条款
 */
public class PermissionRequestAndPrivacyActivity extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        // Everything on the page comes from this layout resource, since initViews binds no views.
        return R.layout.activity_permission_request;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}

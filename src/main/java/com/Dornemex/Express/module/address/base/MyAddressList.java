/*
 * Abstract activity for address list screens: it copies its launch extras into fields, then lets
 * the subclass build its content through createContentLayout. The extras use the same key strings
 * as the fragment arguments.
 */
package com.Dornemex.Express.module.address.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;

public abstract class MyAddressList extends TitleBaseFragmentActivity {

    private boolean pick = false; // 标示是地址选择，还是地址管理
    protected String tag;
    protected String addressType;
    protected String xzqName;
    protected String locateAddress;
    protected boolean needCheckOnMap;
    /**
     * 过滤的地址关键字
     */
    protected String xzqFilterKeyword;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // pick stays false when the extra is absent.
            pick = intent.getBooleanExtra("pick", pick);
            tag = intent.getStringExtra("tag");
            addressType = intent.getStringExtra("addressType");
            locateAddress = intent.getStringExtra("locate_address");
            xzqName = intent.getStringExtra("xzq_name");
            needCheckOnMap = intent.getBooleanExtra("needCheckOnMap", false);
            xzqFilterKeyword = intent.getStringExtra("xzq_filter_keyword");
            // A missing tag falls back to "all"; without an intent, tag stays null.
            if (tag == null)
                tag = "all";
        }
        // Runs after the extras are read, so the fields are already set when the subclass builds
        // its content.
        createContentLayout();
        // With adjust-pan the window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_my_address_list;
    }

    /**
     * No title bar is used, and the title text is empty.
     */
    @Override
    protected boolean useTitleBar() {
        return false;
    }
    @Override
    public String getTitleText() {
        return "";
    }

    protected abstract void createContentLayout();
}

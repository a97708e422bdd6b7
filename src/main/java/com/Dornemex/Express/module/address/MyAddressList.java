/*
 * Base screen for the address lists. initViews reads the picking flag, filter tag and address type
 * from the intent, then asks the subclass to load its fragment, so subclasses can rely on those
 * fields being set. openAddAddress records a tracking event and opens MyAddressAdd.
 */
package com.Dornemex.Express.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.text.StringUtils;

/**
 * 我的地址管理界面
 */
public abstract class MyAddressList extends TitleBaseFragmentActivity {
    private boolean pickMode = false;//是否是选择地址模式true：表示选择地址，false：表示查询地址
    protected String filterTag;//查询的过滤条件
    protected String addressType;

    @Override
    protected void initViews(Bundle savedInstance) {

        Intent intent = getIntent();
        if (intent != null) {
            pickMode = intent.getBooleanExtra("pick", pickMode);
            filterTag = intent.getStringExtra("tag");
            addressType = intent.getStringExtra("addressType");
            // A missing tag falls back to "all"; with no intent at all, filterTag stays null.
            if (filterTag == null) {
                filterTag = "all";
            }
        }

        loadContentFragment();

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    protected abstract void loadContentFragment();


    public void openAddAddress() {
        // The event name depends only on whether addressType has text.
        if (StringUtils.hasText(addressType)) {
            EventTracker.trackEvent("c_app_sendonlinepage_addresslist_add");
        } else {
            EventTracker.trackEvent("c_app_mypage_address_add");
        }
        Intent intent = new Intent(this, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("addressType", addressType);
        startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_my_address_list;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }


}

/*
 * Shows one address book entry through LocateOnMapFragment, placed inside a bare frame layout with
 * no title bar. Callers go through start, which packs the address, a title and an edit flag into
 * the intent and launches the screen for a result. initViews reads the same three extras back and
 * hands them to the fragment, so the keys used in both methods must stay matched.
 */
package com.Dornemex.Express.module;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.address.LocateOnMapFragment;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;

/**
 * @功能描述 地址信息预览页面
 */
public class LocationOnMapActivity extends TitleBaseFragmentActivity {


    /**
     * The address travels as a serializable extra under "send". requCode is passed to
     * startActivityForResult, so the calling activity's onActivityResult receives the outcome
     * under that code.
     */
    public static void start(FragmentActivity activity, AddressBook address, String title, boolean canEdit, int requCode){
        //准备传参
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", address);
        bundle.putString("title", title);
        // The edit flag is stored under "saved", and initViews reads it back under that same key.
        bundle.putBoolean("saved", canEdit);
        //跳转数据
        Intent intent = new Intent(activity, LocationOnMapActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requCode);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After recreation, the fragment manager restores the fragment it already holds, so the
        // fragment is built only on first creation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            AddressBook address = null;
            String title = null;
            boolean editable = false;
            if(intent!=null){
                address = (AddressBook) getIntent().getSerializableExtra("send");
                editable = getIntent().getBooleanExtra("saved", false);
                title = getIntent().getStringExtra("title");
            }

            // A missing or non-address extra leaves nothing to show, so the user gets a toast and
            // the screen closes before any fragment is added.
            if(address==null){
                ToastUtil.showToast("地址数据异常");
                finish();
                return;
            }

            FragmentNavigator.replaceFragment(getSupportFragmentManager(),
                    R.id.content_frame,
                    LocateOnMapFragment.newInstance(address,title,editable),false);
        }
    }

    /**
     * 设置主布局
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    /**
     * 标题栏
     */
    @Override
    protected boolean useTitleBar() {
        // With the title bar turned off, the title passed in is shown by the fragment, not by
        // getTitleText.
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}

/*
 * Shows a carrier-picking screen for return shipments by hosting SelectCompanyFragment inside a
 * layout that draws beneath a transparent status bar and does not use the base title bar.
 * initViews first makes the status bar transparent. It then pushes the custom title row down by
 * the status bar height, wires the back button to finish the activity, and hands the launching
 * intent's extras unchanged to the fragment. createArguments is a static helper that packs the
 * launch values into a Bundle under fixed string keys.
 */
package com.Dornemex.Express.module.returnsent;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.SelectCompanyFragment;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.eltara.common.database.table.AddressBook;

import com.eltara.util.screen.DensityUtils;

/**
 * @desc 选择退件 寄件公司列表
 */
public class SelectReturnSentCompanyActivity extends TitleBaseFragmentActivity {

    private ImageButton backButton;
    private RelativeLayout titleLayout;


    /**
     * 设置透明状态栏
     */
    private void setStatusBarTransparent(Activity activity) {
        // From Android M onward the light-status-bar flag is added so status icons draw dark on
        // the transparent bar; older versions get only the two layout flags.
        int version = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        //两个 flag 要结合使用，表示让应用main的内容占用system bar的空间
        int option = version >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        //导航栏颜色也可以正常设置，状态栏颜色设置成透明的
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Each value goes under a fixed key with a matching type: the addresses as Serializable, the
     * goods bean as Parcelable, the time and order id as long. Any reader must use the same key
     * and getter type.
     */
    public static Bundle createArguments(
            String dispatchFrom,
            AddressBook sendAddressBook,
            AddressBook receiverAddressBook,
            DispatchGoodBean dispatchGoodBean,
            long sendTime,
            long orderId,
            boolean isShowRouteRestrict,
            String paid
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("data", dispatchFrom);
        bundle.putSerializable("data2", sendAddressBook);
        bundle.putSerializable("data3", receiverAddressBook);
        bundle.putParcelable("data4", dispatchGoodBean);
        bundle.putLong("data5", sendTime);
        bundle.putLong("data7", orderId);
        bundle.putBoolean("data8", isShowRouteRestrict);
        bundle.putString("data9", paid);
        return bundle;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        //设置透明状态栏
        setStatusBarTransparent(this);
        titleLayout = findViewById(R.id.rl_title);
        //重新设置标题栏的位置
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) titleLayout.getLayoutParams();
        // The content now lays out under the status bar, so a top margin equal to its height keeps
        // the title row below it. The cast needs rl_title's parent to be a LinearLayoutCompat, or
        // it throws ClassCastException.
        layoutParams.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, DensityUtils.dp2px(40.0F));
        backButton = findViewById(R.id.ib_title_back);

        // 监听返回按钮的点击事件
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        // 创建Fragment并显示
        SelectCompanyFragment fragment = SelectCompanyFragment.newInstance(getIntent().getExtras());
        // The fragment gets the activity's extras as they arrived, so whatever bundle launched
        // this screen becomes the fragment's arguments.
        replaceFragment(R.id.content_frame, fragment, false);
    }


    /**
     * 获取布局id
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dispatch_company_layout;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    protected boolean useTitleBar() {
        // The layout supplies its own title row (rl_title), so the base class title bar is turned
        // off.
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

}

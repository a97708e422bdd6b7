/*
 * Hosts the big-item company selection screen. It lays the content behind a transparent status bar
 * and pushes the custom title row down by the status bar height. It then places
 * SelectBigSentCompanyFragment in the content frame, passing the launching intent's extras as its
 * arguments. buildArguments is the static helper that packs those extras. The base class's own
 * title bar is turned off, so rl_title and its back button form the only header.
 */
package com.Dornemex.Express.module.bigsent;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.eltara.common.database.table.AddressBook;

import com.eltara.util.screen.DensityUtils;

/**
 * 大件
 */
public class SelectBigSentCompanyActivity extends TitleBaseFragmentActivity {
    private RelativeLayout titleLayout;
    private ImageButton titleBackButton;

    /**
     * Lets the window draw under the status bar and makes the bar transparent. From API 23 on, it
     * also asks for dark status icons. Because content now starts at the very top of the screen,
     * initViews must add the status bar height as a top margin to the title row.
     */
    private void setTransparentStatusBar(Activity act) {
        Window window = act.getWindow();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Packs order data under fixed keys: sign, sendBook, recBook, bigSentGoodBean, couponId and
     * userCoupon. The address books go in as Serializable and the goods bean as Parcelable.
     * Readers must use the matching getters and these exact key strings, including userCoupon for
     * the useCoupon flag.
     */
    public static Bundle buildArguments(String orderSign,
                                        AddressBook sendBook,
                                        AddressBook recBook,
                                        Parcelable bigSentGoodBean,
                                        long couponId,
                                        boolean useCoupon) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", orderSign);
        bundle.putSerializable("sendBook", sendBook);
        bundle.putSerializable("recBook", recBook);
        bundle.putParcelable("bigSentGoodBean", bigSentGoodBean);
        bundle.putLong("couponId", couponId);
        bundle.putBoolean("userCoupon", useCoupon);
        return bundle;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTransparentStatusBar(this);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) titleLayout.getLayoutParams();
        // The top margin equals the status bar height, so the title sits just below the
        // transparent bar; the bottom margin is 40 dp. The cast assumes the title row's parent is
        // a LinearLayoutCompat.
        params.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, DensityUtils.dp2px(40));
        titleBackButton = (ImageButton) findViewById(R.id.ib_title_back);
        titleBackButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        // The fragment gets the intent extras as they are, so callers should build their intent
        // extras with buildArguments.
        replaceFragment(R.id.content_frame, SelectBigSentCompanyFragment.newInstance(getIntent().getExtras()), false);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dispatch_company_layout;
    }

    @Override
    protected boolean useTitleBar() {
        // Returning false hides the base class title bar; the header comes from rl_title in the
        // content layout instead.
        return false;
    }
}

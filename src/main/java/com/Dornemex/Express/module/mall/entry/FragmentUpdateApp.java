/*
 * Shows an update screen whose button sends the user to an app store page for this package, and
 * falls back to a background download service when no store app can open it. setupViews styles the
 * title bar and wires the button to update(), which picks between the store intent,
 * AppUpgradeService with a saved download URL, or a toast. goBack finishes the host activity once
 * its fragment back stack is empty.
 */
package com.Dornemex.Express.module.mall.entry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.service.AppUpgradeService;
import com.Dornemex.Express.util.AppUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class FragmentUpdateApp extends TitleBaseFragment {
    private TextView updateButton;

    @Override
    protected void setupViews(View contentView) {
        // The bar is grown by the status-bar height and its content is padded down by the same
        // amount, so the visible title row keeps its original height below the status bar.
        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            layoutParams.height = layoutParams.height + DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(AppContext.getColor(R.color.pink_F0CA9E));
            getTitleBar()
                    .setTitleColor(AppContext.getColor(R.color.black_3B3A37))
                    .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                    .setBackIcon(R.drawable.ico_back_black);
        }

        updateButton = contentView.findViewById(R.id.tv_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });
    }

    private void update() {
        //首先去应用商店更新
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(AppContext.getContext()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the market scheme, and that
        // is what sends control to the fallback below.
        if (intent.resolveActivity(AppContext.getContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            //前往后台直接更新
            final String appurl = activity.getSharedPreferences("update_info", Context.MODE_PRIVATE).getString("appurl", null);
            if (StringUtils.isNotEmpty(appurl)) {
                final Intent updateIntent = new Intent(activity, AppUpgradeService.class);
                updateIntent.putExtra("appurl", appurl);
                activity.startService(updateIntent);
            } else {
                ToastUtil.show("请前往应用商店更新");
            }
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // Once the base handling leaves no fragment entries on the back stack, the host activity
        // is finished so no empty container remains.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_app_layout;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "积分中心";
    }
}

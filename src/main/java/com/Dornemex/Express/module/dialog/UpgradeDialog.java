/*
 * Presents an app upgrade prompt with a version name and scrollable release notes, taking its data
 * from the arguments set by newInstance. Tapping the upgrade button dismisses the dialog and opens
 * the app's store page through a market intent. When no activity can handle that intent, it
 * instead starts AppUpgradeService with the download URL kept in the button's tag. A mandatory
 * upgrade hides the close button and makes the dialog non-cancelable, and updateLayout fixes the
 * window at 310 by 380 dp.
 */
package com.Dornemex.Express.module.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.service.AppUpgradeService;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

public class UpgradeDialog extends CommonDialogFragment implements View.OnClickListener {

    /**
     * The values go into fragment arguments so they survive fragment recreation and reach
     * setupViews.
     */
    public static UpgradeDialog newInstance(String upgradeDetail, String url, String versionName,boolean mustUpdate) {
        Bundle args = new Bundle();
        args.putString("upgradeDetail", upgradeDetail);
        args.putString("url", url);
        args.putString("versionName", versionName);
        args.putBoolean("mustUpdate", mustUpdate);
        UpgradeDialog fragment = new UpgradeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    public void setupViews(View v, Bundle savedInstanceState) {
        // Logs the display event each time the views are set up.
        EventTracker.onEvent("s_app_update");
        String upgradeDetail = null;
        boolean mustUpdate = false;
        String appurl = null;
        String versionName = null;
        // Without arguments, the texts stay null and the upgrade is treated as optional.
        if (getArguments() != null) {
            upgradeDetail = getArguments().getString("upgradeDetail");
            mustUpdate = getArguments().getBoolean("mustUpdate");
            appurl = getArguments().getString("url");
            versionName = getArguments().getString("versionName");
        }

        ImageView ivUpgradeNow = (ImageView) v.findViewById(R.id.iv_upgrade_now);
        ImageView ivUpgradeClose = (ImageView) v.findViewById(R.id.iv_upgrade_close);
        TextView dialog_upgrade_version_name = (TextView) v.findViewById(R.id.dialog_upgrade_version_name);
        dialog_upgrade_version_name.setText(versionName);
        TextView textView = (TextView) v.findViewById(R.id.dialog_upgrade_details);
        textView.setText(upgradeDetail);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivUpgradeNow.setOnClickListener(this);
        ivUpgradeClose.setOnClickListener(this);
        // The URL travels in the view's tag so that onClick can read it without a field.
        ivUpgradeNow.setTag(appurl);

        if (mustUpdate) {
            ivUpgradeClose.setVisibility(View.GONE);
            // With back and outside taps disabled and the close button gone, the only way out is
            // the upgrade button.
            setCancelable(false);
        }
    }

    @Override
    public void updateLayout() {
        // Sizes are converted from dp, so the pixel size scales with screen density.
        getDialog().getWindow().setLayout(DensityUtils.dp2px(310.0F), DensityUtils.dp2px(380.0F));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upgrade_close:
                dismiss();
                break;
            case R.id.iv_upgrade_now:
                dismiss();
                String packageName = DeviceInfo2.getPackageName(AppContext.getContext());
                // The market scheme is resolved first; if no store app handles it, the fallback
                // downloads from the given URL.
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(AppContext.getContext().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    String appurl = String.valueOf(v.getTag());
                    Intent upgradeIntent = new Intent(activity, AppUpgradeService.class);
                    upgradeIntent.putExtra("appurl", appurl);
                    activity.startService(upgradeIntent);
                }
                break;
        }
    }

}

/*
 * Shows an update button in a titled fragment and, on a tap, opens this app's store details page.
 * If no activity can handle the store link, it reads a saved download URL from private preferences
 * and passes it to AppUpgradeService. With no saved URL it only shows a toast. Closing the page
 * also finishes the host activity once the fragment back stack is empty.
 */
package com.Dornemex.Express.module.mall.entry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.service.AppUpgradeService;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

public class AppUpdateFragment extends BaseTitleFragment {
  private TextView updateButton;

  @Override
  protected void initViews(View view) {
    if (getTitleBar() != null) {
      getTitleBar().setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.bg_mall_detail));
    }
    updateButton = view.findViewById(R.id.tv_update);
    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startAppUpdate();
      }
    });
  }


  @Override
  public void closePage() {
    super.closePage();
    // After the base close, an empty back stack means no fragment is left in the host, so the
    // activity is finished as well.
    if(hostActivity.getSupportFragmentManager().getBackStackEntryCount()<=0){
      hostActivity.finish();
    }
  }

  private void startAppUpdate() {
    // The market scheme link is built from the package name that DeviceInfo2 returns for the
    // application context.
    Uri uri = Uri.parse("market://details?id=" + DeviceInfo2.getPackageName(AppContext.getContext()));
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // resolveActivity returns null when no installed app handles the market link, and that selects
    // the download fallback.
    if (intent.resolveActivity(AppContext.getContext().getPackageManager()) != null) {//可以接收
      startActivity(intent);
    } else {//没有应用市场时，交给下载服务更新
      SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("update_info", Context.MODE_PRIVATE);
      // Reads key appurl from the update_info file; the null default makes a missing key end in
      // the toast, just like an empty value.
      String downloadUrl = sharedPreferences.getString("appurl", null);
      if (StringUtils.isNotEmpty(downloadUrl)) {
        Intent serviceIntent = new Intent(hostActivity, AppUpgradeService.class);
        serviceIntent.putExtra("appurl", downloadUrl);
        hostActivity.startService(serviceIntent);
      } else ToastUtil.show("请前往应用商店更新");

    }
  }

  @Override
  protected int getBackgroundColor() {
    return R.color.white;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_update_app_layout;
  }

  @Override
  public String getTitleText() {
    return "积分中心";
  }

}

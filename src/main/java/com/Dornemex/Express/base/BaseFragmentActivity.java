/*
 * Provides the shared base for plain FragmentActivity screens, with no logout receiver, no handler
 * and no swipe-back. onCreate tints the status bar, creates the result handler and reports a
 * launching VIEW intent. Pause and resume go to the analytics agent and event tracker, and
 * activity results go to the result handler. Permission results go through EasyPermissions, which
 * calls onPermissionsDenied to offer the app settings screen when a permission is permanently
 * denied. The loading indicator is a single ProgressDialog that is reused and dismissed in
 * onDestroy.
 */
package com.Dornemex.Express.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.share.LoginPresenter;
import com.Dornemex.Express.module.share.ShareManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatReporter;
import com.eltara.util.AppContext;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.text.StringUtils;
import com.eltara.widgets.statusbar.SystemBarTintManager;
import com.eltara.widgets.statusbar.SystemBarTintManagerUtil;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Created the first time showLoadingDialog runs and then reused. Its cancel listener is fixed
     * at that first call.
     */
    ProgressDialog progressDialog;

    /**
     * 共通的类,可统一处理activity
     */
    private ShareManager resultHandler;

    /**
     * hasRequiredPermissions is true only when all three are granted.
     */
    protected static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public ShareManager getResultHandler() {
        return resultHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();

        resultHandler = new LoginPresenter();
        resultHandler.init(AppContext.getContext());
        // Reports the launching intent. Later intents arrive through onNewIntent.
        handleViewIntent(getIntent());
    }

    // 隐式跳转处理
    private void handleViewIntent(Intent intent) {
        // Only ACTION_VIEW intents are reported, with their data Uri. Any other action, or a null
        // intent, is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                StatReporter.report(intent.getData());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleViewIntent(intent);
        super.onNewIntent(intent);
    }

    protected boolean hasRequiredPermissions() {
        return EasyPermissions.hasPermissions(this, REQUIRED_PERMISSIONS);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the dialog that sends the user to the app settings only when a permission was
        // denied with no further prompting allowed. An ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, also reaches the result handler.
        resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventTracker.onPagePause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventTracker.onPageResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records foreground state each time an activity stops.
        AppForegroundUtil.saveForegroundState(this);
    }

    @Override
    protected void onDestroy() {
        // Only the dialog needs releasing here, since this base registers no receiver.
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void setupStatusBar() {
        // Leaves the API-level handling to SystemBarTintManagerUtil, unlike the explicit version
        // checks in setStatusBarColor.
        SystemBarTintManagerUtil.setStatusBarTint(this, AppContext.getColor(R.color.blue_kuaidi100));
    }

    /**
     * On API 19 to 20 it tints the status and navigation bars with the given color. On Lollipop
     * and later it sets the window's status bar color directly, and below KitKat nothing changes.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);// 设置底下的 NavigationBar 沉浸
            tintManager.setTintColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * A null message becomes the default text, while an empty one is kept. Example: the first call
     * with listener A creates the dialog, and ProgressDialog.show already displays it, so the
     * check below only resets the message. A later call with "Saving" while it shows just changes
     * the text, and A remains the cancel listener.
     */
    protected void showLoadingDialog(String sss, DialogInterface.OnCancelListener listener) {
        if (sss == null) {
            sss = "奋力加载中...";
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, sss);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(listener);
        }
        if (progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(sss)) {
                progressDialog.setMessage(sss);
            }
        } else {
            progressDialog.setMessage(sss);
            progressDialog.show();
        }

    }

    protected void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showNoNetworkError() {
        showToastResId(R.string.error_no_network);
    }

    public void showNoDataError() {
        showToastResId(R.string.error_no_data);
    }

    /**
     * Resolves the text through the application context before showing it.
     */
    public void showToastResId(int resid) {
        ToastUtil.show(AppContext.getContext().getString(resid));
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    /**如果用到fragment*/
    protected Fragment findFragmentByName(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 此title只包含一个返回按钮
     *
     */
    protected void setTitleOnly(String title) {
        // Passes null for the icon, the text and the listener, so only the back button and the
        // title are set.
        setTitleBar(title, null, null, null);
    }

    /**
     * 此title只包含一个返回按钮和一个图标
     *
     */
    protected void setTitleBarWithIcon(String title, Drawable drawable,
                                       View.OnClickListener clicker) {
        setTitleBar(title, drawable, null, clicker);
    }

    /**
     * 此title只包含一个返回按钮和一个text
     *
     */
    protected void setTitleBarWithText(String title, String text,
                                       View.OnClickListener clicker) {
        setTitleBar(title, null, text, clicker);
    }

    /**
     * Requires iv_back and tv_title in the layout. A non-null drawable wins over the text. With
     * neither, the right-side views keep whatever visibility the layout gives them.
     */
    protected void setTitleBar(String title, Drawable drawable, String text,
                               View.OnClickListener clicker) {
        View backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseFragmentActivity.this.onBackPressed();
            }
        });

        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(title);

        if (!(drawable == null)) {
            ImageView icon = (ImageView) findViewById(R.id.iv_right);
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(clicker);
        } else {
            if (!StringUtils.isNullOrEmpty(text)) {
                TextView textView = (TextView) findViewById(R.id.tv_right);
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(clicker);
            }

        }
    }
}

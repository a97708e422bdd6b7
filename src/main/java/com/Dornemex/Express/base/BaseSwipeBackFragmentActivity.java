/*
 * Base activity for swipe-back pages that sets up the content layout, the status bar tint and
 * analytics across the lifecycle, and offers shared helpers. onCreate reads the screen metrics,
 * requires a non-zero id from getContentViewId, sets the content, tints the status bar and calls
 * initViews, then reports any VIEW intent. Permission checks go through EasyPermissions, which
 * offers the settings screen when a permission is permanently denied. It keeps a progress dialog
 * and a timing dialog whose counter a self-rescheduling runnable on the main handler advances
 * every 100 ms; onDestroy dismisses both. setTitleBar wires a title row found in the content
 * layout.
 */
package com.Dornemex.Express.base;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.StatReporter;
import com.eltara.util.AppContext;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.text.StringUtils;
import com.eltara.widgets.statusbar.SystemBarTintManager;
import me.yokeyword.swipebackfragment.SwipeBackActivity;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseSwipeBackFragmentActivity extends SwipeBackActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Pixel size and density of the default display, read once in onCreate and not refreshed
     * afterwards.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;
    protected Context context = null;
    ProgressDialog progressDialog;
    /**
     * Created in onCreate on the main thread; it runs the timing dialog's runnable.
     */
    Handler handler;
    Timer timer;
    TimerTask timerTask;
    /**
     * Milliseconds shown in the timing dialog; it grows by TIMER_INTERVAL per tick and goes back
     * to 0 on dismiss.
     */
    long elapsedMillis = 0;
    private Runnable timingRunnable;
    /**
     * Set on dismiss so that a tick already running stops rescheduling; cleared again each time
     * the dialog is shown.
     */
    private boolean timingStopped = false;
    Dialog loadingDialog;
    private TextView loadingView;
    private TextView costTimeView;
    public static final long TIMER_INTERVAL = 100;

    /**
     * All three must be granted for hasRequiredPermissions to return true.
     */
    protected static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        progressDialog = new ProgressDialog(BaseSwipeBackFragmentActivity.this);
        // 获取屏幕信息
        this.context = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // Checked before setContentView, so a subclass that returns 0 fails at once with this
        // message.
        if (getContentViewId() == 0)
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        setContentView(getContentViewId());
        // Runs after setContentView, which the tint manager needs.
        initStatusBar();
        initViews();
        // onNewIntent goes through the same check, so a VIEW intent is reported whether it starts
        // the activity or reaches one already running.
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // Only VIEW intents are reported, with their data URI; a null intent and other actions are
        // ignored.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            StatReporter.report(intent.getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * 检测是否有(SD卡读写/手机定位)权限
     */
    protected boolean hasRequiredPermissions() {

        return EasyPermissions.hasPermissions(this, storagePermissions);
    }


    /**
     * 请求权限回调
     *
     * @param requestCode 申请码
     * @param permissions 申请的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // The settings dialog appears only when the user chose not to be asked again; a plain
        // denial is left alone so the permission can be requested again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Reached when the user returns from the app settings screen opened by
            // AppSettingsDialog.
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                ToastUtil.show("");
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Kept paired with MobclickAgent.onResume below so the analytics session opens and closes
        // with the page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * 定义哪一个ContentView布局资源
     */
    protected abstract int getContentViewId();

    /**
     * 设置相应的view
     */
    protected abstract void initViews();

    public void onClick(View v) {
    }


    @Override
    protected void onStop() {
        super.onStop();
        AppForegroundUtil.saveForegroundState(this);
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialogs are not left attached to a window that is
        // going away.
        dismissProgress();
        dismissTimingDialog();
        super.onDestroy();

    }

    /**
     * tint 状态栏
     */
    public void initStatusBar() {
        // Only API 19 and 20 get the translucent status bar with a tint view; on 21 and later this
        // returns early, leaving the color to the theme or to setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
            // create our manager instance after the content view is set
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.blue_kuaidi100));
        }

    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // API 19–20 draw the color with a translucent status bar and a tint view, 21 and later set
        // it on the window directly, and below 19 the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
            // create our manager instance after the content view is set
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(color);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(color);
        }

    }


    //loading dialog
    protected void showProgress(String message,
                                DialogInterface.OnCancelListener onCancelListener) {

        // A null message falls back to the default loading text; an empty one is passed on as it
        // is.
        if (message == null)
            message = "奋力加载中...";
        // The cancel settings and listener are applied on every call, so the latest caller's
        // listener is the one used.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(
                    BaseSwipeBackFragmentActivity.this, null, message);
        }
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(onCancelListener);

        // While the dialog is already showing, an empty message keeps the current text, so a
        // repeat call can swap only the listener; when it is hidden, the message is always set
        // before showing, even if empty.
        if (progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(message))
                progressDialog.setMessage(message);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();

        }

    }

    protected void dismissProgress() {
        // Does nothing when the dialog is absent or already hidden, so onDestroy can call it
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }



    /**
     * 显示网络错误提示
     */
    public void showNetworkError() {
        showToastRes(R.string.error_no_network);
    }




    public void showToastRes(int res) {
        ToastUtil.show(AppContext.getContext().getString(res));
    }

    public void showToast(String string) {
        ToastUtil.show(string);

    }




    void showTimingDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        // Built once and reused, so the dismiss listener set here stops the ticker on every later
        // showing too.
        if(loadingDialog == null){
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(1);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_timing_loading,null);
            loadingView = view.findViewById(R.id.tv_loading);
            costTimeView = view.findViewById(R.id.tv_cost_time);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A cancel by back also dismisses, so either way the count resets, pending
                    // ticks are removed and the runnable is dropped; the next show starts from 0
                    // with a new runnable.
                    elapsedMillis = 0;
                    timingStopped = true;
                    handler.removeCallbacks(timingRunnable);
                    timingRunnable = null;
                }
            });
        }
        // Replaced on every call, so only the latest caller's cancel listener runs.
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingView.setText(message);
        costTimeView.setText(null);
        loadingDialog.show();
        // Cleared before posting; otherwise the flag left by a previous dismiss would end the new
        // ticker on its first run.
        timingStopped = false;
        if(timingRunnable == null){
            timingRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (timingStopped)
                            return;
                        // Each run adds a fixed 100 ms instead of reading a clock, so the text
                        // counts ticks: after 15 runs elapsedMillis is 1500 and the view reads
                        // 1.5s.
                        elapsedMillis = elapsedMillis + TIMER_INTERVAL;
                        costTimeView.setText(elapsedMillis / 1000.0 + "s");
                        // Reschedules itself; the chain ends when timingStopped is set or the
                        // dismiss listener removes the pending post.
                        handler.postDelayed(this, TIMER_INTERVAL);
                    }catch (Exception e){
                        e.printStackTrace();
                        System.out.println("exception...");
                    }
                }
            };
        }
        // Removing first means a second call while the dialog is up restarts a single ticker
        // rather than running two; elapsedMillis is not reset then, only the shown text is
        // cleared.
        handler.removeCallbacks(timingRunnable);
        handler.postDelayed(timingRunnable, TIMER_INTERVAL);
    }


    void dismissTimingDialog() {
        // Dismissing fires the listener set in showTimingDialog, which stops and resets the
        // ticker.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected <T extends Fragment> T findFragmentByTag(String tag){
        // Unchecked cast to whatever type the caller assigns. A fragment of another type fails
        // with ClassCastException at that assignment, and an unknown tag gives null.
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected void setTitleBar(String title) {
        // Title only: back calls onBackPressed and the right-side views are left as they are.
        setTitleBar(title, null, null, null);
    }

    protected void setTitleBar(String title, Drawable drawable, View.OnClickListener rightClick) {
        setTitleBar(title, drawable, null, rightClick);
    }

    protected void setTitleBar(String title, String rightTxt, View.OnClickListener rightClick) {
        setTitleBar(title, null, rightTxt, rightClick);
    }


    protected void setTitleBar(String title, Drawable rightIcon, String rightTxt, View.OnClickListener rightClick) {
        // The content layout must contain iv_back and tv_title; iv_right or tv_right is needed
        // only for the branch that is taken.
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleTv =findViewById(R.id.tv_title);
        titleTv.setText(title);
        // An icon wins over text; with neither, the right views keep their current visibility and
        // listener rather than being hidden.
        if (rightIcon != null) {
            ImageView rightIv = findViewById(R.id.iv_right);
            rightIv.setImageDrawable(rightIcon);
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setOnClickListener(rightClick);
        } else if (!StringUtils.isNullOrEmpty(rightTxt)) {
            TextView rightTv = findViewById(R.id.tv_right);
            rightTv.setText(rightTxt);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(rightClick);
        }
    }

    protected void setTitleBar(String title, Drawable rightIcon, String rightTxt, View.OnClickListener rightClick, View.OnClickListener backClick) {
        // A null backClick falls back to onBackPressed, the same as the four-argument overload.
        if(backClick != null)
            findViewById(R.id.iv_back).setOnClickListener(backClick);
        else
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        TextView titleTv = ((TextView) findViewById(R.id.tv_title));
        titleTv.setText(title);
        if (rightIcon != null) {
            ImageView rightIv = ((ImageView) findViewById(R.id.iv_right));
            rightIv.setImageDrawable(rightIcon);
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setOnClickListener(rightClick);
        } else if (!StringUtils.isNullOrEmpty(rightTxt)) {
            TextView rightTv = ((TextView) findViewById(R.id.tv_right));
            rightTv.setText(rightTxt);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(rightClick);
        }
    }



}

/*
 * Supplies the shared setup for swipe-back activities. onCreate creates the handler, registers a
 * receiver that finishes the activity when the logout broadcast arrives, tints the status bar,
 * creates the result handler, reports any VIEW intent and then turns swipe-back off. The lifecycle
 * overrides send pause and resume to the analytics agent and event tracker, activity results to
 * the result handler, and permission results to EasyPermissions, which calls back the empty
 * permission hooks. Subclasses use the helpers for title bars, toasts, a single loading dialog,
 * starting activities and posting signed API requests through the application's request queue.
 */
package com.Dornemex.Express.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.share.LoginPresenter;
import com.Dornemex.Express.module.share.ShareManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatReporter;
import com.eltara.util.AppContext;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.text.StringUtils;
import com.eltara.widgets.statusbar.SystemBarTintManager;
import me.yokeyword.swipebackfragment.SwipeBackActivity;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE = 12345;

    /**
     * The three permissions are storage write, storage read and fine location.
     * hasRequiredPermissions checks them together, so it returns true only when every one is
     * granted.
     */
    protected static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Only one dialog is referenced at a time. showLoadingDialog dismisses the previous one before
     * replacing it, and onDestroy dismisses whatever is still showing.
     */
    AlertDialog loadingDialog;

    /**
     * 共通的类,可统一处理activity
     */
    private ShareManager resultHandler;

    /**
     * Returns the handler built in onCreate, which is null until onCreate has run.
     */
    public ShareManager getResultHandler() {
        return resultHandler;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. This pairing must be kept so the
     * registration does not outlive the activity.
     */
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the receiver is registered, because onReceive posts its work to
        // this handler.
        handler = new Handler();

        logoutReceiver = new BroadcastReceiver() {// finishes this activity on logout

            @Override
            public void onReceive(Context context, Intent intent) {
                String intentAction = intent.getAction();
                // Only the logout action is acted on. finish is posted as a separate message on
                // the handler created in onCreate, so it runs after onReceive returns.
                if ("KUAIDI100_COURIER_LOGOUT_EVENT".equals(intentAction))
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                        }
                    });
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("KUAIDI100_COURIER_LOGOUT_EVENT");
        // The receiver stays registered while the activity is stopped, so activities in the back
        // stack also close on logout.
        registerReceiver(logoutReceiver, intentFilter);

        setTranslucentStatusBar();

        // The LoginPresenter is initialised with the application context rather than with this
        // activity.
        resultHandler = new LoginPresenter();
        resultHandler.init(AppContext.getContext());
        // Covers only the launching intent. Later intents delivered to an existing instance are
        // reported through onNewIntent.
        handleViewIntent(getIntent());
        // Swipe-to-go-back is off by default for every subclass. A subclass can turn it back on
        // after super.onCreate.
        setSwipeBackEnable(false);
    }

    /**
     * Only ACTION_VIEW intents are reported, passing their data Uri. A null intent or any other
     * action is ignored.
     */
    private void handleViewIntent(Intent intent) {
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

    /**
     * setupLayout only calls onLayoutReady, which is empty here, so a subclass can override either
     * one.
     */
    protected void setupLayout() {
        onLayoutReady();
    }

    protected void onLayoutReady() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result here is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the result handler after the framework's own handling,
        // whatever its request code.
        resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the calls in onResume so each page's visible time can be measured.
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

        // Records foreground state every time any subclass stops.
        AppForegroundUtil
                .saveForegroundState(BaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        /*释放广播*/
        unregisterReceiver(logoutReceiver);
        // Closes a dialog that is still showing before the window is torn down.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Acts only on API 19 to 20: it sets the translucent status flag and paints the status and
     * navigation bars with the app's primary blue resource through SystemBarTintManager. On every
     * other level it does nothing.
     */
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);// 设置底下的 NavigationBar 沉浸
            tintManager
                    .setTintColor(ContextCompat.getColor(this, R.color.blue_kuaidi100));
        }
    }

    /**
     * On API 19 to 20 it uses the same tint path as setTranslucentStatusBar, but with the given
     * color. On Lollipop and later it sets the window's own status bar color instead, and below
     * KitKat nothing changes.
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
     * Replaces any showing dialog with a new cancelable one. A null or empty message falls back to
     * the default loading text, and the listener runs if the user cancels.
     */
    protected void showLoadingDialog(String sss, DialogInterface.OnCancelListener listener) {
        dismissLoadingDialog();
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this, StringUtils.isNullOrEmpty(sss) ? "加载中" : sss, true,
                listener);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showNoNetworkError() {
        ToastUtil.show(R.string.error_no_network);
    }

    public void showNoDataError() {
        ToastUtil.show(R.string.error_no_data);
    }

    public void showToastResId(int resid) {
        ToastUtil.show(resid);
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    /**
     * 标题栏的返回按钮：点击时关闭页面（布局里没有 iv_back 时不做处理）
     */
    protected void initTitleBar() {
        View backIcon = findViewById(R.id.iv_back);
        if (backIcon == null) {
            return;
        }
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 此title只包含一个返回按钮
     *
     */
    protected void setTitleOnly(String title) {
        // The casts select this four-argument overload. With the icon, the text and the listener
        // all null, only the back button and the title are set.
        setTitleBar(title, (Drawable) null, (String) null, null);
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
     * Requires iv_back and tv_title in the layout. The icon takes precedence over the text. For
     * example, setTitleBarWithText("Orders", "Edit", l) has a null drawable and non-empty text, so
     * tv_right shows "Edit" and calls l when tapped. When both are absent, the right-side views
     * keep their layout visibility.
     */
    protected void setTitleBar(String title, Drawable drawable, String text,
                               View.OnClickListener clicker) {
        View backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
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

    /**
     * Extras are copied only when the bundle is non-null. The reply comes back through
     * onActivityResult under requestCode and is also passed to the result handler.
     */
    public void openActivityForResult(Class clsss, Bundle data, int requestCode) {
        Intent intent = new Intent(this, clsss);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Created in onCreate on the thread that runs it, and null before then.
     */
    public Handler handler;

    protected void sendApiRequest(String url, String volleyTag, JSONObject args,
                                  ApiRequests.Callback cb) {
        // A null args becomes an empty JSON object, so a body is always sent. volleyTag goes both
        // to the request and to the queue.
        SignedStringRequest req = ApiRequests.postJson(url, volleyTag, args == null ? new JSONObject() : args, cb);
        ExpressApplication.getInstance().addToRequestQueue(req, volleyTag);
    }

    protected void sendApiRequestWithParams(String url, String volleyTag, Map<String, String> args, ApiRequests.Callback cb) {
        // Form variant: a null map becomes an empty one. Here the tag is given only to the queue,
        // not to postForm.
        SignedStringRequest req = ApiRequests.postForm(url, args == null ? new HashMap<String, String>() : args, cb);
        ExpressApplication.getInstance().addToRequestQueue(req, volleyTag);
    }

    /**
     * Same as openActivityForResult, but no result is expected.
     */
    protected void openActivity(Class target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}

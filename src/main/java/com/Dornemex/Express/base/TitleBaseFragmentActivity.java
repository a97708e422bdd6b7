/*
 * Base activity that hosts fragments under an optional title bar and moves between them on a back
 * stack. onCreate runs the beforeOnCreate hook before the platform call and tints the status bar.
 * It then builds the content, wrapped in a vertical column under a TitleBar unless useTitleBar
 * returns false, and calls initViews. After that it turns off swipe-back and creates a
 * LoginPresenter, which then receives every activity result. Title-bar back taps, refresh and
 * onBack all call popFragment, which pops one entry or, if the stack is empty, finishes the
 * activity. addFragment and replaceFragment use the fragment's simple class name as both the tag
 * and the back-stack name.
 */
package com.Dornemex.Express.base;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.IntCallback;
import com.Dornemex.Express.callback.Refreshable;
import com.Dornemex.Express.interfaces.BackListener;
import com.Dornemex.Express.module.share.LoginPresenter;
import com.Dornemex.Express.module.share.ShareManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatReporter;
import com.eltara.util.AppContext;
import com.eltara.widgets.statusbar.SystemBarTintManagerUtil;
import me.yokeyword.swipebackfragment.SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * fragment容器页面，跳转fragment可以用 {@link #addFragment}
 */
public abstract class TitleBaseFragmentActivity extends SwipeBackActivity implements
        TitleBar.TitleBarListener, Refreshable, IntCallback, EasyPermissions.PermissionCallbacks, BackListener {

    public ShareManager getPresenter() {
        return presenter;
    }

    protected static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected FragmentActivity activity;
    /**
     * Null when useTitleBar returns false, since only createContentLayout creates it; getTitleBar
     * then returns null too.
     */
    protected TitleBar titleBar;
    /**
     * Assigned after initViews returns, so getPresenter gives null while initViews runs.
     */
    private ShareManager presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view exists.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        SystemBarTintManagerUtil.setStatusBarTint(this, AppContext.getColor(R.color.blue_kuaidi100));
        activity = this;
        if (useTitleBar()) {
            setContentView(createContentLayout());
        } else {
            setContentView(getContentLayoutId());
        }

        initViews(savedInstanceState);
        // Applied after initViews, so enabling swipe-back inside initViews is switched off again
        // here.
        setSwipeBackEnable(false);
        presenter = new LoginPresenter();
        presenter.init(AppContext.getContext());
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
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
     * 定义哪一个ContentView布局资源
     */
    public abstract int getContentLayoutId();


    /**
     * 创建内容视图
     */
    private View createContentLayout() {
        // The decor view is passed only so the root's layout attributes are resolved; false keeps
        // the view detached until it is added to the column below.
        View view = getLayoutInflater().inflate(getContentLayoutId(), (ViewGroup) getWindow().getDecorView(), false);
        LinearLayout frame = new LinearLayout(activity);
        frame.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(activity);

        // Added first, so the bar sits above the content and keeps its own 54 dp height.
        frame.addView(titleBar);
        frame.addView(view);
        // getBarColor returns a color resource id, which is resolved here.
        frame.setBackgroundColor(ContextCompat.getColor(activity, getBarColor()));
        // Clicks go to this activity, so a back tap runs onLeftClick and pops a fragment; the
        // default null from getRightText leaves the right text hidden.
        titleBar.setTitle(getTitleText()).setRightText(getRightText()).setListener(this);
        return frame;
    }


    /**
     * 设置相应的view
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 是否使用标题栏
     */
    protected boolean useTitleBar() {
        return true;
    }

    /**
     * 检测是否有存储权限
     */
    protected boolean hasStoragePermissions() {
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
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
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
        // Every result is forwarded, whatever its request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventTracker.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventTracker.onResume(this);

    }


    public abstract String getTitleText();

    protected String getRightText() {
        return null;
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusColor(int color) {
        applyStatusColor(color);
    }


    protected void applyStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只能改变 6.0(API 23+)以上的状态栏字体颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            // setSystemUiVisibility replaces all UI flags, so both branches also clear any other
            // flags set on the decor view.
            if (isLightColor(color)) {
                // 黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // 白色字体
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    private boolean isLightColor(int color) {
        // Example: white has luminance 1.0 and gets dark status bar icons, black has 0.0 and keeps
        // light icons; exactly 0.5 counts as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    public boolean canGoBack() {
        return true;
    }


    /**
     * 返回键
     */
    @Override
    public void onLeftClick() {
        // This overrides the interface default directly, so leftClick is never reached from the
        // title bar here.
        popFragment();
    }

    @Override
    public void onRightTextClick() {

    }


    @Override
    public void onSecondImageClick() {

    }

    @Override
    public void refresh() {
        popFragment();
    }

    @Override
    public void onBack() {
        popFragment();
    }

    protected void beforeOnCreate() {

    }

    protected int getBarColor() {
        return R.color.app_back;

    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    protected int getTitleBarHeight() {
        return -1;
    }

    /**
     * pop back
     */
    public void popFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        int backCount = fm.getBackStackEntryCount();
        // With an empty stack, back closes the page; otherwise one entry is popped at once, so the
        // previous fragment is shown when this returns.
        if (backCount <= 0) {
            activity.finish();
        } else {
            fm.popBackStackImmediate();
        }
    }

    public void popFragmentTo(String name) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Inclusive: the entry called name and every entry above it are popped; a name not on the
        // stack pops nothing.
        fm.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void finishActivity() {
        activity.finish();
    }


    /**
     * @param containerViewId The container view to where add the fragment.
     * @param hideFragment    The fragment to where be hide.
     * @param addFragmenet    The fragment will be added.
     */
    public void addFragment(@IdRes int containerViewId,
                            Fragment hideFragment,
                            Fragment addFragmenet) {
        addFragmentWithBackStack(containerViewId, hideFragment, addFragmenet, true);
    }


    public void addFragmentWithBackStack(@IdRes int containerViewId,
                                         Fragment hideFragment,
                                         Fragment addFragment,
                                         boolean addToBacckStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The entering fragment slides in from the right and slides out on pop, and the hidden one
        // is not animated. The tag and the back-stack name are both the simple class name, so two
        // instances of one class share them.
        FragmentTransaction ft = fm.beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter,
                        R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                .add(containerViewId, addFragment, addFragment.getClass().getSimpleName())
                .hide(hideFragment);
        if (addToBacckStack) {
            ft.addToBackStack(addFragment.getClass().getSimpleName());
        }
        // Commits even after state has been saved; a commit made then is not kept if the activity
        // is later restored from that state.
        ft.commitAllowingStateLoss();
    }


    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction()
                .replace(containerViewId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onValue(int value) {
        // The int received through IntCallback is taken as a color and applied to the status bar.
        TitleBaseFragmentActivity.this.setStatusColor(value);
    }



}

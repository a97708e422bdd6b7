/*
 * Abstract page base: onCreateView inflates the subclass layout from getContentLayoutId,
 * optionally stacks a TitleBar above it in a vertical LinearLayout, then calls initViews.
 * Title-bar clicks come back through TitleBarListener, and permission results are routed through
 * EasyPermissions to onCallPermissionGranted. onAttach picks up optional host callbacks
 * (Refreshable for closing, IntCallback for bar colour), and onDetach drops the Refreshable one. A
 * loading dialog from LoadingDialogHelper and an optional LoadingLayout cover in-page waiting,
 * empty and error states, whose retry buttons all lead to onRetry. onDestroyView undoes what
 * onCreateView and the request helpers set up: dialog, keyboard, EventBus registration and tagged
 * requests.
 */
package com.Dornemex.Express.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.callback.IntCallback;
import com.Dornemex.Express.callback.Refreshable;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.swipeback.SwipeBackFragment;
import com.eltara.widgets.toast.ToastUtil;

import com.jalravex.httplib.utils.RxHttpManager;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseTitleFragment extends SwipeBackFragment implements TitleBar.TitleBarListener, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE = 12345;

    public Handler handler;
    private TitleBar titleBar;
    protected Context context;
    protected String className = this.getClass().getSimpleName();
    protected String requestTag = className;
    /**
     * Like requestTag, defaults to the concrete subclass's simple name, because getClass()
     * resolves at runtime.
     */
    protected String httpTag = className;
    protected FragmentActivity activity;
    protected FragmentActivity hostActivity;
    /**
     * Set only when the host activity implements IntCallback; setTitleBarColor reports the new
     * colour through it.
     */
    protected IntCallback navigationCallback;
    /**
     * Set only when the host implements Refreshable; when non-null, closePage calls it instead of
     * popping the back stack.
     */
    protected Refreshable callback;

    private Dialog loadingDialog;
    protected TextView emptyTipsView;
    protected ImageView emptyImageView;
    /**
     * Keeps at most one login dialog open; both dialog callbacks clear it.
     */
    boolean isLoginDialogShowing = false;

    /**
     * 整个页面显示加载中、空数据、网络异常
     */
    protected LoadingLayout loadingLayout;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
            // hostActivity and activity refer to the same object once this branch runs.
            hostActivity = this.activity;
        }
        if (activity instanceof Refreshable) {
            callback = (Refreshable) activity;
        }
        if (activity instanceof IntCallback) {
            navigationCallback = (IntCallback) activity;
        }
        this.context = activity.getApplicationContext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限结果交给 EasyPermissions 分发
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限允许回调  Easypermission
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Concatenation with "" joins the numbers, e.g. requestCode 1 and two permissions log
        // "onPermissionsGranted:12".
        Log.d(className, "onPermissionsGranted:" + requestCode + "" + perms.size());
        // Only CALL_PHONE triggers a hook; any other granted permission is logged and nothing
        // more.
        if (perms.contains(Manifest.permission.CALL_PHONE)) {
            onCallPermissionGranted();
        }
    }

    /**
     * 拨打电话权限已允许：需要拨号的页面在此拨号
     */
    protected void onCallPermissionGranted() {
    }

    /**
     * 权限拒绝回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(className, "onPermissionsDenied:" + requestCode + "" + perms.size());
    }

    @Override
    public void onSecondImageClick() {

    }

    /**
     * Delegates to dialCourier, which is empty here and is overridden by pages that place the
     * call.
     */
    protected void contactCourier() {
        dialCourier();
    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onDestroyView() {
        // 关闭加载框
        dismissLoadingDialog();
        // 关闭键盘
        KeyboardUtils.hideKeyboard(activity);
        // Must return the same value as in onCreateView, since registration happens there and
        // unregistration here.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels in both HTTP stacks only requests tagged with requestTag; sendRequest calls
        // using another tag are not covered.
        RxHttpManager.getInstance().cancel(requestTag);
        ExpressApplication.getInstance().cancelPendingRequests(requestTag);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so closePage falls back to popping the back stack once the host is gone.
        callback = null;
        super.onDetach();
    }

    public abstract int getContentLayoutId();

    public abstract String getTitleText();

    /**
     * Resource id passed to the title bar in onCreateView; subclasses override to supply a right
     * icon.
     */
    public int getRightIconRes() {
        return 0;
    }

    public String getRightText() {
        return null;
    }

    public int getRightSubIconRes() {
        return 0;
    }

    public boolean hasTitleBar() {
        return true;
    }

    public boolean onAddressBookOpen() {
        return true;
    }

    /**
     * Read twice, at view creation and at view destruction, to pair EventBus register and
     * unregister.
     */
    protected boolean useEventBus() {
        return false; // 当fragment要使用EventBus时返回true
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(getContentLayoutId(), container, false);
        // getBackgroundColor returns a colour resource id, not a colour value; 0 skips the
        // background. Only the content root gets it, not the title bar.
        if (getBackgroundColor() != 0) {
            viewRoot.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), getBackgroundColor()));
        }
        if (hasTitleBar()) {
            // Wrapping order puts the title bar on top and the subclass layout below it, all in
            // one vertical column.
            LinearLayout rootView = new LinearLayout(activity);
            rootView.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(activity);
            rootView.addView(titleBar);
            rootView.addView(viewRoot);
            // initViews receives the subclass root, not the wrapper, so findViewById inside it
            // does not search the title bar.
            initViews(viewRoot);
            titleBar.setTitle(getTitleText())
                    .setRightText(getRightText())
                    .setRightIcon(getRightIconRes())
                    .setRightSubIcon(getRightSubIconRes())
                    .setTitleBarListener(this);
            if (useEventBus()) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        } else {
            initViews(viewRoot);
            if (useEventBus()) {
                EventBus.getDefault().register(this);
            }
            return viewRoot;
        }
    }

    @Override
    public void onLeftClick() {
        // The title bar's left button closes the page the same way goBack does.
        closePage();
    }

    /**
     * 获取标题栏，子类可以调用该方法修改标题栏的样式、字符、图标等
     *
     * @return 标题栏
     */
    protected TitleBar getTitleBar() {
        return titleBar;
    }

    protected abstract void initViews(View viewRoot);

    /**
     * Resource id read by onCreateView; ColorBackgroundFragment returns white instead.
     */
    protected int getBackgroundColor() {
        return R.color.app_back;
    }

    /**
     * 设置标题栏颜色，并通知宿主Activity
     *
     * @param color
     */
    public void setTitleBarColor(@ColorInt int color) {
        if (titleBar != null) {
            titleBar.setBarColor(color);
        }
        if (navigationCallback != null) {
            navigationCallback.onValue(color);
        }
    }

    /**
     * Returns true once the login screen has been launched, so callers can stop the action that
     * needed a session.
     */
    protected boolean redirectIfLoggedOut() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
            return true;
        }
        return false;
    }

    public void goBack() {
        closePage();
    }

    public void closePage() {
        // A Refreshable host decides what closing means; only without one is the top back-stack
        // entry popped.
        if (callback != null) {
            callback.refresh();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public boolean popBackStackTo(String name) {
        // True if an entry was popped; inclusive means the entry named name is removed as well.
        return activity.getSupportFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popBackStackToTag(String name) {
        activity.getSupportFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void onBack() {
        // Finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    /**
     * Tag and back-stack name are the fragment's simple class name, so
     * popBackStackTo(SomeFragment.class.getSimpleName()) can return past it.
     */
    public void addFragment(int container, Fragment fragment) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_slide_right_enter,
                        R.anim.null_anim,
                        R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .add(container, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Uses the bottom slide animations and the caller's tag for both lookup and back-stack name.
     */
    public void addFragmentWithTag(int container, Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_slide_bottom_enter,
                        R.anim.null_anim,
                        R.anim.null_anim,
                        R.anim.fragment_slide_bottom_exit)
                .add(container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Not added to the back stack, so Back does not undo this replacement.
     */
    public void replaceFragment(int container, Fragment fragment) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_slide_right_enter,
                        R.anim.null_anim,
                        R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .replace(container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Uses this fragment's child manager, so container must be a view inside this fragment's
     * layout.
     */
    public void replaceChildFragment(int container, Fragment fragment) {
        this.getChildFragmentManager()
                .beginTransaction()
                .replace(container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void switchFragment(int container, Fragment hideFragment, Fragment showFragment) {
        switchFragment(container, hideFragment, showFragment, true);
    }

    /**
     * 隐藏一个Fragment, 添加并显示另一个, 切换时两个fragment都还在内存中
     *
     * @param container    容器
     * @param hideFragment 要隐藏的Fragment
     * @param showFragment 要显示的Fragment
     */
    public void switchFragment(int container, Fragment hideFragment, Fragment showFragment, boolean addToBackStack) {
        // Hides rather than removes, so the hidden fragment keeps its view and state; popping this
        // entry removes showFragment and shows hideFragment again.
        FragmentTransaction transaction = activity
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_slide_right_enter,
                        R.anim.null_anim,
                        R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .add(container, showFragment, showFragment.getClass().getSimpleName())
                .hide(hideFragment);
        if (addToBackStack) {
            transaction.addToBackStack(showFragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    protected void showProgressDialog(String message, OnCancelListener onCancelListener) {
        showProgressDialog(message, true, onCancelListener);
    }

    protected void showProgressDialog(String message, boolean cancelable, OnCancelListener onCancelListener) {
        // Returns without showing anything when there is no live activity to attach the dialog to.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(message)) {
            message = "";
        }

        // A new dialog is built on each call, and the field holds the latest one, which
        // dismissLoadingDialog closes.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, message, cancelable, onCancelListener);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    /**
     * Default refresh only closes the loading dialog; pages overriding it add their reload.
     */
    protected void refreshPage() {
        dismissLoadingDialog();
    }

    /**
     * Closes the loading dialog opened by showProgressDialog; pages call it when
     * their request has finished. The base calls it directly, since list pages take refreshPage as
     * their refresh hook.
     */
    protected void dismissLoadingDialog() {
        if (activity == null || activity.isDestroyed()) {
            // With no live activity the reference is dropped without calling dismiss on the
            // dialog.
            loadingDialog = null;
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void closeLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * A null params is sent as an empty JSON object; tag decides which cancellation in
     * onDestroyView reaches this request.
     */
    protected void sendRequest(String url, String tag, JSONObject params, ApiRequests.Callback callback) {
        SignedStringRequest request =
                ApiRequests.postJson(
                        url,
                        tag,
                        params == null ? new JSONObject() : params,
                        callback
                );
        ExpressApplication.getInstance().addToRequestQueue(request, tag);
    }

    public void showLoginDialog() {
        if (isLoginDialogShowing) {
            return;
        }
        ToastUtil.show("");
        isLoginDialogShowing = true;
        DialogUtils.showLoginDialog(activity, new DialogUtils.LoginCallback() {
            @Override
            public void onLogin() {
                isLoginDialogShowing = false;
                LoginLauncher.launchLogin(activity);
            }

            @Override
            public void onCancel() {
                isLoginDialogShowing = false;
            }
        });
    }

    /**
     * Same as showLoginDialog() except the toast is shown only when hasToast is true.
     */
    public void showLoginDialog(boolean hasToast) {
        if (isLoginDialogShowing) {
            return;
        }
        if (hasToast) {
            ToastUtil.show("");
        }
        isLoginDialogShowing = true;
        DialogUtils.showLoginDialog(activity, new DialogUtils.LoginCallback() {
            @Override
            public void onLogin() {
                isLoginDialogShowing = false;
                LoginLauncher.launchLogin(activity);
            }

            @Override
            public void onCancel() {
                isLoginDialogShowing = false;
            }
        });
    }

    /**
     * 初始化空View
     *
     * @param parent
     * @return
     */
    protected View initEmptyView(ViewGroup parent) {
        // Fills emptyTipsView and emptyImageView, which setHighlightText and setEmptyImage use
        // afterwards; call this before setHighlightText.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.kd_empty_view, parent, false);
        emptyTipsView = emptyView.findViewById(R.id.tv_empty_coupon_tips);
        emptyImageView = emptyView.findViewById(R.id.iv_sad);
        return emptyView;
    }

    /**
     * SpannableString 高亮颜色为 R.color.blue_kuaidi100
     *
     * @param defaultTips         默认文案
     * @param toHighLightString   高亮文案
     * @param highLightClickSpan  点击事件
     */
    protected void setHighlightText(String defaultTips, String toHighLightString, ClickableSpan highLightClickSpan) {
        // Plain text is set first, so when any of the three arguments is null the view still shows
        // defaultTips without highlight.
        emptyTipsView.setText(defaultTips);
        if (defaultTips != null && toHighLightString != null && highLightClickSpan != null) {
            // Span range is the first occurrence, e.g. "No data, retry" with "retry" gives start 9
            // and end 14.
            int start = defaultTips.indexOf(toHighLightString);
            int end = start + toHighLightString.length();
            SpannableString stringSpan = new SpannableString(defaultTips);
            stringSpan.setSpan(highLightClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
            // Colour is resolved from the application context stored in onAttach.
            stringSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_kuaidi100)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyTipsView.setText(stringSpan);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            emptyTipsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * SpannableStringBuilder 自定义文本颜色
     *
     * @param defaultTips         默认文案
     * @param toHighLightString   高亮文案
     * @param highLightTextColor   高亮文案颜色
     * @param highLightClickSpan  点击事件
     */
    protected void setHighlightText(String defaultTips, String toHighLightString, @ColorInt int highLightTextColor, ClickableSpan highLightClickSpan) {
        // Same flow as the other overload, but the caller supplies the highlight colour as a
        // colour int.
        emptyTipsView.setText(defaultTips);
        if (defaultTips != null && toHighLightString != null && highLightClickSpan != null) {
            int start = defaultTips.indexOf(toHighLightString);
            int end = start + toHighLightString.length();
            SpannableStringBuilder stringSpan = new SpannableStringBuilder(defaultTips);
            stringSpan.setSpan(highLightClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
            stringSpan.setSpan(new ForegroundColorSpan(highLightTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyTipsView.setText(stringSpan);
            emptyTipsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 更改空图片
     *
     * @param resId
     */
    protected void setEmptyImage(int resId) {
        if (emptyImageView != null) {
            emptyImageView.setImageResource(resId);
        }
    }

    /**
     * loadingLayout is never assigned in this class; these state methods do nothing until a
     * subclass sets it.
     */
    public void showLoadingPage() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
    }

    protected void showEmptyPage() {
        if (loadingLayout != null) {
            loadingLayout.showEmpty();
        }
    }

    public void onCancelAll() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    /**
     * Configures the error state, whose retry and reload actions both lead to onRetry, then shows
     * it; action may be null, as in onNoNetwork.
     */
    protected void showPlaceholder(int resId, String message, String action) {
        if (loadingLayout != null) {
            loadingLayout.setErrorImage(resId).setErrorText(message).setRetryText(action)
                    .setRetryListener(this::onRetryButtonClick)
                    .setReloadListener(this::onErrorRetry);
        }
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
    }

    /**
     * 错误布局点击重试
     */
    private void onRetryButtonClick(View view) {
        onRetry();
    }

    /**
     * 错误布局点击重试
     */
    private void onErrorRetry(View view) {
        onRetry();
    }

    /**
     * Sets the empty image, text and retry label, routes reload to onRetry, then switches to the
     * empty state.
     */
    protected void showEmptyView(int resId, String message, String action) {
        if (loadingLayout != null) {
            loadingLayout.setEmptyImage(resId).setEmptyText(message).setRetryText(action)
                    .setReloadListener(this::onEmptyRetry);
        }
        showEmptyPage();
    }

    /**
     * 空数据布局点击重试
     */
    private void onEmptyRetry(View view) {
        onRetry();
    }

    /**
     * 加载没有网络布局
     */
    protected void onNoNetwork() {
        // Error placeholder with the no-network image and message and no retry label.
        showPlaceholder(R.drawable.bg_no_network, AppContext.getString(R.string.error_no_network), null);
    }

    /**
     * 加载服务器错误布局
     */
    protected void onServerError() {
        // Error placeholder with the server-error image and message and no retry label.
        showPlaceholder(R.drawable.bg_no_server_error, AppContext.getString(R.string.tv_server_error), null);
    }

    /**
     * 页面加载中、空数据、网络异常 重试加载回调
     */
    protected void onRetry() {
        //子类实现
    }

    /**
     * Empty default reached through contactCourier.
     */
    protected void dialCourier() {
        //子类实现
    }

    public void showWarning(String msg) {
        ToastUtil.showMessage(msg);
    }

    public void showToast(int resId) {
        ToastUtil.showMessage(AppContext.getContext().getString(resId));
    }
}

/*
 * Builds title-bar pages. onCreateView inflates the subclass layout from getLayoutId and paints
 * its background, and unless hasTitleBar returns false it stacks a TitleBar above the body in a
 * vertical LinearLayout. That bar's texts and icons come from overridable getters, and its clicks
 * come back to this class. onAttach must run first: it stores the host activity under three names,
 * the BackListener and StatusBarHost hooks when the host implements them, and the application
 * context. Subclasses also get helpers for fragment transactions, LoadingLayout states that route
 * retries to onRetry, a single loading dialog, login prompts, toasts, Volley requests and
 * EasyPermissions callbacks. onDestroyView undoes what the view phase set up: the dialog, the
 * keyboard, the EventBus registration and the requests tagged with the class name.
 */
package com.Dornemex.Express.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.interfaces.BackListener;
import com.Dornemex.Express.interfaces.StatusBarHost;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.toast.ToastUtil;

import com.jalravex.httplib.utils.RxHttpManager;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import com.eltara.text.StringUtils;

/**
 * descption: 带有头部的fragment基类
 */
public abstract class TitleBaseFragment extends Fragment implements TitleBar.OnTitleBarClickListener, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE = 12345;
    /**
     * Filled by createEmptyView; both setClickableSpanText variants need it set first, and
     * setEmptyImage skips when emptyImageView is null.
     */
    protected TextView emptyTipsView;
    protected ImageView emptyImageView;


    /**
     * Layout that onCreateView inflates as the page body.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called from onCreateView with the inflated body after it is placed under the title bar, but
     * before the title bar receives its texts and icons.
     */
    protected abstract void setupViews(View rootView);

    protected TitleBar titleBar;
    /**
     * Nothing in this class assigns it; subclasses set it, and every LoadingLayout helper here
     * does nothing while it is null.
     */
    protected LoadingLayout loadingLayout;
    /**
     * At most one loading dialog is tracked, because showLoadingDialogWithCancel dismisses the
     * previous one before creating the next.
     */
    private Dialog loadingDialog;


    protected String simpleName = getClass().getSimpleName();
    protected String className = getClass().getName();
    protected Context appContext;
    /**
     * The page's request tag. Rx requests (RxHttpManager) and Volley requests registered under it
     * are cancelled when the view goes away; requestTag, httpTag and pageTag name the same tag.
     */
    protected String requestTag = className;
    protected String httpTag = className;
    protected String pageTag = className;
    /**
     * The host activity (also as activity) and the context the page is attached to.
     */
    protected FragmentActivity hostActivity;
    protected FragmentActivity mParent;
    protected Context context;

    /**
     * All three click handlers funnel to onRetry, so a subclass overrides one method for the
     * empty, error and reload buttons.
     */
    private void onEmptyReloadClick(View view) {
        onRetry();
    }

    private void onRetryClick(View view) {
        onRetry();
    }

    private void onReloadClick(View view) {
        onRetry();
    }

    /**
     * Set in onAttach when the host implements BackListener; goBack then delegates to it instead
     * of popping.
     */
    protected BackListener backListener;
    /**
     * Set in onAttach when the host implements StatusBarHost; setTitleBarBackground forwards its
     * color to it.
     */
    protected StatusBarHost colorListener;


    public FragmentActivity activity;
    public Handler handler;
    /**
     * Guards the login dialog so repeated expiry reports, such as several failing requests, open
     * only one; both dialog callbacks clear it.
     */
    boolean loginDialogShowing = false;


    /**
     * Read when registering in onCreateView and again when unregistering in onDestroyView, so an
     * override must return the same value each time.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }


    /**
     * 获取标题栏文字
     */
    @NonNull
    public abstract String getTitleText();

    /**
     * 默认右上角的icon
     *
     * @return 如果不要右边图标返回0
     */
    public int getRightImageRes() {
        return 0;
    }


    /**
     * 默认右上角的icon
     *
     * @return 如果不要右边第二图标返回0
     */
    public int getSecondRightImageRes() {
        return 0;
    }

    /**
     * 默认右边的值 文字
     *
     * @return 右边的文字
     */
    public String getRightText() {
        return null;
    }


    /**
     * 子类判断是否需要标题栏
     *
     * @return
     */
    public boolean needsTitleBar() {
        return true;
    }

    /**
     * 是否支持统一的标题栏
     *
     * @return
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * 子类判断内容是否需要为状态栏留出顶部空间（默认不需要）
     */
    public boolean needsStatusBarPadding() {
        return false;
    }

    /**
     * Sets the plain text first, so when any argument is null the text still shows without a link.
     * Only the first occurrence of marginText is linked, and it must occur in allText. Example:
     * allText "No orders, tap to refresh" with marginText "refresh" gives start 18 and end 25.
     * LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    protected void setClickableSpanText(String allText, String marginText, int spanColor, ClickableSpan clickableSpan) {
        emptyTipsView.setText(allText);
        if (allText == null || marginText == null || clickableSpan == null) return;
        int start = allText.indexOf(marginText);
        int end = start + marginText.length();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allText);
        stringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(spanColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyTipsView.setText(stringBuilder);
        emptyTipsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same as setClickableSpanText, but the link color comes from a fixed color resource read
     * through appContext, so onAttach must have run.
     */
    protected void setClickableSpanTextDefaultColor(String allText, String marginText, ClickableSpan clickableSpan) {
        emptyTipsView.setText(allText);
        if (allText == null || marginText == null || clickableSpan == null) return;
        int start = allText.indexOf(marginText);
        int end = start + marginText.length();
        SpannableString spannableString = new SpannableString(allText);
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.blue_kuaidi100)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyTipsView.setText(spannableString);
        emptyTipsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 重试，子类重写
     */
    protected void onRetry() {
    }


    /**
     * Replace removes the fragments in the container and adds no back-stack entry, so back does
     * not return to them; the tag is f's simple class name.
     */
    public void replaceFragmentSlideRight(int id, Fragment f) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .replace(id, f, f.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Adds on top and records a back-stack entry, both named by f's simple class name, so two
     * instances of one class share that name.
     */
    public void addFragmentSlideRight(int id, Fragment f) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .add(id, f, f.getClass().getSimpleName())
                .addToBackStack(f.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void addFragmentSlideBottom(int id, Fragment f, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.null_anim, R.anim.null_anim,
                        R.anim.fragment_slide_bottom_exit)
                .add(id, f, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }


    /**
     * 初始化内容，子类重写
     */
    protected void initContent() {
        onInitData();
    }

    protected void onInitData() {
    }

    public void finishActivity() {
        // Finishes the whole host activity, not just this page.
        activity.finish();
    }

    public void showContent() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }


    protected View createEmptyView(ViewGroup parent) {
        // parent is used only for layout params with attachToRoot false, so the caller must add
        // the returned view itself.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.kd_empty_view, parent, false);
        emptyTipsView = emptyView.findViewById(R.id.tv_empty_coupon_tips);
        emptyImageView = emptyView.findViewById(R.id.iv_sad);
        return emptyView;
    }

    protected void dismissLoadingDialog() {
        // While the activity is alive, a showing dialog is dismissed and forgotten; with no live
        // activity only the reference is dropped. A built dialog that is not showing keeps its
        // reference.
        if (null != activity && !activity.isDestroyed()) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } else {
            loadingDialog = null;
        }
    }


    protected TitleBar getTitleBar() {
        return titleBar;
    }


    /**
     * 显示Toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 显示Toast
     *
     * @param msg  资源id
     */
    public void showToast(@StringRes int msg) {
        ToastUtil.show(AppContext.getContext().getString(msg));
    }

    /**
     * Adds fragment, hides currentFragment and records a back-stack entry.
     */
    public void addFragment(@IdRes int id, Fragment currentFragment, Fragment fragment) {
        addFragmentWithBackStack(id, currentFragment, fragment, true);
    }

    /***
     * 显示错误页面
     * @param resImg
     * @param text
     * @param errorButtonText
     */
    protected void showErrorView(@DrawableRes int resImg, String text, String errorButtonText) {
        // Retry and reload both end in onRetry.
        if (null != loadingLayout) {
            loadingLayout
                    .setErrorImage(resImg)
                    .setErrorText(text)
                    .setRetryText(errorButtonText)
                    .setRetryListener(view -> onRetryClick(view))
                    .setReloadListener(view -> onReloadClick(view));
        }

        if (null != loadingLayout) {
            loadingLayout.showError();
        }
    }


    public void addFragmentWithBackStack(@IdRes int id, Fragment currentFragment, Fragment fragment, boolean addToBackStack) {

        // Adding and hiding happen in one transaction, so a pop reverses both and shows
        // currentFragment again; without a back-stack entry currentFragment stays hidden until
        // something shows it.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .add(id, fragment, fragment.getClass().getSimpleName())
                .hide(currentFragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        fragmentTransaction.commitAllowingStateLoss();
    }


    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
    }


    /**
     * Returns true when the user is logged out and the login flow has started, meaning the caller
     * should stop; false means logged in, and the caller may continue.
     */
    protected boolean checkLogin() {
        if (Account.isLoggedOut()) {
            QuickLoginHelper.startLogin(activity);
            return true;
        } else {
            return false;
        }
    }

    public void goBack() {
        // A host BackListener takes over back handling entirely; otherwise the top back-stack
        // entry is popped synchronously.
        if (backListener != null) {
            backListener.onBack();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }


    /**
     * 登录过期 显示登陆框
     */
    public void showLoginExpired(boolean showExpiredWord) {
        // Returns early while a login dialog from this fragment is still open.
        if (loginDialogShowing) {
            return;
        }

        if (showExpiredWord) {
            ToastUtil.showMessage("登录已失效，请重新登录");
        }
        // Set before the dialog shows and cleared by either cancel or login.
        loginDialogShowing = true;
        DialogUtils.showLoginDialog(activity, new DialogUtils.LoginDialogCallback() {
            @Override
            public void cancel() {
                loginDialogShowing = false;
            }

            @Override
            public void login() {
                loginDialogShowing = false;
                QuickLoginHelper.startLogin(activity);
            }
        });
    }


    /**
     * 返回到达某个页面
     *
     * @param backTagId
     */
    public void popBackStackTo(String backTagId) {
        // Pops the entry named backTagId too, returning to what was shown before it was added.
        activity.getSupportFragmentManager().popBackStackImmediate(backTagId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * 登录过期 显示登陆框
     */
    public void showLoginExpiredDialog() {
        // Same flow as showLoginExpired(true).
        if (loginDialogShowing) {
            return;
        }
        ToastUtil.showMessage("登录已失效，请重新登录");
        loginDialogShowing = true;
        DialogUtils.showLoginDialog(activity, new DialogUtils.LoginDialogCallback() {
            @Override
            public void cancel() {
                loginDialogShowing = false;
            }

            @Override
            public void login() {
                loginDialogShowing = false;
                QuickLoginHelper.startLogin(activity);
            }
        });
    }

    public boolean popBackStackChecked(String tag) {
        // Returns true only if an entry was popped, so callers can fall back when tag is not on
        // the stack.
        return activity.getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void replaceChildFragment(int container, Fragment f) {
        // Uses the child fragment manager, so the fragment lives inside this page, and no
        // back-stack entry is made.
        getChildFragmentManager()
                .beginTransaction()
                .replace(container, f, f.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    protected void sendRequest(String url, String tag, JSONObject jsonObject, VolleyApi.ResponseListener responseListener) {
        // A null body becomes an empty JSON object; requests queued under this page's className
        // are the ones onDestroyView cancels.
        ApiRequest request = VolleyApi.createJsonRequest(url, tag, jsonObject == null ? new JSONObject() : jsonObject, responseListener);

        ExpressApplication.getInstance().addToRequestQueue(request, tag);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity, hostActivity and mParent all stay null when the host is not a
        // FragmentActivity.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
            hostActivity = activity;
            mParent = activity;
        }
        this.context = context;
        if (context instanceof BackListener) {
            backListener = (BackListener) context;
        }
        if (context instanceof StatusBarHost) {
            colorListener = (StatusBarHost) context;
        }

        // setClickableSpanTextDefaultColor reads its link color through this application context.
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the body is either wrapped under the title bar or returned
        // as the root.
        View rootView = inflater.inflate(getLayoutId(), container, false);

        // A resource of 0 skips painting and leaves the layout's own background.
        if (getBackgroundColorRes() != 0) {
            int backgroundColor = ContextCompat.getColor(AppContext.getContext(), getBackgroundColorRes());
            rootView.setBackgroundColor(backgroundColor);
        }

        if (hasTitleBar()) {
            // The title bar is added first and the body second in a vertical layout, so the bar
            // sits on top.
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            titleBar = new TitleBar(activity);
            linearLayout.addView(titleBar);
            linearLayout.addView(rootView);

            setupViews(rootView);

            // The getters are read only once here, so later changes need the TitleBar from
            // getTitleBar. setTitleBarListener routes back, right and second-right clicks to this
            // fragment.
            titleBar.setTitleText(getTitleText())
                    .setTextRight(getRightText())
                    .setImageRight(getRightImageRes())
                    .setSecondImageRight(getSecondRightImageRes()).setTitleBarListener(this);

            // Registration happens only after the view exists, matching the unregister in
            // onDestroyView.
            if (isEventBusEnabled()) {
                EventBus.getDefault().register(this);
            }
            return linearLayout;
        } else {
            setupViews(rootView);
            if (isEventBusEnabled()) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        }
    }

    public void setTitleBarBackground(@ColorInt int color) {
        // Colors the title bar if there is one, and asks the host to color the status bar if it
        // implements StatusBarHost.
        if (titleBar != null) {
            titleBar.setTitleBarBackground(color);
        }
        if (null != colorListener) {
            colorListener.setStatusBarColor(color);
        }
    }

    @ColorRes
    protected int getBackgroundColorRes() {
        // Default page background; returning 0 keeps the layout's own background.
        return R.color.app_back;
    }


    @Override
    public void onBackClick() {
        // The title bar's back icon follows the same route as goBack.
        goBack();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onSecondRightClick() {

    }


    protected void showNoNetworkView() {
        // No retry text is passed, but the retry and reload listeners are still set.
        showErrorView(R.drawable.bg_no_network, AppContext.getString(R.string.error_no_network), null);
    }


    protected void showServerErrorView() {
        showErrorView(R.drawable.bg_no_server_error, AppContext.getString(R.string.tv_server_error), null);
    }


    protected void showNoDataView() {
        showEmptyView(R.drawable.bg_no_data, "暂无数据", "");
    }


    /**
     * Unlike showErrorView, only the reload listener is wired, and it also ends in onRetry.
     */
    protected void showEmptyView(@DrawableRes int resImg, String text, String errorButtonText) {
        if (loadingLayout != null) {
            loadingLayout
                    .setEmptyImage(resImg)
                    .setEmptyText(text)
                    .setRetryText(errorButtonText)
                    .setReloadListener(view -> onEmptyReloadClick(view));
            loadingLayout.showEmpty();
        }
    }


    /**
     * 使用原生empty view的时候 可以设置空页面的图片
     *
     * @param drawable
     */
    protected void setEmptyImage(int drawable) {
        if (emptyImageView != null) {
            emptyImageView.setImageResource(drawable);
        }
    }


    @Override
    public void onDestroyView() {
        // The dialog, keyboard, EventBus subscription and pending Rx and Volley requests tagged
        // with className are all cleaned up before super.onDestroyView runs.
        dismissLoadingDialog();
        KeyboardUtils.hideKeyboard(activity);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        RxHttpManager.getInstance().cancel(className);
        ExpressApplication.getInstance().cancelPendingRequests(className);
        super.onDestroyView();

    }


    @Override
    public void onDetach() {
        // Releases the host hook taken in onAttach.
        backListener = null;
        super.onDetach();
    }


    protected void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {
        // Cancelable by default.
        showLoadingDialogWithCancel(msg, true, listener);
    }

    protected void showLoadingDialogWithCancel(String msg, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // Does nothing while there is no live host activity; a null or empty msg falls back to a
        // default loading message.
        if (null != activity && !activity.isDestroyed()) {
            if (StringUtils.isEmpty(msg)) {
                msg = "加载中...";
            }
            // Any earlier dialog is dismissed first, so only one is tracked.
            dismissLoadingDialog();
            loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, msg, cancelable, listener);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(listener);
            loadingDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment; both only log here, so subclasses override them to
        // act.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(simpleName, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(simpleName, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }
}

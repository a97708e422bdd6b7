/*
 * Base fragment that keeps the host activity, a main-thread Handler and the application context
 * from onAttach, and offers title-bar wiring, a progress dialog, a timed loading dialog, toasts,
 * fragment transactions and tagged network requests. The timed loading dialog runs a Runnable on
 * the Handler that reposts itself every TIMER_INTERVAL ms until the dialog's dismiss listener
 * stops it. onDestroyView is the single teardown point: it closes both dialogs, drops every
 * pending Handler message and cancels requests carrying requestTag. Fragment helpers all go
 * through the activity's support FragmentManager, so they need onAttach to have stored a
 * FragmentActivity first.
 */
package com.Dornemex.Express.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.swipeback.SwipeBackFragment;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;
import com.jalravex.httplib.utils.RxHttpManager;

import org.json.JSONObject;

public class BaseFragment extends SwipeBackFragment {

    public static final int REQUEST_CODE = 12345;
    /**
     * Tick period of the loading-dialog timer in milliseconds; each tick adds this to
     * elapsedMillis, so 15 ticks show "1.5" seconds.
     */
    public static final long TIMER_INTERVAL = 100;

    /**
     * Created in onAttach; it carries the loading-dialog timer ticks, and onDestroyView clears all
     * of its callbacks and messages.
     */
    public Handler handler = null;
    public FragmentActivity activity = null;
    ProgressDialog progressDialog;
    Dialog loadingDialog;
    protected Context context;

    private TextView loadingTextView;
    private TextView costTimeView;
    /**
     * getClass() resolves to the concrete subclass at runtime, so each subclass gets its own
     * simple name here, and requestTag and pageTag copy it.
     */
    protected String className = this.getClass().getSimpleName();
    /**
     * Tag used in onDestroyView to cancel requests; only requests queued under this same tag are
     * cancelled there, since sendRequest uses whatever tag it is given.
     */
    protected String requestTag = className;
    protected String pageTag = className;
    /**
     * Milliseconds shown by the loading dialog's cost-time view; reset to 0 only when that dialog
     * is dismissed.
     */
    protected long elapsedMillis = 0;
    private Runnable timerTask;
    /**
     * Checked at the start of each timer tick; set true by the dismiss listener and back to false
     * on each showLoadingDialog call.
     */
    private boolean timerStopped = false;
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The navigation and dialog helpers read this field, so they work only when the host is a
        // FragmentActivity; otherwise it stays null.
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
        handler = new Handler();
        // Application context rather than the activity, so holding it does not keep the activity
        // alive after detach.
        this.context = ExpressApplication.getAppContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches on its empty areas, so taps do not fall through to a
        // fragment stacked beneath it by the add-based helpers.
        view.setClickable(true);
    }

    protected void initialize() {
        onInitialize();
    }

    /**
     * Empty hook that initialize() calls; subclasses override it with their setup.
     */
    protected void onInitialize() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        dismissLoadingDialog();
        // Passing null removes every pending Runnable and message, which stops a running loading
        // timer even if its dialog was never dismissed.
        handler.removeCallbacksAndMessages(null);
        RxHttpManager.getInstance().cancel(requestTag);
        ExpressApplication.getInstance().cancelPendingRequests(requestTag);
    }

    protected void setupTitleBar(View titleBar, String title) {
        setupTitleBar(titleBar, title, null, null, null);
    }

    protected void setupTitleBar(View titleBar, String title, Drawable right, OnClickListener listener) {
        setupTitleBar(titleBar, title, right, null, listener);
    }

    protected void setupTitleBar(View titleBar, String title, String rightText, OnClickListener listener) {
        setupTitleBar(titleBar, title, null, rightText, listener);
    }

    /**
     * All overloads end here; a drawable takes precedence over rightText, and if neither is given
     * no right view is made visible. The same listener serves whichever right view is shown.
     */
    protected void setupTitleBar(View titleBar, String title, Drawable right, String rightText, OnClickListener listener) {
        // A null title bar is allowed and makes the whole call a no-op; a non-null one must
        // contain iv_back and tv_title.
        if (titleBar == null) {
            return;
        }
        titleBar.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before popping so it does not stay up over the previous page.
                KeyboardUtils.hideKeyboard(activity);
                popBackStack();
            }
        });
        TextView titleView = titleBar.findViewById(R.id.tv_title);
        titleView.setText(title);
        if (right != null) {
            ImageView rightView = titleBar.findViewById(R.id.iv_right);
            rightView.setImageDrawable(right);
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(listener);
        } else if (!StringUtils.isNullOrEmpty(rightText)) {
            TextView rightView = titleBar.findViewById(R.id.tv_right);
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(listener);
        }
    }

    /**
     * The dialog is created once per fragment and reused; the cancel listener is attached only at
     * creation, so later calls keep the first listener.
     */
    protected void showProgressDialog(String message, OnCancelListener onCancelListener) {
        if (message == null) {
            message = "";
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(onCancelListener);
        }
        // While already showing, an empty message keeps the current text; e.g. a second call with
        // null leaves the first message in place.
        if (progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showNoNetworkError() {
        showToast(R.string.error_no_network);
    }

    public void showToast(int resId) {
        ToastUtil.showMessage(AppContext.getContext().getString(resId));
    }

    public void showToastText(String msg) {
        ToastUtil.showMessage(msg);
    }

    public void showToast(String msg, int duration) {
        ToastUtil.toast(msg, duration);
    }

    /**
     * Builds the dialog and its views once, then on every call replaces the cancel listener,
     * resets the texts and restarts the tick timer.
     */
    protected void showLoadingDialog(String message, OnCancelListener onCancelListener) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contView = LayoutInflater.from(activity).inflate(R.layout.layout_timing_loading, null);
            loadingTextView = contView.findViewById(R.id.tv_loading);
            costTimeView = contView.findViewById(R.id.tv_cost_time);
            loadingDialog.setContentView(contView);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);

            // Dismissal, whether by dismissLoadingDialog or by the user cancelling, resets the
            // counter and discards the Runnable, so the next show starts from 0 with a fresh task.
            loadingDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    elapsedMillis = 0;
                    timerStopped = true;
                    handler.removeCallbacks(timerTask);
                    timerTask = null;
                }
            });
        }
        loadingDialog.setOnCancelListener(onCancelListener);
        if (loadingTextView != null) {
            loadingTextView.setText(message);
        }
        if (costTimeView != null) {
            // Clears the seconds text; the counter itself is reset only on dismiss, so showing
            // again without dismissing resumes from the old count at the next tick.
            costTimeView.setText(null);
        }
        loadingDialog.show();

        timerStopped = false;

        if (timerTask == null) {
            timerTask = new Runnable() {
                public void run() {

                    try {

                        // Guards against a tick that was already queued when the dialog was
                        // dismissed.
                        if (timerStopped) {
                            return;
                        }
                        elapsedMillis += TIMER_INTERVAL;

                        try {

                            if (costTimeView != null) {
                                // Displays seconds as a double, e.g. elapsedMillis 2300 becomes
                                // "2.3".
                                costTimeView.setText(elapsedMillis / 1000.0 + "");
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            System.out.println("exception...");
                            // Returning here skips the repost, so a failure to update the view
                            // ends the timer.
                            return;
                        }

                        // The task reposts itself, giving one tick per TIMER_INTERVAL until
                        // stopped.
                        handler.postDelayed(this, TIMER_INTERVAL);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        System.out.println("exception...");
                    }

                }
            };

        }

        // Removing first keeps only one tick pending, so repeated shows do not speed up the count.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, TIMER_INTERVAL);


    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void replaceFragment(int container, Fragment fragment, String tag) {
        replaceFragment(container, fragment, tag, true);
    }

    /**
     * When added to the back stack, the entry is named with the same tag, so popBackStackTo(tag)
     * can return past this fragment.
     */
    protected void replaceFragment(int container, Fragment fragment, String tag, boolean shouldAddToBackStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        tran.replace(container, fragment, tag);
        if (shouldAddToBackStack) {
            tran.addToBackStack(tag);
        }
        tran.commit();
    }

    /**
     * 返回到fragment回退栈里的回退点，包括该回退点
     *
     * @param name
     */
    public void popBackStackTo(String name) {
        // popBackStackImmediate runs synchronously, so the stack has already changed when this
        // returns.
        activity.getSupportFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popBackStack() {
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    public Fragment findFragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * add() keeps the current fragment's view underneath; the animations slide the new fragment in
     * on enter and out on pop, with no animation for the fragment below. commitAllowingStateLoss
     * lets this run after state was saved, at the cost of the transaction not being restored with
     * that state.
     */
    public void addFragmentFromRight(int container, Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_slide_right_enter,
                        R.anim.null_anim,
                        R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .add(container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void addFragmentFromBottom(int container, Fragment fragment, String tag) {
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
     * Same as addFragmentFromRight but always targets R.id.content_frame, which the host layout
     * must contain.
     */
    public void addFragment(Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.fragment_slide_right_enter,
                        R.anim.null_anim,
                        R.anim.null_anim,
                        R.anim.fragment_slide_right_exit)
                .add(R.id.content_frame, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * A null params is sent as an empty JSON object; the request is queued under the given tag,
     * which onDestroyView cancels only if it equals requestTag.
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

    /**
     * bundle is optional; when present its extras are copied into the Intent.
     */
    protected void openActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}

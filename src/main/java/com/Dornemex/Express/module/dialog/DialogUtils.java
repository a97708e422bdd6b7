/*
 * Builds and shows the app's dialogs: two feedback forms that check their input and post it to the
 * server, not-logged-in prompts, confirm and message dialogs on ConfirmDialog, text-entry dialogs
 * on EditTextDialog and RealNameDialog, and a day, hour and minute picker. The nested listener
 * interfaces use default methods to map shorter method names onto the dialog classes' callbacks.
 * Many public methods are aliases that forward to showConfirmDialogFull, most of them through
 * confirmOrDefault so that an empty confirm label gets the default text. Each call creates its own
 * dialog, and the class holds no shared state. Most show methods skip show() when the activity is
 * finishing.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.android.volley.VolleyError;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.session.PatternFindChecker;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.wheel.WheelAdapter;
import com.eltara.widgets.wheel.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Dialog 公共方法Utils
 *
 */
public class DialogUtils {

    /**
     * Adapter onto ConfirmDialog.ConfirmListener. Implementers write only confirm(), which the
     * default onConfirm forwards to. The empty default onCancel drops the cancel outcome.
     */
    public interface ConfirmListener extends ConfirmDialog.ConfirmListener {
        void confirm();

        @Override
        default void onConfirm() {
            confirm();
        }

        @Override
        default void onCancel() {
        }
    }

    /**
     * Adds no members, so any implementation written for ConfirmListener also fits this type
     * unchanged.
     */
    public interface OnConfirmListener extends ConfirmListener {
    }

    /**
     * Confirm dialog listener with the left (cancel) / right (confirm) names.
     */
    public interface DialogCallback extends ConfirmDialog.DialogButtonListener {
    }

    /**
     * Shows a form with the tracking number prefilled from expressNumber and an empty company
     * field. On OK it checks the input, closes the form and posts both values to the
     * saveweibocompany endpoint. The outcome is reported only by toast.
     */
    public static void showSubmitToUsDialog(final Activity activity, String expressNumber) {

        final Dialog submitDialog = new Dialog(activity);
        // This call must come before setContentView, because Android requires window features to
        // be requested before any content is added.
        submitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View lay = inflater.inflate(R.layout.dialog_submit_to_us, null);
        final EditText et_express_number = (EditText) lay.findViewById(R.id.et_express_number);
        final EditText et_express_company = (EditText) lay.findViewById(R.id.et_express_company);
        TextView tv_cancel = (TextView) lay.findViewById(R.id.tv_cancel);
        TextView btn_ok = (TextView) lay.findViewById(R.id.btn_ok);
        et_express_number.setText(expressNumber);
        submitDialog.setContentView(lay);
        // Outside touches do not close the form, so a stray tap does not lose typed input. Only
        // Cancel or the back key close it.
        submitDialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                String expressNumber = et_express_number.getText().toString();
                String company = et_express_company.getText().toString();
                // The checks run in a fixed order: empty number, empty extracted number, empty
                // company, then no network. Each failure shows one toast and returns while the
                // dialog stays open, so the user can correct the field.
                if (StringUtils.isNullOrEmpty(expressNumber)) {
                    ToastUtil.show(activity.getString(R.string.toast_plz_input_exp_number));
                    return;
                }
                // The extracted value only decides whether submission goes on. The request below
                // carries the number as typed.
                String validExpressnumber = ExpressNumberUtils.extractLongestNumber(expressNumber);
                if (TextUtils.isEmpty(validExpressnumber)) {
                    ToastUtil.show(activity.getString(R.string.toast_exp_no_format_uncorrect));
                    return;
                }
                if (StringUtils.isNullOrEmpty(company)) {
                    ToastUtil.show(activity.getString(R.string.toast_plz_type_company_name));
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.show(activity.getString(R.string.error_no_network));
                    return;
                }

                // The form is closed only after every check passes and before the request is sent,
                // so the result toast appears after the form is gone.
                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }

                // The keys companyname and trackingnumber are the field names the endpoint
                // receives.
                JSONObject params = new JSONObject();
                try {
                    params.put("companyname", company);
                    params.put("trackingnumber", expressNumber);
                } catch (Exception e) {

                }
                // ApiRequests builds the signed request. onSuccess still tests the reply with
                // KuaidiApi.isSuccess, so a reply that arrives but reports failure shows the same
                // failure toast as a network error.
                SignedStringRequest request = ApiRequests.postJson("saveweibocompany", params, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (KuaidiApi.isSuccess(response)) {
                            ToastUtil.show(activity.getString(R.string.toast_submit_success));
                        } else {
                            ToastUtil.show(activity.getString(R.string.toast_submit_failure));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show(activity.getString(R.string.toast_submit_failure));
                    }
                });
                // Nothing is sent until the request enters the application's shared queue. The
                // callbacks run later, after this click handler has returned.
                ExpressApplication.getInstance().addToRequestQueue(request);
            }
        });
        // Showing is skipped when the activity is finishing, because adding a dialog window to a
        // closing activity can fail.
        if (!activity.isFinishing()) {
            submitDialog.show();
        }

    }

    /**
     * Same flow as showSubmitToUsDialog, but for a shop name and a QQ number, posted as dianshang
     * and qq to saveunknowndianshang. Nothing is prefilled.
     */
    public static void showSubmitDianshangDialog(final Activity activity) {

        final Dialog submitDialog = new Dialog(activity);
        submitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View lay = inflater.inflate(R.layout.dialog_submit_dianshang_to_us, null);
        // The layout reuses the tracking-number and company view ids: the first field holds the
        // shop name and the second the QQ number.
        final EditText et_express_number = (EditText) lay.findViewById(R.id.et_express_number);
        final EditText et_express_company = (EditText) lay.findViewById(R.id.et_express_company);
        TextView tv_cancel = (TextView) lay.findViewById(R.id.tv_cancel);
        TextView btn_ok = (TextView) lay.findViewById(R.id.btn_ok);

        submitDialog.setContentView(lay);
        submitDialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                String dianshang = et_express_number.getText().toString();
                String qq = et_express_company.getText().toString();
                // The checks run in this order: empty shop name, empty QQ, QQ failing
                // StringUtils.isQqNumber, then no network. Each failure stops with the dialog
                // still open.
                if (StringUtils.isNullOrEmpty(dianshang)) {
                    ToastUtil.show(activity.getString(R.string.toast_plz_type_dianshang_name));
                    return;
                }
                if (StringUtils.isNullOrEmpty(qq)) {
                    ToastUtil.show(activity.getString(R.string.toast_plz_type_your_qq));
                    return;
                }
                if (!StringUtils.isQqNumber(qq)) {
                    ToastUtil.show(activity.getString(R.string.toast_plz_qq_not_correct));
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    // This message is read through AppContext, while the other toasts in this
                    // handler read theirs through the activity.
                    ToastUtil.show(AppContext.getString(R.string.error_no_network));
                    return;
                }

                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }

                JSONObject params = new JSONObject();
                try {
                    params.put("dianshang", dianshang);
                    params.put("qq", qq);
                } catch (Exception e) {

                }
                // Same request and toast handling as the tracking-number form, using this form's
                // endpoint and keys.
                SignedStringRequest request = ApiRequests.postJson("saveunknowndianshang", params, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (KuaidiApi.isSuccess(response)) {
                            ToastUtil.show(activity.getString(R.string.toast_submit_success));
                        } else {
                            ToastUtil.show(activity.getString(R.string.toast_submit_failure));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show(activity.getString(R.string.toast_submit_failure));
                    }
                });
                ExpressApplication.getInstance().addToRequestQueue(request);
            }
        });
        if (!activity.isFinishing()) {
            submitDialog.show();
        }

    }

    /**
     * Two-outcome callback used by showLoginDialog: onLogin is called from the confirm button, and
     * onCancel from cancel or any dismissal.
     */
    public interface LoginCallback {
        void onLogin();
        void onCancel();
    }

    /**
     * Adapter that lets callers write login() and cancel(). The default methods map these onto
     * onLogin and onCancel.
     */
    public interface LoginDialogCallback extends LoginCallback {
        void login();

        void cancel();

        @Override
        default void onLogin() {
            login();
        }

        @Override
        default void onCancel() {
            cancel();
        }
    }

    /**
     * The single action run when the prompt in showSimpleLoginDialog is confirmed.
     */
    public interface ScanResultHandler {
        void callback();
    }

    public interface QuickLoginListener {
        void onQuickLogin();
    }

    /**
     * Shows the not-logged-in prompt. A null activity returns without showing anything.
     */
    public static void showLoginDialog(final Activity activity, final LoginCallback callback) {
        if(activity == null){
            return;
        }
        // The arguments are title, message, confirm text and cancel text, in ConfirmDialog's
        // constructor order.
        ConfirmDialog dialog = new ConfirmDialog(activity, "", "您处于未登录状态", "", activity.getString(R.string.btn_cancel));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // A null callback is tolerated on cancel and dismissal, but confirm throws.
                // Callers must therefore pass a callback whenever the user can choose to log in.
                if (callback == null) {
                    throw new RuntimeException("Dialog2LoginCallBack should not be null");
                }
                callback.onLogin();
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // This listener runs on every dismissal, whatever closed the dialog, and reports onCancel
        // to a non-null callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same prompt as showLoginDialog, but with no cancel or dismiss reporting. Only confirm
     * reaches the handler, and a null handler throws at that point.
     */
    public static void showSimpleLoginDialog(Activity activity, final ScanResultHandler handler) {
        if(activity == null){
           return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, "", "您处于未登录状态", "", activity.getString(R.string.btn_cancel));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirm requires a non-null handler; cancel never touches it.
                if (handler == null) {
                    throw new RuntimeException("Dialog2LoginCallBack should not be null");
                }
                handler.callback();
            }

            @Override
            public void onCancel() {
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Confirm places a call through CallUtils. The confirm and cancel texts go to
     * showConfirmDialogFull unchanged, where an empty cancel text hides the cancel button.
     */
    public static void showCallDialog(FragmentActivity activity, String message) {
        showConfirmDialogFull(activity, "", message, "", "", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                //立即联系
                CallUtils.call(activity, "");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Uses ConfirmDialog's message-only constructor, so ConfirmDialog supplies both button texts.
     * Only confirm reaches the listener, which is called without a null check.
     */
    public static void showConfirmDialog(FragmentActivity activity, String message, final ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity, message);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                listener.confirm();
            }

            @Override
            public void onCancel() {
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The parameters arrive as cancel then confirm, but the constructor takes confirm before
     * cancel, so this call passes them in swapped order. Keep that in mind when editing either
     * signature.
     */
    public static void showConfirmDialog(FragmentActivity activity, String message, String cancelText, String confirmText, final ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity, null, message, confirmText, cancelText);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                listener.confirm();
            }

            @Override
            public void onCancel() {
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showConfirmDialogWithListener(FragmentActivity activity, String message, String cancelText, String confirmText, final ConfirmDialog.ConfirmListener listener) {
        // The caller's ConfirmDialog.ConfirmListener is passed straight through, so both confirm
        // and cancel reach it. No button is hidden and no default label is filled in.
        ConfirmDialog dialog = new ConfirmDialog(activity, null, message, confirmText, cancelText);
        dialog.setListener(listener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showReversedConfirmDialog(FragmentActivity activity, String message, String cancelText, String confirmText, final ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity, null, message, confirmText, cancelText);
        // With the buttons reversed, the caller's confirm() is run from the dialog's onCancel, and
        // onConfirm does nothing.
        dialog.setButtonsReversed(true);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                listener.confirm();
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Most forwards in this class end here. A null or finishing activity shows nothing. Otherwise
     * the title is centred, outside touches cannot dismiss the dialog, and cancelText that is null
     * or empty hides the cancel button. Unlike most of the forwards below, this method does not
     * fill in a missing confirm text.
     */
    public static void showConfirmDialogFull(FragmentActivity activity, String title, String message, String confirmText, String cancelText, final ConfirmDialog.ConfirmListener listener) {
        if (activity != null && !activity.isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(activity, title, message, confirmText, cancelText);
            if (StringUtils.isNullOrEmpty(cancelText)) {
                dialog.setCancelHidden(true);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleGravity(Gravity.CENTER);//标题居中
            dialog.setListener(listener);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Same settings as showConfirmDialogFull, for a message that carries spans such as colours or
     * clickable text, which a plain String would lose.
     */
    public static void showSpannableConfirmDialog(FragmentActivity activity, String title, SpannableStringBuilder message, String confirmText, String cancelText, final ConfirmDialog.ConfirmListener listener) {
        if (activity != null && !activity.isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(activity, title, message, confirmText, cancelText);
            if (StringUtils.isNullOrEmpty(cancelText)) {
                dialog.setCancelHidden(true);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleGravity(Gravity.CENTER);//标题居中
            dialog.setListener(listener);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }


    /**
     * 输入对话框
     */
    public interface InputDialogCallback {
        void callback(String content);
    }

    /**
     * Text-entry dialog. The callback receives the entered text on confirm only, and it is called
     * without a null check. Cancel is closed by EditTextDialog itself and reaches no caller code.
     */
    public static void showEditDialog(FragmentActivity activity, String title, String content, String confirmText, String cancelText, final InputDialogCallback callback) {
        final EditTextDialog dialog = new EditTextDialog(activity, title, content, confirmText, cancelText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new EditTextDialog.InputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content, Dialog editDialog) {
                // EditTextDialog does not close itself on confirm, so this dismiss is what closes
                // it, and it runs before the callback.
                editDialog.dismiss();
                callback.callback(content);
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same wiring as showEditDialog, but on RealNameDialog and its InputCallback.
     */
    public static void showRealNameDialog(FragmentActivity activity, String title, String content, String confirmText, String cancelText, final InputDialogCallback callback) {
        final RealNameDialog dialog = new RealNameDialog(activity, title, content, confirmText, cancelText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new RealNameDialog.InputCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content, Dialog editDialog) {
                editDialog.dismiss();
                callback.callback(content);
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }


    public static void showEditDialogNoEmoji(FragmentActivity activity, String title, String content, String confirmText, String cancelText, final InputDialogCallback callback) {
        final EditTextDialog dialog = new EditTextDialog(activity, title, content, confirmText, cancelText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new EditTextDialog.InputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content, Dialog editDialog) {
                //含表情的内容不提交，只提示
                PatternFindChecker checker = new PatternFindChecker();
                // If PatternFindChecker matches the content, the dialog stays open and a toast is
                // shown. Only text with no match closes the dialog and is passed to the callback.
                if (!checker.check(content)) {
                    editDialog.dismiss();
                    callback.callback(content);
                } else {
                    ToastUtil.showMessage("备注中不能有表情");
                }

            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }


    //选择时间
    public interface TimeSelectCallback<T> {
        //以T类型反馈时间
        void onSelected(T millisTime);
        //放弃选择
        void onCancel();
    }

    /**
     * TimeSelectCallback with the names onResult / cancel.
     */
    public interface ResultCallback<T> extends TimeSelectCallback<T> {
        /**
         * Adapter over TimeSelectCallback. Implementers write onResult and, optionally, cancel,
         * and the default methods route onSelected and onCancel to them.
         */
        void onResult(T result);

        default void cancel() {
        }

        @Override
        default void onSelected(T millisTime) {
            onResult(millisTime);
        }

        @Override
        default void onCancel() {
            cancel();
        }
    }

    //提示寄件人联系方式暂不支持座机
    public static void showNoFixedPhoneDialog(FragmentActivity activity) {
        // Single-button notice. The null cancel text hides cancel, and the null listener means
        // confirm runs no caller code. The confirm text goes in as given rather than through
        // confirmOrDefault.
        showConfirmDialogFull(activity, "", "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码", "", (String) null, (ConfirmDialog.ConfirmListener)null);
    }

    /**
     * 时间选择器
     *
     * @param activity
     */
    public static void showTimePicker(Activity activity, final TimeSelectCallback<Long> callback) {
        // Both arguments are required; if either is null, nothing is shown.
        if (activity == null || callback == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The starting wheel positions come from the current time shifted forward by 600000 ms,
        // not from the current time itself.
        calendar.setTimeInMillis(System.currentTimeMillis() + 600000L);//当前时间+10分钟
        int curYear = calendar.get(Calendar.YEAR);
        int curMouth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DATE);
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinitues = calendar.get(Calendar.MINUTE);
        int itemHour = curHour;
        int itemMinitues = curMinitues;

        // There are 24 hour entries, so a wheel index equals HOUR_OF_DAY, from 0 to 23. The
        // confirm handler uses the index directly as the hour.
        String[] itemHours = new String[]{"", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "", ""
        };

        List<String> big = Arrays.asList(new String[]{"1", "3", "5", "7", "8", "10", "12"});
        List<String> small = Arrays.asList(new String[]{"4", "6", "9", "11"});

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("请选择日期与时间");
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View lay = inflater.inflate(R.layout.time_layout, null);
        final WheelView day = (WheelView) lay.findViewById(R.id.day);
        day.setCyclic(false);
        // There are three day entries: index 0 is today, and each later index is one more day
        // ahead.
        String[] days = new String[]{"", "", ""};
        WheelAdapter<String> wheelAdapter = new WheelAdapter<>(days);

        day.setAdapter(wheelAdapter);
        day.setCyclic(false);

        day.setLabel("");
        day.setCurrentItem(0);

        final WheelView hours = (WheelView) lay.findViewById(R.id.hour);

        wheelAdapter = new WheelAdapter<>(itemHours);
        hours.setAdapter(wheelAdapter);
        hours.setCyclic(false);
        hours.setLabel("");
        // The hour wheel starts at the hour of the shifted time.
        hours.setCurrentItem(itemHour);

        final WheelView mins = (WheelView) lay.findViewById(R.id.minites);
        // There are six minute slots in steps of ten, so item k stands for minute k * 10, from 0
        // to 50.
        String[] minutes = new String[]{
                "", "", "", "", "", ""};

        wheelAdapter = new WheelAdapter<>(minutes);
        mins.setAdapter(wheelAdapter);
        mins.setCyclic(false);
        mins.setLabel("");
        // Worked case: at 10:47 the shifted time is 10:57, so the hour wheel starts at item 10 and
        // the minute wheel at 57 / 10 = 5.
        int idx = itemMinitues / 10;
        if (idx > 5) {
            idx=0;
        }
        mins.setCurrentItem(idx);

        // A single text size, 16 dp converted to pixels for this screen, is written to each
        // wheel's TEXT_SIZE field.
        int itemSize = DensityUtils.dpToPx(activity, 16.0F);
        day.TEXT_SIZE = itemSize;
        hours.TEXT_SIZE = itemSize;
        mins.TEXT_SIZE = itemSize;

        TextView tvSure = (TextView) lay.findViewById(R.id.btn_datetime_sure);
        TextView btnCancel = (TextView) lay.findViewById(R.id.btn_datetime_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the result is built from the three wheel positions
                // alone; the shifted start time plays no part.
                dialog.dismiss();
                //组装数据：今天0时0分0秒 + day天 + hours时 + mins*10分
                Calendar end = Calendar.getInstance();
                // Starting from today at 00:00:00.000 keeps the current moment's seconds and
                // milliseconds out of the result.
                end.set(Calendar.MINUTE,0);
                end.set(Calendar.SECOND, 0);
                end.set(Calendar.MILLISECOND, 0);
                end.set(Calendar.HOUR_OF_DAY, 0);

                int day_id = day.getCurrentItem();
                int hour_id = hours.getCurrentItem();
                int mins_id = mins.getCurrentItem();
                // Calendar is lenient by default, so a day past the end of the month rolls over;
                // for example, 31 January plus 1 gives 1 February.
                end.set(Calendar.DATE, end.get(Calendar.DATE) + day_id);
                end.set(Calendar.HOUR_OF_DAY, hour_id);
                // Example: day 1, hour 14 and minute slot 3 give tomorrow at 14:30:00.000, which
                // is passed on as epoch milliseconds.
                end.set(Calendar.MINUTE, mins_id * 10);
                Long millsTime = end.getTimeInMillis();
                callback.onSelected(millsTime);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel();
            }
        });

        // Outside touches cannot close the picker, so only the two buttons or the back key close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(lay);
        dialog.show();
    }



    // ---- the confirm dialog (title, message, confirm and cancel text, listener) under the other
    // names and argument forms the screens call it by; a null or empty cancel text leaves one
    // button ----

    public static void showConfirmDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        // Fills an empty confirm label with btn_confirm through confirmOrDefault and passes
        // everything else to showConfirmDialogFull. The forwards below with the same body differ
        // only in name.
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    /**
     * The only forward here that lets the caller choose whether the back key and outside touches
     * dismiss the dialog. The confirm text is passed without a default, with arguments in
     * cancel-then-confirm order.
     */
    public static void showDialog(FragmentActivity activity, String title, String message, String cancelText, String confirmText, boolean cancelable, ConfirmDialog.ConfirmListener listener) {
        showCancelableDialog(activity, title, message, cancelText, confirmText, cancelable, listener);
    }

    /**
     * Passes a null title, so only the message is shown above the buttons.
     */
    public static void showDialog(FragmentActivity activity, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, null, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showTipDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showTipsDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showTips(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showAlertDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showMessageDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showTitleDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, title, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showUntitledDialog(FragmentActivity activity, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, null, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    public static void showNoTitleDialog(FragmentActivity activity, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showConfirmDialogFull(activity, null, message, confirmOrDefault(activity, confirmText), cancelText, listener);
    }

    /**
     * An empty confirm text shows the default "confirm" label.
     */
    private static String confirmOrDefault(FragmentActivity activity, String confirmText) {
        // Falls back to the default label only when there is an activity to read the string from.
        // A null activity returns the text unchanged, and showConfirmDialogFull then shows nothing
        // anyway.
        if (StringUtils.isNullOrEmpty(confirmText) && activity != null) {
            return activity.getString(R.string.btn_confirm);
        }
        return confirmText;
    }

    /**
     * A message with one confirm button.
     */
    public static void showMessageDialog(FragmentActivity activity, String message) {
        // No listener is attached, so confirm runs no caller code.
        showConfirmDialogFull(activity, null, message, confirmOrDefault(activity, null), null, null);
    }

    /**
     * Message with the default button texts.
     */
    public static void showConfirm(FragmentActivity activity, String message, ConfirmDialog.ConfirmListener listener) {
        // Guards against a null or finishing activity itself. It passes the caller's full
        // listener, so cancel reaches it as well as confirm.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, message);
        dialog.setListener(listener);
        dialog.show();
    }

    public static void showAlertDialog(FragmentActivity activity, String message, ConfirmDialog.ConfirmListener listener) {
        showConfirm(activity, message, listener);
    }

    /**
     * Both back-key and outside-touch dismissal follow cancelable. Otherwise it matches
     * showConfirmDialogFull, including hiding cancel for empty cancelText, but it supplies no
     * default confirm text.
     */
    public static void showCancelableDialog(FragmentActivity activity, String title, String message, String cancelText, String confirmText, boolean cancelable, ConfirmDialog.ConfirmListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, title, message, confirmText, cancelText);
        if (StringUtils.isNullOrEmpty(cancelText)) {
            dialog.setCancelHidden(true);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * Message with cancel text first, then confirm text.
     */
    public static void showTwoButtonDialog(FragmentActivity activity, String message, String cancelText, String confirmText, ConfirmDialog.ConfirmListener listener) {
        // This forward keeps the cancel-then-confirm order, and showConfirmDialogWithListener
        // swaps the texts for the constructor.
        showConfirmDialogWithListener(activity, message, cancelText, confirmText, listener);
    }

    public static void showDialogWithoutTitle(FragmentActivity activity, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        showNoTitleDialog(activity, message, confirmText, cancelText, listener);
    }

    public static void showSingleButtonDialog(FragmentActivity activity, String message, ConfirmDialog.ConfirmListener listener) {
        // One-button message whose confirm is reported to the listener, with the default confirm
        // label.
        showConfirmDialogFull(activity, null, message, confirmOrDefault(activity, null), null, listener);
    }

    public static void showTimeSelectDialog(Activity activity, final TimeSelectCallback<Long> callback) {
        // Alias of showTimePicker with the same arguments and rules.
        showTimePicker(activity, callback);
    }

    public static void showInputDialog(FragmentActivity activity, String title, String content, String confirmText, String cancelText, final InputDialogCallback callback) {
        // Alias of showEditDialog with the same argument order.
        showEditDialog(activity, title, content, confirmText, cancelText, callback);
    }
}

/*
 * Static helpers that build and show the app's dialogs: two feedback forms that post what the user
 * typed to the server, two prompts asking the user to log in, a day/hour/minute picker that
 * returns a timestamp, and many overloads that set up a ConfirmDialog, EditDialog or
 * RealNameEditDialog. Each helper creates its own dialog, wires the button listeners to the
 * caller's callback and shows the dialog, in most cases only if the host activity is not
 * finishing. The class keeps no state, so every call is independent. The nested interfaces are the
 * callback types these helpers take.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ClickListenerInterface;
import com.android.volley.VolleyError;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.filter.EmojiCheck;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.regex.ExpressRegex;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.wheel.ArrayWheelAdapter;
import com.eltara.widgets.wheel.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no fields, so helpers can be called from any screen and every dialog lives only as long as
 * its own listeners reference it.
 */
public class DialogManager {


    /**
     * 显示提交给我们的对话框,用户手动填写或者修改快递公司名和快递号
     */
    public static void showSubmitToUsDialog(final Activity context, String expressNumber) {
        // Built as a plain Dialog with no title, so the inflated layout supplies all of the
        // visible chrome.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_submit_to_us, null);
        final EditText etExpressNumber = (EditText) view
                .findViewById(R.id.et_express_number);
        final EditText etExpressCompany = (EditText) view
                .findViewById(R.id.et_express_company);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.btn_ok);

        // Pre-fills the number field with the caller's value so the user only corrects it and adds
        // the company; a null value leaves the field empty.
        etExpressNumber.setText(expressNumber);

        dialog.setContentView(view);
        // Touching outside does not close the form, so typed text is only lost through the cancel
        // button or the back key.
        dialog.setCanceledOnTouchOutside(false);

        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check is always true for this captured final local; isShowing avoids
                // dismissing a dialog that is already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so what is sent is whatever is in the boxes when
                // OK is pressed, not the initial expressNumber argument.
                String expressNumber = etExpressNumber.getText().toString();
                String expressCompany = etExpressCompany.getText().toString();

                // Checks run in a fixed order and the first failure shows a toast and returns with
                // the dialog still open: empty number, number that ExpressRegex cannot extract,
                // empty company, then no network.
                if (StringUtils.isEmpty(expressNumber)) {
                    ToastUtil.show(context.getString(R.string.toast_plz_input_exp_number));
                    return;
                }

                // The extracted number is used only as a format check; the request body below
                // carries the text exactly as typed.
                String number = ExpressRegex.getExpressNumber(expressNumber);
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.show(context.getString(R.string.toast_exp_no_format_uncorrect));
                    return;
                }

                if (StringUtils.isEmpty(expressCompany)) {
                    ToastUtil.show(context.getString(R.string.toast_plz_type_company_name));
                    return;
                }
                if (!NetworkUtils.isNetworkOK(context)) {
                    ToastUtil.show(context.getString(R.string.error_no_network));
                    return;
                }

                // Dismisses before the request is queued, so the server result is reported only by
                // toast after the form is already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 发送请求
                JSONObject body = new JSONObject();
                // JSONObject.put with a String key and a String value is not expected to throw
                // here, so the catch leaves the body as built so far.
                try {
                    body.put("companyname", expressCompany);
                    body.put("trackingnumber", expressNumber);
                } catch (Exception e) {

                }
                // Posts to the "saveweibocompany" action through MyNetRequest; the listener below
                // runs when the response or error comes back.
                MyStringRequest myRequest = MyNetRequest.getMyStringRequest("saveweibocompany", body,
                        new MyNetRequest.ResultListener() {
                            @Override
                            public void doSuccess(JSONObject response) {
                                // A response that arrives but that KuaidiApi.isSuccess rejects
                                // gets the same failure toast as a network error, so the user
                                // cannot tell the two apart.
                                if (KuaidiApi.isSuccess(response)) {
                                    ToastUtil.show(context.getString(R.string.toast_submit_success));
                                } else {
                                    ToastUtil.show(context.getString(R.string.toast_submit_failure));
                                }
                            }

                            @Override
                            public void doFailure(VolleyError error) {
                                ToastUtil.show(context.getString(R.string.toast_submit_failure));
                            }
                        });
                // Nothing is sent until the request is added to the shared application queue;
                // building it alone has no effect.
                ExpressApplication.getInstance().addToRequestQueue(myRequest);
            }
        });

        // Showing a dialog on an activity that is finishing can fail with a window error, so the
        // form is skipped silently in that case.
        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 显示提交电商到us的对话框
     */
    public static void submitDianShangToUsDialog(final Activity context) {
        // Same flow as showSubmitToUsDialog but for an unknown shop name plus the user's QQ,
        // posted to "saveunknowndianshang".
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_submit_dianshang_to_us,
                null);
        // The layout reuses the ids et_express_number and et_express_company; here they hold the
        // shop name and the QQ number.
        final EditText etDianshang = (EditText) view
                .findViewById(R.id.et_express_number);
        final EditText etQQ = (EditText) view
                .findViewById(R.id.et_express_company);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.btn_ok);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String dianshang = etDianshang.getText().toString();
                String qq = etQQ.getText().toString();

                // Validation stops at the first failing check and keeps the dialog open: empty
                // shop name, empty QQ, QQ that StringUtils.isQQ rejects, then no network.
                if (StringUtils.isEmpty(dianshang)) {
                    ToastUtil.show(context.getString(R.string.toast_plz_type_dianshang_name));
                    return;
                }

                if (StringUtils.isEmpty(qq)) {
                    ToastUtil.show(context.getString(R.string.toast_plz_type_your_qq));
                    return;
                }

                if (!StringUtils.isQQ(qq)) {
                    ToastUtil.show(context.getString(R.string.toast_plz_qq_not_correct));
                    return;
                }
                if (!NetworkUtils.isNetworkOK(context)) {
                    ToastUtil.show(AppContext.getString(R.string.error_no_network));
                    return;
                }
                // Closed only after every check passes, right before the request is built, so a
                // rejected entry can be corrected in place.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // 发送请求
                JSONObject body = new JSONObject();
                try {
                    body.put("dianshang", dianshang);
                    body.put("qq", qq);
                } catch (Exception e) {

                }
                // The body has exactly two keys, "dianshang" and "qq", both taken as typed.
                MyStringRequest myRequest = MyNetRequest.getMyStringRequest("saveunknowndianshang", body,
                        new MyNetRequest.ResultListener() {
                            @Override
                            public void doSuccess(JSONObject response) {
                                // Success and failure are shown only as toasts; the caller is not
                                // told the outcome.
                                if (KuaidiApi.isSuccess(response)) {
                                    ToastUtil.show(context.getString(R.string.toast_submit_success));
                                } else {
                                    ToastUtil.show(context.getString(R.string.toast_submit_failure));
                                }
                            }

                            @Override
                            public void doFailure(VolleyError error) {
                                ToastUtil.show(context.getString(R.string.toast_submit_failure));
                            }
                        });
                ExpressApplication.getInstance().addToRequestQueue(myRequest);
            }
        });

        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 处于未登陆状态的处理
     */
    public static void dialog2LoginWithCancel(Activity activity, final DialogLoginCallback dialog2LoginCallBack) {
        // A null activity returns without showing anything, so no callback ever fires in that
        // case.
        if (activity == null) {
            return;
        }
        // The title, message and confirm label are fixed Chinese strings, while the cancel label
        // comes from resources.
        final ConfirmDialog dialog = new ConfirmDialog(activity, "提示", "您处于未登录状态",
                "去登录", activity.getString(R.string.btn_cancel));
        // Confirm calls login and cancel calls cancel on the caller's callback.
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                // The callback is required for confirm: pressing the confirm button with a null
                // callback throws a RuntimeException instead of ignoring the tap.
                if (dialog2LoginCallBack == null) {
                    throw new RuntimeException(
                            "Dialog2LoginCallBack should not be null");
                } else {
                    dialog2LoginCallBack.login();
                }
            }

            @Override
            public void doCancel() {
                if(dialog2LoginCallBack!=null){
                    dialog2LoginCallBack.cancel();
                }
            }
        });
        // This listener runs on every dismissal of the dialog, whatever closed it, and calls
        // cancel each time, on top of the call made from doCancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dialog2LoginCallBack!=null){
                    dialog2LoginCallBack.cancel();
                }
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 处于未登陆状态的处理
     */
    public static void dialog2Login(Activity activity, final Dialog2LoginCallBack dialog2LoginCallBack) {
        // Same prompt as dialog2LoginWithCancel but with a single-method callback: only confirm
        // reports anything and cancel is silent.
        if (activity == null) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(activity, "提示", "您处于未登录状态",
                "去登录", activity.getString(R.string.btn_cancel));
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                // As above, a null callback only fails when the user presses confirm, with a
                // RuntimeException.
                if (dialog2LoginCallBack == null) {
                    throw new RuntimeException(
                            "Dialog2LoginCallBack should not be null");
                } else {
                    dialog2LoginCallBack.callback();
                }
            }

            // Cancel does nothing here, and no dismiss listener is set, so the caller hears
            // nothing when the user declines.
            @Override
            public void doCancel() {

            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 显示选择定时日期和时间的对话框
     */
    public static void showTimingPicker(final Activity activity, final DialogCallBack2<Long> callBack) {

        // A null activity or callback means no picker is shown and nothing is reported back.
        if (activity == null || callBack == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The default selection is taken from now plus 600,000 ms (20 * 30 * 1000), that is ten
        // minutes ahead; for example at 09:52 it starts the wheels at 10:02.
        calendar.setTimeInMillis(System.currentTimeMillis() + (20 * 30 * 1000));

        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the usual month number 1 to 12.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int ten_min = calendar.get(Calendar.MINUTE);
        // Month-name lists of long and short months.
        final String[] bigDay = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        final String[] littleDay = new String[]{"4", "6", "9", "11"};
        final List<String> bigList = Arrays.asList(bigDay);
        final List<String> littleList = Arrays.asList(littleDay);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("请选择日期与时间");
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.time_layout, null);
        // The day wheel offers only three relative choices, today, tomorrow and the day after, by
        // index 0 to 2, and that index is later added to today's date.
        final WheelView wv_day = (WheelView) view.findViewById(R.id.day);
        wv_day.setCyclic(false);
        String[] today = new String[]{"今天", "明天", "后天"};
        wv_day.setAdapter(new ArrayWheelAdapter<String>(today));
        wv_day.setCyclic(false);
        wv_day.setLabel("");
        wv_day.setCurrentItem(0);

        final WheelView wv_hours = (WheelView) view.findViewById(R.id.hour);
        // Builds 24 entries "0点" to "23点", so the wheel index equals the hour of day and is used
        // directly as HOUR_OF_DAY.
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = "" + i + "点";
        }
        wv_hours.setAdapter(new ArrayWheelAdapter<String>(hours));
        wv_hours.setCyclic(false);// 是否可循环滑动
        wv_hours.setLabel("");
        // Starts at the hour of the ten-minutes-ahead time computed above.
        wv_hours.setCurrentItem(hour);

        final WheelView wv_minites = (WheelView) view.findViewById(R.id.minites);
        // Six ten-minute slots; the selected index times 10 gives the minute, so index 3 means
        // minute 30.
        String[] minites = new String[]{"00分", "10分", "20分", "30分", "40分",
                "50分",};
        wv_minites.setAdapter(new ArrayWheelAdapter<String>(minites));
        wv_minites.setCyclic(false);
        wv_minites.setLabel("");
        // Minute integer-divided by 10 picks the slot at or before the ten-minutes-ahead minute,
        // for example minute 47 gives 47 / 10 = 4, the "40分" entry.
        wv_minites.setCurrentItem(ten_min / 10 > 5 ? 0 : ten_min / 10);

        // Converts 16sp to pixels for the current display and writes it straight into each wheel's
        // TEXT_SIZE field, so all three wheels draw at the same scaled size.
        int textSize = DensityUtils.sp2px(activity, 16f);
        wv_day.TEXT_SIZE = textSize;
        wv_hours.TEXT_SIZE = textSize;
        wv_minites.TEXT_SIZE = textSize;

        TextView btnSure = (TextView) view.findViewById(R.id.btn_datetime_sure);
        TextView btnCancel = (TextView) view
                .findViewById(R.id.btn_datetime_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismisses first, then builds the time, so the callback runs after the picker is
                // gone.
                dialog.dismiss();
                // Starts from the moment of the click, not from when the picker opened, and clears
                // time of day to midnight before the chosen parts are applied.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);// 这里要默认设置时分秒为0
                int dayChoice = wv_day.getCurrentItem();
                int hourChoice = wv_hours.getCurrentItem();
                int minuteChoice = wv_minites.getCurrentItem();

                // Adding the day index to DATE relies on Calendar's default lenient mode to roll
                // past month and year ends; with day index 1, hour 14 and minute index 3 the
                // result is tomorrow at 14:30:00.000 local time.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayChoice);
                calendar.set(Calendar.HOUR_OF_DAY, hourChoice);
                calendar.set(Calendar.MINUTE, minuteChoice * 10);
                // The result is epoch milliseconds in the device's default time zone, which is
                // what the callback receives.
                Long time = calendar.getTimeInMillis();
                callBack.callback(time);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel dismisses and reports cancel; outside touches are blocked below, so this
                // button and the back key are the ways out without a result.
                callBack.cancel();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        // Shown without an isFinishing check, unlike most other helpers here.
        dialog.show();
    }

    /**
     * 通用确认对话框
     */
    public interface Confirm {
        void confirm();
    }


    /**
     * 通用确认对话框
     */
    public static void showIknowDialog(FragmentActivity activity, String title, String message, String sure, String cancel, ClickListenerInterface clickListener) {
        // Returns without showing anything when the activity is null or finishing, and checks
        // isFinishing again right before show.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(activity, title, message, sure, cancel);
        // An empty or null cancel label hides the cancel button, turning this into a one-button
        // notice dialog.
        if (StringUtils.isEmpty(cancel)) {
            dialog.setCancelHidden(true);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setClicklistener(clickListener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 通用确认对话框,可以设置正文内容的对齐方向
     */
    public static void showIknowDialog(FragmentActivity activity, String title, String message, String sure, String cancel, ClickListenerInterface clickListener, int msgGravity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(activity, title, message, sure, cancel);
        // The same as the overload above, except the body text is aligned with the given Gravity
        // value, for example Gravity.LEFT for long multi-line text.
        dialog.setBodyGravity(msgGravity);
        if (StringUtils.isEmpty(cancel)) {
            dialog.setCancelHidden(true);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setClicklistener(clickListener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 通用确认对话框，可以设置点击对话框以外区域是可关闭的
     */
    public static void showIknowDialog(Activity activity, String title, String message, String sure, String cancel, boolean cancelable, ClickListenerInterface clickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(activity, title, message, sure, cancel);
        if (StringUtils.isEmpty(cancel)) {
            dialog.setCancelHidden(true);
        }
        // The only showIknowDialog overload where the caller decides whether touching outside
        // closes the dialog; it also accepts a plain Activity.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setClicklistener(clickListener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 可以显示富文本的对话框
     */
    public static void showIknowDialog(FragmentActivity activity, String title, SpannableStringBuilder message, String sure, String cancel, ClickListenerInterface clickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Takes a SpannableStringBuilder so styled text such as colored or bold spans reaches
        // ConfirmDialog unchanged.
        final ConfirmDialog dialog = new ConfirmDialog(activity, title, message, sure, cancel);
        if (StringUtils.isEmpty(cancel)) {
            dialog.setCancelHidden(true);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setClicklistener(clickListener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 联系客服的对话框
     */
    public static void showContactServiceDialog(final FragmentActivity mParent,
                                                String subString) {
        // Goes through the String showIknowDialog overload with a fixed title and buttons; confirm
        // places a call through CallUtils to the number shown, and cancel does nothing.
        DialogManager.showIknowDialog(mParent, "提示", subString,
                "联系客服", "取消", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        CallUtils.actionCall(mParent, "4000000000");
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }


    /**
     * 确认对话框
     */
    public static void showConfirmDialog(FragmentActivity activity, String content, final Confirm confirm) {
        // Uses ConfirmDialog's single-content constructor, so the title and button texts come from
        // that class's defaults.
        ConfirmDialog dialog = new ConfirmDialog(activity, content);
        // Only confirm is forwarded; cancel and outside touches give the caller no notice.
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirm.confirm();
            }

            @Override
            public void doCancel() {
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 双按钮确认对话框
     */
    public static void showConfirmDialog(FragmentActivity activity, String content, String textCancel, String textConfirm, final Confirm confirm) {
        // Note the argument order: this method takes cancel then confirm text, while the
        // ConfirmDialog constructor takes confirm then cancel, so they are swapped here.
        ConfirmDialog dialog = new ConfirmDialog(activity, null, content, textConfirm, textCancel);
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirm.confirm();
            }

            @Override
            public void doCancel() {
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 双按钮确认对话框
     */
    public static void showConfirmDialog(Activity activity, String textTitle, String textContent, String textCancel, String textConfirm, ClickListenerInterface clicklistener) {
        // Passes the caller's listener through unchanged, so both buttons reach the caller, and
        // centres the title.
        ConfirmDialog dialog = new ConfirmDialog(activity, textTitle, textContent, textConfirm, textCancel);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setClicklistener(clicklistener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 双按钮确认对话框,允许自定义dialog的OnDismissListener
     */
    public static void showConfirmDialog(Context context, String textTitle, String textContent, String textCancel, String textConfirm, ClickListenerInterface clicklistener, DialogInterface.OnDismissListener onDismissListener) {
        // Takes a Context, which has no isFinishing, so the dialog is shown unconditionally; the
        // caller must make sure the window is still valid.
        ConfirmDialog dialog = new ConfirmDialog(context, textTitle, textContent, textConfirm, textCancel);
        dialog.setTitleGravity(Gravity.CENTER);
        // The dismiss listener is set before the click listener and runs on every dismissal,
        // whatever caused it.
        dialog.setOnDismissListener(onDismissListener);
        dialog.setClicklistener(clicklistener);
        dialog.show();
    }

    /**
     * 双按钮确认对话框，可以设置点击对话框以外的区域是否可关闭
     */
    public static void showConfirmDialog(Activity activity, String textTitle, String textContent, String textCancel, String textConfirm, boolean canceledOnTouchOutside, ClickListenerInterface clicklistener) {
        ConfirmDialog dialog = new ConfirmDialog(activity, textTitle, textContent, textConfirm, textCancel);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setClicklistener(clicklistener);
        // Unlike most overloads, the caller decides whether touching outside closes the dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!activity.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * 双按钮确认对话框,无标题
     */
    public static void showConfirmDialog(Activity activity, String textContent, String textCancel, String textConfirm, final ClickListenerInterface clicklistener) {
        // A null title asks ConfirmDialog for a dialog with no title; button texts are again
        // swapped into constructor order.
        ConfirmDialog dialog = new ConfirmDialog(activity, null, textContent, textConfirm, textCancel);
        dialog.setClicklistener(clicklistener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 双按钮确认对话框,无标题,对齐方式自定义
     */
    public static void showConfirmDialog(Activity activity, String textContent, String textCancel, String textConfirm, final ClickListenerInterface clicklistener, int contentGravity) {
        ConfirmDialog dialog = new ConfirmDialog(activity, null, textContent, textConfirm, textCancel);
        // Same as the overload above plus caller-chosen Gravity for the body text.
        dialog.setBodyGravity(contentGravity);
        dialog.setClicklistener(clicklistener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 交换底部按钮样式的对话框,点击取消位置的按钮触发确认
     */
    public static void showConfirmLeftDialog(FragmentActivity activity, String content, String textCancel, String textConfirm, final Confirm confirm) {
        ConfirmDialog dialog = new ConfirmDialog(activity, null, content, textConfirm, textCancel);
        // With the buttons reversed, the caller's action is bound to doCancel, the button in the
        // cancel slot, and doConfirm does nothing.
        dialog.setButtonsReversed(true);
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
                confirm.confirm();
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Receives the text the user entered in one of the edit dialogs below.
     */
    public interface DialogCallBack {

        void callback(String content);
    }

    /**
     * Fires only when the user chooses to log in from dialog2Login.
     */
    public interface Dialog2LoginCallBack {

        void callback();
    }

    /**
     * Used by dialog2LoginWithCancel; cancel is called from the cancel button and again from the
     * dismiss listener.
     */
    public interface DialogLoginCallback {
        void login();

        void cancel();
    }

    /**
     * Generic result callback; showTimingPicker uses it with Long epoch milliseconds and calls
     * cancel when its cancel button is pressed.
     */
    public interface DialogCallBack2<T> {

        void callback(T object);

        void cancel();
    }

    /**
     * 可指定输入类型的输入弹窗
     */
    public static void showEditDialog(FragmentActivity activity, String title,
                                      String hint, String sure, String cancel, int inputType,
                                      final DialogCallBack callBack) {
        // inputType is passed to EditDialog, which is where it sets the keyboard and filtering of
        // the text field, for example a number-only type.
        EditDialog dialog = new EditDialog(activity, title, hint, sure,
                cancel, inputType);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new EditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String inputText, Dialog dialog) {
                // The dialog passed to doConfirm is dismissed before the text is handed on, so the
                // callback can open a new dialog without stacking it on this one.
                dialog.dismiss();
                callBack.callback(inputText);
            }
            @Override
            public void doCancel() {

            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }


    /**
     * 输入弹窗（常规版本）
     */
    public static void showEditDialog(FragmentActivity activity, String title, String hint, String sure, String cancel, final DialogCallBack callBack) {
        // Same as the overload above but with EditDialog's default input type.
        EditDialog dialog = new EditDialog(activity, title, hint, sure, cancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new EditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String inputText, Dialog dialog) {
                dialog.dismiss();
                callBack.callback(inputText);
            }

            @Override
            public void doCancel() {

            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 实名信息输入弹窗
     */
    public static void showRealNameEditDialog(FragmentActivity activity, String title, String hint, String sure, String cancel, final DialogCallBack callBack) {
        // Uses RealNameEditDialog, whose own rules on the entered text live in that class; this
        // helper only forwards the confirmed text.
        RealNameEditDialog dialog = new RealNameEditDialog(activity, title, hint, sure, cancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new RealNameEditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String inputText, Dialog dialog) {
                dialog.dismiss();
                callBack.callback(inputText);
            }

            @Override
            public void doCancel() {

            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 不允许输入表情的输入弹窗
     */
    public static void showEmojiFobidenEditDialog(FragmentActivity activity, String title, String hint, String sure, String cancel, final DialogCallBack callBack) {
        EditDialog dialog = new EditDialog(activity, title, hint, sure, cancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new EditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String inputText, Dialog dialog) {
                // Any emoji found by EmojiCheck keeps the dialog open with a toast, so the
                // callback only ever gets emoji-free text.
                if (new EmojiCheck().check(inputText)) {
                    ToastUtil.toast("备注中不能有表情");
                } else {
                    dialog.dismiss();
                    callBack.callback(inputText);
                }
            }

            @Override
            public void doCancel() {

            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    //暂时不支持座机
    public static void notMobileContact(FragmentActivity activity) {
        // Passing null as cancel hides the cancel button, and the null listener means tapping the
        // confirm button gives the caller no callback.
        DialogManager.showIknowDialog(activity, "温馨提示", "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码", "我知道了", null, null);
    }


    //暂不支持港澳台地址
    public static void notSupportArea(FragmentActivity activity) {
        // Same one-button notice as notMobileContact, only with a different message.
        DialogManager.showIknowDialog(activity, "温馨提示", "抱歉，寄件人暂不支持港澳台地址", "我知道了", null, null);
    }


    /**
     * The confirm dialog of DialogUtils (title, message, confirm and cancel text, listener).
     */
    public static void showDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
        // Forwards every argument unchanged to DialogUtils.showDialog with the caller's
        // ConfirmDialog.ConfirmListener; this method adds no checks of its own.
        DialogUtils.showDialog(activity, title, message, confirmText, cancelText, listener);
    }
}

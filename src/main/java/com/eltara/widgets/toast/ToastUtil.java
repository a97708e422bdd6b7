/*
 * Shows Android toasts from text or string resource ids, always through the application context
 * taken from AppContext. Text calls end in toast(String) or toast(String, int), which drop empty
 * text and use the system Toast. Most id calls end in toast(int), which uses the system Toast on
 * Android 11+ while the app is in the background and Toasty otherwise. The many alias overloads
 * only forward to these. The long and center variants resolve ids themselves, and every Context
 * overload except show(Context, int) ignores its context.
 */
package com.eltara.widgets.toast;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.eltara.utils.APIUtil;
import com.eltara.util.AppContext;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.utils.string.StringUtils;

public class ToastUtil {

    static {
        // Runs once when the class first loads, so the Toasty setup (text size 14, queueing off)
        // is in place before the first Toasty.normal call in toast(int).
        Toasty.Config.getInstance().setTextSize(14).allowQueue(false).apply();
    }


    public static void show(String text) {
        toast(text);
    }

    public static void show(Context context, int resId) {
        // An id of 0 becomes null, which toast(String) drops, so nothing shows. Any other id is
        // resolved with the caller's context and then takes the system Toast path, not the Toasty
        // path used by show(int).
        toast(resId != 0 ? context.getString(resId) : null);
    }

    /**
     * Follows the same empty-text rule as toast(String) but uses LENGTH_LONG.
     */
    public static void toastLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    /**
     * The base for text paths that choose a duration. The duration goes to Toast.makeText
     * unchanged, so callers pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void toast(String str, int duration) {
        // Returns before any toast is built whenever StringUtils.isEmpty reports the text empty,
        // so such messages are dropped without a sign.
        if (StringUtils.isEmpty(str)){
            return;
        }
        // Uses the application context from AppContext in place of any caller context, so a toast
        // can be raised without an Activity.
        Toast.makeText(AppContext.getContext(), str, duration).show();
    }

    /**
     * The short-duration form, with the same empty check as toast(String, int). Most of the String
     * aliases below end here.
     */
    public static void toast(String str) {
        if (StringUtils.isEmpty(str)){
            return;
        }
        Toast.makeText(AppContext.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The entry point for resource ids. An id of 0 fails both checks below and shows nothing.
     */
    public static void toast(int resId) {
        // 安卓11及以上且app在后台时，改用系统Toast
        if (resId != 0 && isAppBackgroundAndHighR()) {
            // In the background case the system Toast resolves the id itself, and the return keeps
            // the Toasty path below from also showing.
            Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT).show();
            return;
        }
        if (resId != 0) {
            // In the foreground, or below Android 11, the id is resolved through AppContext and
            // shown with Toasty, styled by the static setup above.
            Toasty.normal(AppContext.getContext(), AppContext.getString(resId)).show();
        }
    }

    /**
     * 当前安卓版本大于等于30（安卓11），同时app在后台
     */
    private static boolean isAppBackgroundAndHighR() {
        // The && short-circuits, so the background lookup runs only when the version check passes.
        return APIUtil.isSupport(Build.VERSION_CODES.R) && AppForegroundUtil.isAppInBackground(AppContext.getContext());
    }

    // The names below are the ones the callers use; each shows a plain toast like show().

    public static void show(Context context, String text) {
        // Context overloads like this one forward without using their context. The String forms
        // land in toast(String) and the int forms land in toast(int).
        toast(text);
    }

    public static void show(int resId) {
        // Unlike show(Context, int), this goes through toast(int), so it can use Toasty and the
        // Android 11 background switch.
        toast(resId);
    }

    public static void showToast(String text) {
        toast(text);
    }

    public static void showToast(int resId) {
        // Int aliases such as this one get toast(int)'s behaviour, while their String twins always
        // use the system Toast. The same message can therefore look different depending on whether
        // an id or text is passed.
        toast(resId);
    }

    public static void showToast(Context context, String text) {
        showToast(text);
    }

    public static void showToast(Context context, int resId) {
        showToast(resId);
    }

    public static void showMessage(String text) {
        toast(text);
    }

    public static void showMessage(int resId) {
        toast(resId);
    }

    public static void showMessage(Context context, String text) {
        showMessage(text);
    }

    public static void showMessage(Context context, int resId) {
        showMessage(resId);
    }

    public static void showText(String text) {
        toast(text);
    }

    public static void showText(int resId) {
        toast(resId);
    }

    public static void showText(Context context, String text) {
        showText(text);
    }

    public static void showText(Context context, int resId) {
        showText(resId);
    }

    public static void showError(String text) {
        // The error, warning, success, alert and other named aliases all render the same way: none
        // of them changes style, duration or position.
        toast(text);
    }

    public static void showError(int resId) {
        toast(resId);
    }

    public static void showError(Context context, String text) {
        showError(text);
    }

    public static void showError(Context context, int resId) {
        showError(resId);
    }

    public static void showShort(String text) {
        toast(text);
    }

    public static void showShort(int resId) {
        toast(resId);
    }

    public static void showShort(Context context, String text) {
        showShort(text);
    }

    public static void showShort(Context context, int resId) {
        showShort(resId);
    }

    public static void showWarning(String text) {
        toast(text);
    }

    public static void showWarning(int resId) {
        toast(resId);
    }

    public static void showWarning(Context context, String text) {
        showWarning(text);
    }

    public static void showWarning(Context context, int resId) {
        showWarning(resId);
    }

    public static void showTip(String text) {
        toast(text);
    }

    public static void showTip(int resId) {
        toast(resId);
    }

    public static void showTip(Context context, String text) {
        showTip(text);
    }

    public static void showTip(Context context, int resId) {
        showTip(resId);
    }

    public static void showNotice(String text) {
        toast(text);
    }

    public static void showNotice(int resId) {
        toast(resId);
    }

    public static void showNotice(Context context, String text) {
        showNotice(text);
    }

    public static void showNotice(Context context, int resId) {
        showNotice(resId);
    }

    public static void showHint(String text) {
        toast(text);
    }

    public static void showHint(int resId) {
        toast(resId);
    }

    public static void showHint(Context context, String text) {
        showHint(text);
    }

    public static void showHint(Context context, int resId) {
        showHint(resId);
    }

    public static void showErrorToast(String text) {
        toast(text);
    }

    public static void showErrorToast(int resId) {
        toast(resId);
    }

    public static void showErrorToast(Context context, String text) {
        showErrorToast(text);
    }

    public static void showErrorToast(Context context, int resId) {
        showErrorToast(resId);
    }

    public static void showToastText(String text) {
        toast(text);
    }

    public static void showToastText(int resId) {
        toast(resId);
    }

    public static void showToastText(Context context, String text) {
        showToastText(text);
    }

    public static void showToastText(Context context, int resId) {
        showToastText(resId);
    }

    public static void showToastMessage(String text) {
        toast(text);
    }

    public static void showToastMessage(int resId) {
        toast(resId);
    }

    public static void showToastMessage(Context context, String text) {
        showToastMessage(text);
    }

    public static void showToastMessage(Context context, int resId) {
        showToastMessage(resId);
    }

    public static void showTextToast(String text) {
        toast(text);
    }

    public static void showTextToast(int resId) {
        toast(resId);
    }

    public static void showTextToast(Context context, String text) {
        showTextToast(text);
    }

    public static void showTextToast(Context context, int resId) {
        showTextToast(resId);
    }

    public static void showSuccess(String text) {
        toast(text);
    }

    public static void showSuccess(int resId) {
        toast(resId);
    }

    public static void showSuccess(Context context, String text) {
        showSuccess(text);
    }

    public static void showSuccess(Context context, int resId) {
        showSuccess(resId);
    }

    public static void showAlert(String text) {
        toast(text);
    }

    public static void showAlert(int resId) {
        toast(resId);
    }

    public static void showAlert(Context context, String text) {
        showAlert(text);
    }

    public static void showAlert(Context context, int resId) {
        showAlert(resId);
    }

    public static void e(String text) {
        // Follows the same routing as showError: text goes to toast(String) and ids go to
        // toast(int).
        toast(text);
    }

    public static void e(int resId) {
        toast(resId);
    }

    public static void e(Context context, String text) {
        e(text);
    }

    public static void e(Context context, int resId) {
        e(resId);
    }

    public static void showRes(String text) {
        toast(text);
    }

    public static void showRes(int resId) {
        toast(resId);
    }

    public static void showRes(Context context, String text) {
        showRes(text);
    }

    public static void showRes(Context context, int resId) {
        showRes(resId);
    }

    public static void showResource(String text) {
        toast(text);
    }

    public static void showResource(int resId) {
        toast(resId);
    }

    public static void showResource(Context context, String text) {
        showResource(text);
    }

    public static void showResource(Context context, int resId) {
        showResource(resId);
    }

    public static void showTextRes(String text) {
        toast(text);
    }

    public static void showTextRes(int resId) {
        toast(resId);
    }

    public static void showTextRes(Context context, String text) {
        showTextRes(text);
    }

    public static void showTextRes(Context context, int resId) {
        showTextRes(resId);
    }

    public static void showStringRes(String text) {
        toast(text);
    }

    public static void showStringRes(int resId) {
        toast(resId);
    }

    public static void showStringRes(Context context, String text) {
        showStringRes(text);
    }

    public static void showStringRes(Context context, int resId) {
        showStringRes(resId);
    }

    public static void showToastResId(String text) {
        toast(text);
    }

    public static void showToastResId(int resId) {
        toast(resId);
    }

    public static void showToastResId(Context context, String text) {
        showToastResId(text);
    }

    public static void showToastResId(Context context, int resId) {
        showToastResId(resId);
    }

    public static void showLong(String text) {
        // The long aliases bypass toast(int) and show only a system Toast with LENGTH_LONG.
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        // The id goes to AppContext.getString before any zero check. The result then meets only
        // the empty check in toast(String, int).
        toast(AppContext.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String text) {
        showLong(text);
    }

    public static void showLong(Context context, int resId) {
        showLong(resId);
    }

    public static void showToastLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showToastLong(int resId) {
        toast(AppContext.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, String text) {
        showToastLong(text);
    }

    public static void showToastLong(Context context, int resId) {
        showToastLong(resId);
    }

    public static void showCenter(String text) {
        // The center aliases forward to toastCenter, which always shows a short system Toast.
        toastCenter(text);
    }

    public static void showCenter(int resId) {
        // The id is resolved here, so neither the Android 11 background switch nor Toasty applies
        // to centered toasts.
        toastCenter(AppContext.getString(resId));
    }

    public static void showCenter(Context context, String text) {
        showCenter(text);
    }

    public static void showCenter(Context context, int resId) {
        showCenter(resId);
    }

    public static void showToastCenter(String text) {
        toastCenter(text);
    }

    public static void showToastCenter(int resId) {
        toastCenter(AppContext.getString(resId));
    }

    public static void showToastCenter(Context context, String text) {
        showToastCenter(text);
    }

    public static void showToastCenter(Context context, int resId) {
        showToastCenter(resId);
    }

    public static void showWithDuration(String text, int duration) {
        // The only public way to pass any duration. It adds nothing to toast(String, int).
        toast(text, duration);
    }

    /**
     * Shown in the middle of the screen; null or empty text shows nothing.
     */
    private static void toastCenter(String str) {
        // Uses the same empty rule as toast(String), so no toast is built for empty text.
        if (StringUtils.isEmpty(str)) {
            return;
        }
        Toast toast = Toast.makeText(AppContext.getContext(), str, Toast.LENGTH_SHORT);
        // Zero x and y offsets keep the toast exactly at the centre gravity, with no shift.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

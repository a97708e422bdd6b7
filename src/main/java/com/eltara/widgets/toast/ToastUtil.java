package com.eltara.widgets.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.eltara.utils.APIUtil;
import com.eltara.utils.AppContext;
import com.eltara.utils.appstate.AppRunningState;
import com.eltara.utils.string.StringUtils;

public class ToastUtil {

    static {
        // Runs once when the class loads: Toasty text size is 14 and queueing is off.
        Toasty.Config.getInstance().setTextSize(14).allowQueue(false).apply();
    }


    public static void show(String text) {
        toast(text);
    }

    /**
     * The text is resolved through the given context, but the toast is shown with the application
     * context.
     */
    public static void show(Context context, int resId) {
        toast(context.getString(resId));
    }

    public static void toastLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void toast(String str, int duration) {
        // Null or empty text shows nothing.
        if (StringUtils.isEmpty(str)){
            return;
        }
        Toast.makeText(AppContext.getContext(), str, duration).show();
    }

    public static void toast(String str) {
        if (StringUtils.isEmpty(str)){
            return;
        }
        Toast.makeText(AppContext.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        // 安卓11及以上且app在后台时，改用系统Toast
        if (isAppBackgroundAndHighR()) {
            Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT).show();
            return;
        }
        if (resId != 0) {
            Toasty.normal(AppContext.getContext(), AppContext.getString(resId)).show();
        }
    }

    /**
     * 当前安卓版本大于等于30（安卓11），同时app在后台
     */
    private static boolean isAppBackgroundAndHighR() {
        return APIUtil.isSupport(Build.VERSION_CODES.R) && AppRunningState.isBackground(AppContext.getContext());
    }

}

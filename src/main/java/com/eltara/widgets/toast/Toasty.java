package com.eltara.widgets.toast;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Plain styled toasts. The text size and whether toasts queue up come from {@link Config}.
 */
public class Toasty {

    private static Toast lastToast;

    private Toasty() {
    }

    /**
     * A short toast with the configured text size. With queueing off, a toast still on screen is
     * cancelled so the new one shows at once.
     */
    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast toast = Toast.makeText(appContext, message, duration);
        Config config = Config.getInstance();
        TextView textView = new TextView(appContext);
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                appContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(0xFFFFFFFF);
        textView.setBackgroundColor(0xCC000000);
        toast.setView(textView);
        if (!config.allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }

    /**
     * Settings for the toasts above. Changes take effect on apply().
     */
    public static class Config {
        private static final Config INSTANCE = new Config();

        private int textSize = 16;
        private boolean allowQueue = true;

        private int pendingTextSize = 16;
        private boolean pendingAllowQueue = true;

        private Config() {
        }

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setTextSize(int sizeInSp) {
            this.pendingTextSize = sizeInSp;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.pendingAllowQueue = allowQueue;
            return this;
        }

        public void apply() {
            this.textSize = pendingTextSize;
            this.allowQueue = pendingAllowQueue;
        }
    }
}

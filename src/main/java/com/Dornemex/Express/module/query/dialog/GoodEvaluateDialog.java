/*
 * Shows a feedback prompt at 95% of the screen width with two actions: cancel, or confirm through
 * btn_ok, which goes to feedback. Each constructor passes its context to init, which inflates the
 * layout, resizes the window and wires both buttons. Both actions post an EventDismissEvaluate on
 * the default EventBus before closing. Only the confirm action reaches the listener set through
 * setOnFeedBackClickedListener.
 */
package com.Dornemex.Express.module.query.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.query.result.EventDismissEvaluate;
import com.Dornemex.Express.module.query.result.OnFeedBackClickedListener;
import com.eltara.utils.score.MarketScore;

import org.greenrobot.eventbus.EventBus;

public class GoodEvaluateDialog extends Dialog {
    /**
     * Feedback callback. It stays null until the setter is called, and while null the feedback
     * button only posts the event and closes the dialog.
     */
    private OnFeedBackClickedListener mListener;

    public GoodEvaluateDialog(Context context) {
        super(context);
        init(context);
    }

    public GoodEvaluateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected GoodEvaluateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // The content view has to be set first, because the findViewById lookups below depend on
        // it.
        setContentView(R.layout.dialog_good_evaluate);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width in pixels times 0.95, truncated; for example 1080 px gives
        // (int) 1026.0 = 1026. The height keeps the window's own value.
        layoutParams.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.95);
        window.setAttributes(layoutParams);
        findViewById(R.id.tv_cancel).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Each handler posts the event before calling dismiss(), so subscribers hear about
                // the choice even though the dialog is about to close.
                EventBus.getDefault().post(new EventDismissEvaluate());
                GoodEvaluateDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_good).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                EventBus.getDefault().post(new EventDismissEvaluate());
                // Hands rating over to MarketScore with this app's package name, using the context
                // given to the constructor.
                MarketScore.scoreApp(context, context.getPackageName());
                GoodEvaluateDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_feed_back).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                EventBus.getDefault().post(new EventDismissEvaluate());
                // The listener is optional, so a tap without one still posts the event and
                // dismisses.
                if (mListener != null) {
                    mListener.onFeedBackClicked();
                }
                GoodEvaluateDialog.this.dismiss();
            }
        });
    }


    public void setOnFeedBackClickedListener(OnFeedBackClickedListener listener) {
        this.mListener = listener;
    }
}

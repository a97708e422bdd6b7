/*
 * Rating prompt sized to 95% of the screen width with three actions: cancel, rate the app through
 * MarketScore, or send feedback. Every constructor funnels into init, which inflates the layout,
 * resizes the window and wires the buttons. Each action first posts an EventDismissEvaluate on the
 * default EventBus, then does its own work, then dismisses. The feedback action also calls a
 * listener registered through setOnFeedBackClickedListener, so that listener must be set before
 * the tap to have any effect.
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

import org.greenrobot.eventbus.EventBus;

public class NormalEvaluateDialog extends Dialog {

    /**
     * Optional callback for the confirm button. While it is null, confirming just posts the event
     * and closes.
     */
    private OnFeedBackClickedListener mListener;

    public NormalEvaluateDialog(Context context) {
        super(context);
        init(context);
    }

    public NormalEvaluateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected NormalEvaluateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Inflate before sizing or looking up views, since both rely on the layout being attached.
        setContentView(R.layout.dialog_normal_evaluate);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Truncated 95% of the screen width in pixels; a 720 px screen gives 684.
        layoutParams.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.95);
        window.setAttributes(layoutParams);
        findViewById(R.id.tv_cancel).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                EventBus.getDefault().post(new EventDismissEvaluate());
                NormalEvaluateDialog.this.dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The event is posted ahead of the listener call, so subscribers see it even if
                // the listener then opens another screen.
                EventBus.getDefault().post(new EventDismissEvaluate());
                if (mListener != null) {
                    mListener.onFeedBackClicked();
                }
                NormalEvaluateDialog.this.dismiss();
            }
        });
    }

    public void setOnFeedBackClickedListener(OnFeedBackClickedListener listener) {
        this.mListener = listener;
    }
}

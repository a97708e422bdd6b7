/*
 * Error state whose view looks up a message text and an icon image after inflation and sends a
 * click anywhere on it to retry. setMessage and setIcon write to those children. They are ignored
 * until inflate2 has run, and also when the layout lacks those ids.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.widgets.R;

public class ErrorView extends BaseStateView implements ErrorState {
    private static final int DEFAULT_RES_ID = 0;
    private TextView messageView;
    private ImageView iconView;

    public ErrorView(Context context) {
        super(context, DEFAULT_RES_ID);
    }

    public ErrorView(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Calls super first so the view exists before the click listener is set and the children are
     * looked up; the listener calls retry, which is empty in this class.
     */
    @Override public void inflate2() {
        super.inflate2();
        if (getView() != null) {
            getView().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    ErrorView.this.retry();
                }
            });
        }
        messageView = getView().findViewById(R.id.tv_error_message);
        iconView = getView().findViewById(R.id.iv_error_icon);
    }

    @Override public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override public void setIcon(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    @Override public void retry() {

    }
}

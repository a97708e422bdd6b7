/*
 * Rates an order identified by order id and dispatch id. Satisfied sends rating 1 with null
 * reasons through evaluateCourierByDispatch. Dissatisfied opens DispatchSubmitDialog with rating 0
 * to collect reasons.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

public class DispatchCommentDialog extends BaseCommentDialog {

    /**
     * Request tag for this class, passed in place of the inherited TAG.
     */
    private static final String TAG2 = "DispatchCommentDialog";

    private long orderId;
    private long dispatchId;

    public static DispatchCommentDialog newInstance(long orderId, long dispatchId) {
        Bundle bundle = new Bundle();
        bundle.putLong("data", orderId);
        bundle.putLong("dispatchId", dispatchId);
        DispatchCommentDialog dialog = new DispatchCommentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        orderId = bundle.getLong("data");
        dispatchId = bundle.getLong("dispatchId");
    }

    @Override
    protected void onSatisfied() {
        // Null reasons and rating 1. The dialog is dismissed only in the callback, whatever the
        // Boolean result is.
        ExpressApi.evaluateCourierByDispatch(null, orderId, dispatchId, 1, TAG2, new Callback() {
            @Override
            public void callBack(Object docodeObj) {
                onSubmitted((Boolean) docodeObj);
            }

            public void onSubmitted(Boolean success) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void onDissatisfied() {
        // Order id and dispatch id are forwarded unchanged. The new dialog is shown before the
        // base class dismisses this one.
        DispatchSubmitDialog.newInstance(orderId, dispatchId, 0)
                .show(activity.getSupportFragmentManager(), DispatchSubmitDialog.class.getSimpleName());
    }
}

/*
 * Rates an order identified by order id and sign. Satisfied sends rating 1 with no reasons through
 * evaluateCourierBySign and dismisses in the callback. Dissatisfied opens CourierSubmitDialog with
 * rating 0 to collect reasons.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

public class CourierCommentDialog extends BaseCommentDialog {


    /**
     * Set in parseArguments from the "data" and "sign" keys that newInstance writes.
     */
    private long orderId;
    private String sign;

    public static CourierCommentDialog newInstance(long orderId, String sign) {
        Bundle bundle = new Bundle();
        bundle.putLong("data", orderId);
        bundle.putString("sign", sign);
        CourierCommentDialog dialog = new CourierCommentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        orderId = bundle.getLong("data");
        sign = bundle.getString("sign");
    }

    @Override
    protected void onSatisfied() {
        // Same as the dispatch variant but goes through evaluateCourierBySign with sign instead of a
        // dispatch id; null reasons and 1.
        ExpressApi.evaluateCourierBySign(null, orderId, sign, 1, TAG, new Callback() {
            @Override
            public void callBack(Object docodeObj) {
                // The result is cast to Boolean, and the dialog is dismissed whatever its value.
                onSubmitted((Boolean) docodeObj);
            }

            public void onSubmitted(Boolean success) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void onDissatisfied() {
        // Runs before the base class dismisses this dialog. The values passed here are read back
        // through keys that CourierSubmitDialog.parseArguments must match.
        CourierSubmitDialog.newInstance6(orderId, sign, 0)
                .show(activity.getSupportFragmentManager(), CourierSubmitDialog.class.getSimpleName());
    }

}

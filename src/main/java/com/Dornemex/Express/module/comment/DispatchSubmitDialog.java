/*
 * Sends the reasons collected by the base class for an order identified by order id and dispatch
 * id, using evaluateCourierByDispatch, then dismisses once the callback fires.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

import org.json.JSONArray;

public class DispatchSubmitDialog extends BaseSubmitDialog {

    private int rating;
    private long orderId;
    private long dispatchId;

    /**
     * Keys are "data" for rating, "data3" for order id and "data4" for dispatch id. parseArguments
     * reads the same keys, so both must change together.
     */
    public static DispatchSubmitDialog newInstance(long orderId, long dispatchId, int rating) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", rating);
        bundle.putLong("data3", orderId);
        bundle.putLong("data4", dispatchId);
        DispatchSubmitDialog dialog = new DispatchSubmitDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        rating = bundle.getInt("data");
        orderId = bundle.getLong("data3");
        dispatchId = bundle.getLong("data4");
    }

    @Override
    protected void submit(JSONArray selectJs) {
        // The rating argument is the literal 0, and the request is tagged with SUBMIT_TAG. The
        // callback dismisses whatever the Boolean result is.
        ExpressApi.evaluateCourierByDispatch(selectJs, orderId, dispatchId, 0, SUBMIT_TAG, new Callback() {
            @Override
            public void callBack(Object docodeObj) {
                onSubmitted((Boolean) docodeObj);
            }
            public void onSubmitted(Boolean success) {
                dismissAllowingStateLoss();
            }
        });
    }

}

/*
 * Sends the reasons collected by the base class for an order identified by order id and sign,
 * using evaluateCourierBySign, then dismisses once the callback fires.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

import org.json.JSONArray;

public class CourierSubmitDialog extends BaseSubmitDialog {

    private int rating;
    private long orderId;
    private String sign;

    /**
     * Keys are "data" for rating, "data3" for order id and "data5" for sign. parseArguments reads
     * the same keys, so both must change together.
     */
    public static CourierSubmitDialog newInstance6(long orderId, String sign, int rating) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", rating);
        bundle.putLong("data3", orderId);
        bundle.putString("data5", sign);
        CourierSubmitDialog dialog = new CourierSubmitDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        rating = bundle.getInt("data");
        orderId = bundle.getLong("data3");
        sign = bundle.getString("data5");
    }

    @Override
    protected void submit(JSONArray selectJs) {
        // The rating argument is the literal 0, not the rating field, and the request is tagged
        // with SUBMIT_TAG.
        ExpressApi.evaluateCourierBySign(selectJs, orderId, sign, 0, SUBMIT_TAG, new Callback() {
            @Override
            public void callBack(Object docodeObj) {
                // The dialog is dismissed whatever the Boolean result is.
                onSubmitted((Boolean) docodeObj);
            }

            public void onSubmitted(Boolean success) {
                dismissAllowingStateLoss();
            }
        });
    }

}

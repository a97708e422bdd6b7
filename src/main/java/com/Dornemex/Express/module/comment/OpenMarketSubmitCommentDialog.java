/*
 * Sends the score array collected by BaseSubmitDialog as an open-market courier evaluation
 * identified by an id and a sign. newInstanceForOpenMarket and parseArguments must use the same
 * keys, and submit dismisses the dialog from the request callback.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

import org.json.JSONArray;

public class OpenMarketSubmitCommentDialog extends BaseSubmitDialog {

    private long targetId;
    private int type;
    private String sign;
    public static OpenMarketSubmitCommentDialog newInstanceForOpenMarket(long dispatchId, String sign, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", type);
        bundle.putLong("data3", dispatchId);
        bundle.putString("data5", sign);
        OpenMarketSubmitCommentDialog fragment = new OpenMarketSubmitCommentDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        type = arguments.getInt("data");
        targetId = arguments.getLong("data3");
        sign = arguments.getString("data5");
    }

    @Override
    protected void submit(JSONArray score) {
        // Flag 0 marks this detailed path, while OpenMarketCommentDialog sends 1 with no score for
        // the satisfied case.
        ExpressApi.evaluateCourierBySign(score, targetId, sign, 0, SUBMIT_TAG, new Callback<Boolean>() {
            @Override
            public void callBack(Boolean aBoolean) {
                dismissAllowingStateLoss();
            }
        });
    }
}

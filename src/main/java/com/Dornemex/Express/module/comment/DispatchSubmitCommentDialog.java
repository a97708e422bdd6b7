/*
 * Takes the score array collected by BaseSubmitDialog and sends it as a courier evaluation tied to
 * a dispatch. newInstance packs the type and two ids into the arguments, and parseArguments
 * unpacks them by the same keys. submit posts the score and dismisses the dialog when the callback
 * returns.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

import org.json.JSONArray;

public class DispatchSubmitCommentDialog extends BaseSubmitDialog {

    private long targetId;
    private long dispatchId;
    private int type;

    public static DispatchSubmitCommentDialog newInstance(long dispatchId, long visitId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", type);
        bundle.putLong("data3", dispatchId);
        bundle.putLong("data4", visitId);
        DispatchSubmitCommentDialog fragment = new DispatchSubmitCommentDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        // Keys must match newInstance: "data3" carries the factory's dispatchId argument into
        // targetId, and "data4" carries visitId into dispatchId.
        type = arguments.getInt("data");
        targetId = arguments.getLong("data3");
        dispatchId = arguments.getLong("data4");
    }

    @Override
    protected void submit(JSONArray score) {
        ExpressApi.evaluateCourierByDispatch(score, targetId, dispatchId, 0, SUBMIT_TAG, new Callback<Boolean>() {
            @Override
            public void callBack(Boolean aBoolean) {
                dismissAllowingStateLoss();
            }
        });
    }
}

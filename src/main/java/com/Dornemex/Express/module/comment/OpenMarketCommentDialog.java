/*
 * Handles the first, satisfied-or-not step of an open-market courier rating, keyed by an id and a
 * sign string. onDissatisfied hands the same id and sign to OpenMarketSubmitCommentDialog for a
 * detailed score, while onSatisfied posts the evaluation directly.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;

public class OpenMarketCommentDialog extends BaseCommentDialog {

    private long targetId;
    private String sign;

    public static OpenMarketCommentDialog newInstance(long dispatchId,String sign) {
        Bundle bundle = new Bundle();
        bundle.putLong("data", dispatchId);
        bundle.putString("sign", sign);
        OpenMarketCommentDialog fragment = new OpenMarketCommentDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        targetId = arguments.getLong("data");
        sign = arguments.getString("sign");
    }

    @Override
    protected void onDissatisfied() {
        OpenMarketSubmitCommentDialog submitDialog = OpenMarketSubmitCommentDialog.newInstanceForOpenMarket(targetId, sign, 0);
        submitDialog.show(activity.getSupportFragmentManager(), OpenMarketSubmitCommentDialog.class.getSimpleName());
    }

    @Override
    protected void onSatisfied() {
        // No score array is sent here and the flag is 1, whereas the detailed submit path sends a
        // score with 0; the dialog closes once the callback fires.
        ExpressApi.evaluateCourierBySign(null, targetId, sign, 1, TAG, new Callback<Boolean>() {
            @Override
            public void callBack(Boolean aBoolean) {
                dismissAllowingStateLoss();
            }
        });
    }

}

/*
 * Base yes/no screen titled for verifying the old phone. It shows a detail text and two buttons
 * whose labels and actions come from subclasses. setupViews reads the "data" string argument into
 * questionData before it calls the text getters, so subclasses can use that value in getDetailText
 * and the button labels. Both buttons go through SingleClickListener, and the layout and title are
 * fixed here.
 */
package com.Dornemex.Express.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public abstract class BaseVerifyQuestionEntryFragment extends TitleBaseBgWhiteFragment {

    /**
     * Null when the fragment has no arguments or the arguments hold no "data" string.
     */
    protected String questionData;

    @Override
    protected void setupViews(View rootView) {
        // This must run before the getters below, which may read questionData.
        if (getArguments() != null) {
            questionData = getArguments().getString("data");
        }
        TextView yesButton = rootView.findViewById(R.id.btn_yes);
        TextView noButton = rootView.findViewById(R.id.btn_no);
        TextView tvDetail = rootView.findViewById(R.id.tv_verify_question_detail);

        yesButton.setText(getYesButtonText());
        noButton.setText(getNoButtonText());
        tvDetail.setText(getDetailText());

        // Each button simply forwards to the abstract handler, so the navigation for either answer
        // is defined entirely by the subclass.
        yesButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onYesClicked();
            }
        });

        noButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onNoClicked();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_old_phone_entry;
    }

    public abstract String getDetailText();

    @NonNull
    @Override
    public String getTitleText() {
        return "验证旧手机";
    }

    public abstract String getYesButtonText();

    public abstract String getNoButtonText();

    public abstract void onYesClicked();

    public abstract void onNoClicked();
}

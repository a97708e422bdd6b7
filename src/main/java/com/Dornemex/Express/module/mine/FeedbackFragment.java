/*
 * Builds the feedback screen with three setting rows and one shared click handler that dispatches
 * on view id. Two rows open dialogs from DialogUtils, and the third opens the feedback page
 * through FeedbackNavigator.
 */
package com.Dornemex.Express.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.eltara.widgets.custom.SettingItemView;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View content = inflater.inflate(R.layout.fragment_my_feed_back, container, false);
        // The title comes from a string resource through the base class's activity field, so the
        // fragment must already be attached to an activity.
        setupTitleBar(content,activity.getString(R.string.tab_my_feedback));

        SettingItemView feedbackLackExpressCompany = (SettingItemView) content
                .findViewById(R.id.my_feedback_lack_express_company);
        SettingItemView feedbackLackDianshangImport = (SettingItemView) content
                .findViewById(R.id.my_feedback_lack_dianshang_import);
        SettingItemView feedbackOtherSuggestion = (SettingItemView) content
                .findViewById(R.id.my_feedback_other_suggestion);

        feedbackLackExpressCompany.setOnClickListener(this);
        feedbackLackDianshangImport.setOnClickListener(this);
        feedbackOtherSuggestion.setOnClickListener(this);

        // The base class wraps the inflated content, and that wrapper, not the raw layout, becomes
        // the fragment's view.
        return wrapContentView(content);
    }

    @Override
    public void onClick(View v) {
        // All three rows share this listener; a click from any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.my_feedback_lack_express_company:
                DialogUtils.showSubmitToUsDialog((Activity) getActivity(), "");
                break;
            case R.id.my_feedback_lack_dianshang_import:
                DialogUtils.showSubmitDianshangDialog((Activity)getActivity());
                break;
            case R.id.my_feedback_other_suggestion:
                FeedbackNavigator.openFeedback(activity);
                break;

        }
    }
}

/*
 * Builds the feedback screen from three setting rows and sends all their taps through one shared
 * click handler. Each tap is dispatched by view id: two rows open dialogs from DialogUtils, and
 * the third opens a customer service chat on this page's channel.
 */
package com.Dornemex.Express.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.eltara.widgets.custom.SettingItemView;

import customerservice.CustomerServiceHelper;

public class MyFeedBackFragment extends MyFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_feed_back, container, false);
        setupTitleBar(view, activity.getString(R.string.tab_my_feedback));
        SettingItemView fsetting_lack_company = (SettingItemView) view.findViewById(R.id.my_feedback_lack_express_company);
        SettingItemView fsetting_lack_dianshang = (SettingItemView) view.findViewById(R.id.my_feedback_lack_dianshang_import);
        SettingItemView fsetting_other_suggestion = (SettingItemView) view.findViewById(R.id.my_feedback_other_suggestion);
        // All three rows register this fragment itself as their listener, so onClick below needs a
        // case for each row id; a click from any other id falls through the switch and does
        // nothing.
        fsetting_lack_company.setOnClickListener(this);
        fsetting_lack_dianshang.setOnClickListener(this);
        fsetting_other_suggestion.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_feedback_lack_express_company:
                // Passes an empty string as the dialog's second argument, unlike the import dialog
                // below, which takes only the activity.
                DialogUtils.showSubmitToUsDialog(getActivity(),"");
                break;
            case R.id.my_feedback_lack_dianshang_import:
                DialogUtils.showSubmitDianshangDialog(getActivity());
                break;
            case R.id.my_feedback_other_suggestion:
                CustomerServiceHelper.openChatWithChannel(activity, CustomerServiceHelper.minePageChannel);
                break;
        }
    }

}

/*
 * Shows the result of an appeal in a bottom dialog. newInstance packs seven strings into the
 * fragment arguments. initView reads them back, looks up the views and hides each detail row whose
 * text is empty. It then binds the close icon and the confirm button, and both of them only
 * dismiss the dialog. Nothing is passed back to the caller.
 */
package com.Dornemex.Express.module.officeorder.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

import com.eltara.text.StringUtils;

/**
 * Description:申诉结果弹窗
 */
public class OfficialOrderAppealResultDialog extends BaseBottomDialogFragment {

    private ImageView closeIcon;
    private TextView confirmButton;
    private TextView resultMsgView;

    private TextView appealTypeView;
    private TextView appealStateView;
    private TextView appealResultView;
    private TextView appealNumberView;
    private TextView appealTimeView;

    private RelativeLayout typeLayout;
    private RelativeLayout stateLayout;
    private RelativeLayout numberLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout resultLayout;

    private String message;

    private String appealTypeText;
    private String appealStateText;
    private String appealResultText;
    private String kuaidiNumber;
    private String appealTimeText;
    private String replyText;

    /**
     * Values go into the arguments Bundle rather than fields, so the framework restores them when
     * it re-creates the fragment. Any of them may be null, and initView then reads the "" default.
     */
    public static OfficialOrderAppealResultDialog newInstance(String msg, String appealType, String appealState, String appealResult, String kuaidiNum, String appealTime, String reply) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("appealType", appealType);
        bundle.putString("appealState", appealState);
        bundle.putString("appealResult", appealResult);
        bundle.putString("kuaidiNum", kuaidiNum);
        bundle.putString("appealTime", appealTime);
        bundle.putString("reply", reply);
        OfficialOrderAppealResultDialog dialog = new OfficialOrderAppealResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Bundle.getString with a default returns "" for a missing key or a null value, so these
        // fields are non-null after this block. With no arguments at all they stay null.
        if (getArguments() != null) {
            message = getArguments().getString("msg", "");
            appealTypeText = getArguments().getString("appealType", "");
            appealStateText = getArguments().getString("appealState", "");
            appealResultText = getArguments().getString("appealResult", "");
            kuaidiNumber = getArguments().getString("kuaidiNum", "");
            appealTimeText = getArguments().getString("appealTime", "");
            replyText = getArguments().getString("reply", "");
        }

        closeIcon = view.findViewById(R.id.iv_close_dialog);
        confirmButton = view.findViewById(R.id.tv_confirm_appeal_result);
        resultMsgView = view.findViewById(R.id.tv_appeal_result_msg);

        appealTypeView = view.findViewById(R.id.tv_appeal_type);
        appealStateView = view.findViewById(R.id.tv_appeal_state);
        appealResultView = view.findViewById(R.id.tv_appeal_result);
        appealNumberView = view.findViewById(R.id.tv_appeal_number);
        appealTimeView = view.findViewById(R.id.tv_appeal_time);

        typeLayout = view.findViewById(R.id.rl_appeal_type);
        stateLayout = view.findViewById(R.id.rl_appeal_state);
        numberLayout = view.findViewById(R.id.rl_appeal_number);
        timeLayout = view.findViewById(R.id.rl_appeal_time);
        resultLayout = view.findViewById(R.id.rl_appeal_result);

        // The top message area is filled from the reply text, and the row checks that follow do
        // not gate it.
        resultMsgView.setText(replyText);
        // Each optional row follows the same rule: an empty value sets its container to GONE so no
        // blank label is left, and a non-empty value makes it VISIBLE and sets the text. Setting
        // both states explicitly keeps the result independent of the layout's default visibility.
        if (StringUtils.isEmpty(appealTypeText)) {
            typeLayout.setVisibility(View.GONE);
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            appealTypeView.setText(appealTypeText);
        }
        if (StringUtils.isEmpty(appealStateText)) {
            stateLayout.setVisibility(View.GONE);
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            appealStateView.setText(appealStateText);
        }
        if (StringUtils.isEmpty(kuaidiNumber)) {
            numberLayout.setVisibility(View.GONE);
        } else {
            numberLayout.setVisibility(View.VISIBLE);
            appealNumberView.setText(kuaidiNumber);
        }
        // This is the same rule with the test inverted: a non-empty result shows the row, and an
        // empty one hides it.
        if (StringUtils.isNotEmpty(appealResultText)) {
            resultLayout.setVisibility(View.VISIBLE);
            appealResultView.setText(appealResultText);
        } else {
            resultLayout.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(appealTimeText)) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            appealTimeView.setText(appealTimeText);
        }

        // This runs last because the listeners use closeIcon and confirmButton, which are only
        // assigned by the findViewById calls above.
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    public void bindClickListeners() {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where plain dismiss would throw.
        closeIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_official_order_appeal_result_layout;
    }

    @Override
    protected int getDialogHeight() {
        // The height wraps the content, so the dialog shrinks when rows are hidden.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


}

/*
 * Shows a fixed-height member agreement dialog with a title, a body text and one agree button, all
 * filled from arguments. newInstance stores the three strings in a Bundle; initArguments reads
 * them back and initContent binds them to the views. Tapping the button reports to the inherited
 * callback with a null result, then closes the dialog.
 */
package com.Dornemex.Express.module.member.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.screen.DensityUtils;

/**
 * Keys "title", "content" and "buttonText" must match between newInstance and initArguments. A
 * missing key leaves the field null, and the view then shows no text.
 */
public class MemberProtocolDialogFragment extends BaseNewDialog {
    private String title;
    private String content;
    private String buttonText;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvAgree;

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Fixes the container at 622dp and keeps the base class's other layout params, so long
        // agreement text has to fit or scroll inside that height.
        params.height = DensityUtils.dp2px(622F);
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // Passing true attaches the inflated layout to container. The returned view is then the
        // container, and initContent looks up the three TextViews inside it.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_member_protocol_dialog, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle args) {
        // The strings come from the fragment's own arguments, which newInstance always sets,
        // rather than from the args parameter.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            buttonText = getArguments().getString("buttonText");
        }
    }

    @Override
    protected void initContent(View root) {
        tvTitle = root.findViewById(R.id.tv_member_protocol_title);
        tvContent = root.findViewById(R.id.tv_member_protocol_content);
        tvAgree = root.findViewById(R.id.tv_member_protocol_agree);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvAgree.setText(buttonText);
        // SingleClickListener filters repeated taps, so one tap gives one callback and one
        // dismiss.
        tvAgree.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.onResult(null);
                }
                // dismissAllowingStateLoss also closes the dialog after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public static MemberProtocolDialogFragment newInstance(final String title, final String content, final String buttonText) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("buttonText", buttonText);
        MemberProtocolDialogFragment fragment = new MemberProtocolDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

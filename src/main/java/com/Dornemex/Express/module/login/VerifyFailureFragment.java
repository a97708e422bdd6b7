/*
 * Shows a verification-failure reason, taken from the "data" argument, above an orange and a grey
 * button. Each click goes to an overridable hook that checks the button's label. Subclasses reuse
 * the protected views and hooks and swap in their own layout.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public class VerifyFailureFragment extends TitleBaseBgWhiteFragment {

    /**
     * Bound in setupViews; subclasses may use these only after super.setupViews has run.
     */
    protected TextView reasonView;
    protected TextView orangeButton;
    protected TextView greyButton;

    public static VerifyFailureFragment newInstance(String reason){
        Bundle bundle = new Bundle();
        bundle.putString("data", reason);
        VerifyFailureFragment f = new VerifyFailureFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Finishes the host activity only when the grey label matches the literal; any other label
     * does nothing.
     */
    protected void onGreyButtonClick(){
        if ("".equals(greyButton.getText().toString())){
            activity.finish();
        }
    }

    /**
     * Goes back only when the orange label matches the literal.
     */
    protected void onOrangeButtonClick(){
        if ("".equals(orangeButton.getText().toString())){
            goBack();
        }
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_failure;
    }

    @Override
    protected void setupViews(View view) {

        String reason = null;
        if (getArguments() != null) {
            reason = getArguments().getString("data");
        }

        reasonView = view.findViewById(R.id.tv_verify_failure_reason);
        orangeButton = view.findViewById(R.id.btn_orange);
        greyButton = view.findViewById(R.id.btn_grey);

        // The reason is null when there are no arguments or no "data" key.
        reasonView.setText(reason);

        // Clicks are routed to the protected hooks, so a subclass changes behaviour by overriding
        // them rather than rebinding listeners.
        orangeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onOrangeButtonClick();
            }
        });

        greyButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onGreyButtonClick();
            }
        });

    }
}

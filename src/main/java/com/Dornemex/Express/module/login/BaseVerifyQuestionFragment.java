/*
 * Shows a yes/no question whose text and two button labels come from abstract getters, and sends
 * debounced taps on the buttons to onYesClicked or onNoClicked, so subclasses supply all the
 * behaviour.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ColorBackgroundFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;

/**
 * 问题提示
 */
public abstract class BaseVerifyQuestionFragment extends ColorBackgroundFragment {
    /**
     * Holds the "data" string argument when arguments were supplied; it stays null when they were
     * not or when the key is absent, so subclasses may see null.
     */
    protected String data;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_verify_old_phone_entry;
    }

    @Override
    public String getTitleText() {
        return "验证旧手机";
    }

    @Override
    protected void initViews(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getString("data");
        }
        TextView yesBtn = view.findViewById(R.id.btn_yes);
        TextView noBtn = view.findViewById(R.id.btn_no);
        TextView question = view.findViewById(R.id.tv_verify_question_detail);
        // The getters are called once, during initViews, so later changes to what they return do
        // not reach the screen.
        yesBtn.setText(getYesText());
        noBtn.setText(getNoText());
        question.setText(getQuestion());
        yesBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onYesClicked();
            }
        });
        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onNoClicked();
            }
        });
    }

    public abstract String getQuestion();

    public abstract void onYesClicked();

    public abstract void onNoClicked();

    public abstract String getYesText();

    public abstract String getNoText();
}

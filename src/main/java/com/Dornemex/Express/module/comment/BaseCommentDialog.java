/*
 * Shows a full-width dialog at the bottom of the screen with a close icon and two choice buttons,
 * and leaves argument reading and the effect of each choice to subclasses. setupViews parses the
 * arguments before it wires any listener, so subclass fields are filled by the time a tap reaches
 * onDissatisfied or onSatisfied. The dissatisfied path dismisses right after its hook returns,
 * while the satisfied path leaves dismissal to the subclass.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.eltara.util.screen.DensityUtils;

public abstract class BaseCommentDialog extends CommonDialogFragment {

    protected static final String TAG = "BaseCommentDialog";

    @Override
    protected int getWindowHeight() {
        // Fixed height of 184 dp, converted to pixels for the current screen density.
        return DensityUtils.dpToPx(184f);
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    protected float dialogWidthRatio() {
        return 1f;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_comment;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {

        // With no arguments, parseArguments is skipped and subclass fields keep their Java
        // defaults (0 or null).
        if (getArguments() != null) {
            parseArguments(getArguments());
        }

        ImageView close = view.findViewById(R.id.iv_close_dialog);
        TextView bumanyi = view.findViewById(R.id.tv_bumanyi);
        TextView manyi = view.findViewById(R.id.tv_manyi);
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        // The hook runs before dismissal, so a subclass can still use activity to show a follow-up
        // dialog.
        bumanyi.setOnClickListener(v -> {
            onDissatisfied();
            dismissAllowingStateLoss();
        });
        manyi.setOnClickListener(v -> onSatisfied());

    }


    /**
     * 解析参数
     */
    public abstract void parseArguments(Bundle bundle);

    /**
     * 不满意时的操作
     */
    protected abstract void onDissatisfied();

    /**
     * 满意是的操作
     */
    protected abstract void onSatisfied();

}

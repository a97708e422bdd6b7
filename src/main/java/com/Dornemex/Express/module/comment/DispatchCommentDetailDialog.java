/*
 * Shows a bottom-anchored dialog that lists comment reasons as fixed-size grey tags. newInstance
 * stores the reason array in the arguments, and initView reads it back, wires the close icon and
 * fills the flow layout through addReasonViews. addReasonViews builds each tag with createTagView.
 * setupDialogWindow adds an enter/exit animation once the dialog window exists.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.util.Arrays;
import java.util.List;

import com.eltara.util.screen.DensityUtils;

public class DispatchCommentDetailDialog extends BaseDialogFragment {

    /**
     * Filled from the "data" argument in initView; stays null when the fragment has no arguments.
     */
    private String[] reasons = null;
    /**
     * Computed once when the class loads, so every tag is 150dp wide whatever the length of its
     * text.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(150.0f);
    private SupportMaxLineFlowLayout flowLayout;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_comment_detail;
    }


    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            reasons = getArguments().getStringArray("data");
        }
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
        // dismissAllowingStateLoss lets the close tap succeed even after the host has saved its
        // instance state.
        ivClose.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        flowLayout = (SupportMaxLineFlowLayout) contentView.findViewById(R.id.fl_comment_item);
        // Must run after flowLayout is looked up, because addReasonViews adds its children there.
        addReasonViews(Arrays.asList(reasons));
    }

    private TextView createTagView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(14);
        textView.setSingleLine();
        // With a fixed width and a single line, a long reason is cut with an ellipsis at the end
        // instead of wrapping.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(AppContext.getColor(R.color.grey_888888));
        return textView;
    }

    public static DispatchCommentDetailDialog newInstance(String[] reason) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", reason);
        DispatchCommentDetailDialog fragment = new DispatchCommentDetailDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addReasonViews(List<String> reasonList) {
        for (String reason : reasonList) {
            TextView textView = createTagView();
            textView.setText(reason);
            textView.setTag(reason);
            // Each tag is 150dp by 30dp with 7dp of margin on both sides, so it takes 164dp of row
            // width in the flow layout.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(30.0f));
            marginLayoutParams.leftMargin = DensityUtils.dp2px(7.0f);
            marginLayoutParams.rightMargin = DensityUtils.dp2px(7.0f);
            textView.setLayoutParams(marginLayoutParams);
            flowLayout.addView(textView);
        }
        // Called once after every tag is added, so the layout realigns the complete set.
        flowLayout.relayoutToAlign();
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        // getDialog or its window can be null before the dialog is created, and in that case the
        // animation is skipped.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }
}

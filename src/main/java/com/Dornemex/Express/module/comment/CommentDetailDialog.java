/*
 * Shows a read-only list of comment strings as fixed-width grey labels in a flow layout at the
 * bottom of the screen. newInstance stores the array under "data", and setupViews reads it back,
 * wires a debounced close icon and adds one label per string. Unlike the submit dialog's tags,
 * these labels get no background and no click listener, so none can be selected. No window height
 * is set in this class.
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
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 评论详情
 */
public class CommentDetailDialog extends CommonDialogFragment {

    private static final int ITEM_WIDTH = DensityUtils.dpToPx(150f);
    /**
     * Filled from the arguments in setupViews, and left null when the dialog has no arguments.
     */
    private String[] details = null;
    private SupportMaxLineFlowLayout reasonLayout;

    public static CommentDetailDialog newInstance(String[] details) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", details);
        CommentDetailDialog dialog = new CommentDetailDialog();
        dialog.setArguments(bundle);
        return dialog;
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
        return R.layout.dialog_dispatch_comment_detail;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {

        if (getArguments() != null) {
            details = getArguments().getStringArray("data");
        }
        ImageView close = view.findViewById(R.id.iv_close_dialog);
        close.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        reasonLayout = view.findViewById(R.id.fl_comment_item);
        // Arrays.asList keeps the array order, so the labels appear in the same order as the
        // strings passed to newInstance.
        addDetailViews(Arrays.asList(details));
    }


    /**
     * A plain grey label. Text longer than the fixed width is cut off with an ellipsis at the end.
     */
    private TextView createDetailView() {
        TextView tv = new TextView(activity);
        tv.setTextSize(14f);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(AppContext.getColor(R.color.grey_888888));
        return tv;
    }


    private void addDetailViews(List<String> data) {
        for (String item : data) {
            TextView tv = createDetailView();
            tv.setText(item);
            tv.setTag(item);

            // Same sizing as the submit dialog's tags: 150 dp by 30 dp with 7 dp on each side.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ITEM_WIDTH, DensityUtils.dpToPx(30f));
            lp.leftMargin = DensityUtils.dpToPx(7f);
            lp.rightMargin = DensityUtils.dpToPx(7f);
            tv.setLayoutParams(lp);
            reasonLayout.addView(tv);
        }
        // Called once, after every label has been added.
        reasonLayout.refreshLayout();
    }

}

/*
 * Lets the user toggle one or more tags from a fixed list of six dissatisfaction reasons,
 * optionally add free text, and hand the result as a JSON array to the subclass's submit.
 * setupViews parses the arguments, wires a debounced finish button that collects input through
 * getSelectedReasons, and fills the flow layout with one tag view per reason. Submission proceeds
 * only when at least one tag is selected or the text is non-empty; otherwise a toast asks the user
 * to pick a reason. Cancel dismisses without submitting anything.
 */
package com.Dornemex.Express.module.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseSubmitDialog extends CommonDialogFragment {

    protected static final String SUBMIT_TAG = "SubmitDialog";

    /**
     * Assigned in setupViews, so getSelectedReasons depends on setupViews having run first.
     */
    private DJEditText editText;

    /**
     * Builds a CourierSubmitDialog with the same bundle keys that CourierSubmitDialog.newInstance6
     * uses: rating under "data", order id under "data3" and sign under "data5".
     */
    public static CourierSubmitDialog newInstance(long orderId, String sign, int rating) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", rating);
        bundle.putLong("data3", orderId);
        bundle.putString("data5", sign);
        CourierSubmitDialog dialog = new CourierSubmitDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getWindowHeight() {
        // 350 dp converted to pixels.
        return DensityUtils.dpToPx(350f);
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
        return R.layout.dialog_dispatch_submit_comment;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {

        if (getArguments() != null) {
            parseArguments(getArguments());
        }

        editText = view.findViewById(R.id.dj_comment);
        TextView finish = view.findViewById(R.id.tv_finish);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        finish.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                JSONArray selectJs = getSelectedReasons();
                // Two selected tags and blank text give a length of 2, so the array is submitted.
                // No tags and empty text give 0, so the toast is shown and the dialog stays open.
                if (selectJs.length() > 0) {
                    submit(selectJs);
                } else {
                    ToastUtil.show("请选择您不满意的原因");
                }
            }
        });
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // reasonLayout must be assigned before addReasonViews, which adds children to it.
        reasonLayout = view.findViewById(R.id.fl_comment_item);
        addReasonViews(Arrays.asList(UNSATISFIED_REASONS));

    }

    /**
     * Walks the flow layout's children in display order and keeps the text of each selected
     * TextView, then appends the edit-text content as a final element if it is non-empty. For
     * example, selecting the second and fifth tags and typing a note yields three elements: those
     * two tag texts in order, then the note.
     */
    private JSONArray getSelectedReasons() {
        int count = reasonLayout.getChildCount();
        JSONArray arr = new JSONArray();
        for (int i = 0; i < count; i++) {
            View itemView = reasonLayout.getChildAt(i);
            if (itemView instanceof TextView && itemView.isSelected()) {
                arr.put(((TextView) itemView).getText());
            }
        }
        String content = editText.getText().toString();
        if (StringUtils.isNotEmpty(content)) {
            arr.put(content);
        }
        return arr;
    }


    /**
     * A 150 dp width shared by every tag, computed once when the class is loaded.
     */
    private static final int ITEM_WIDTH = DensityUtils.dpToPx(150f);
    /**
     * Tag texts, shown in this order. The same strings end up in the submitted array when
     * selected.
     */
    private static final String UNSATISFIED_REASONS[] = {
            "穿着/谈吐不得体",
            "服务态度恶劣",
            "没有按时上门",
            "多/乱收费",
            "乱回填上门时间",
            "电话索要取件码"

    };
    private SupportMaxLineFlowLayout reasonLayout;

    /**
     * Builds a single-line, centred tag whose text colour is a colour state list, which lets the
     * colour change with view state such as the selected flag toggled below.
     */
    private TextView createReasonView() {
        TextView tv = new TextView(activity);
        tv.setTextSize(14f);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        tv.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return tv;
    }

    private void addReasonViews(List<String> data) {
        for (String item : data) {
            TextView tv = createReasonView();
            tv.setText(item);
            tv.setTag(item);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected flag is the only per-tag state, and getSelectedReasons reads it
                    // on finish. A second tap deselects the tag.
                    tv.setSelected(!tv.isSelected());
                }
            });
            // Each tag is 150 dp by 30 dp with 7 dp margins on each side, taking 164 dp of row
            // width.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ITEM_WIDTH, DensityUtils.dpToPx(30f));
            lp.leftMargin = DensityUtils.dpToPx(7f);
            lp.rightMargin = DensityUtils.dpToPx(7f);
            tv.setLayoutParams(lp);
            reasonLayout.addView(tv);
        }
        // Called once, after every tag has been added.
        reasonLayout.refreshLayout();
    }

    /**
     * 解析参数
     */
    public abstract void parseArguments(Bundle bundle);

    /**
     * 提交评价
     */
    protected abstract void submit(JSONArray arr);

}

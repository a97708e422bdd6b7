/*
 * Lets the user pick a parcel weight and count, each either from six preset buttons or by typing
 * into an edit field. initView strips label and unit words from the incoming values, then
 * setupViews preselects a matching preset or, if none matches, puts the value into the field. At
 * most one preset per dimension is tracked; focusing a field drops it, and a tracked preset wins
 * over typed text on confirm. Only the confirm button delivers a result, after rejecting zero or
 * empty values; closing sends nothing.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

public class WeightAndCountBottomDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView closeIcon;
    private TextView confirmButton;
    /**
     * Presets in layout order; setupViews dereferences each one, so all six ids must exist in the
     * layout.
     */
    private TextView[] weightItemViews = new TextView[6];
    private TextView[] countItemViews = new TextView[6];

    private DJEditText weightEdit;
    private DJEditText countEdit;

    private ResultCallback2<WeightCountRemarkBean> callback;

    /**
     * Currently selected preset per dimension, or null when the typed value applies.
     */
    private TextView selectedWeightView;
    private TextView selectedCountView;

    /**
     * Start-up values with labels and units removed; getString falls back to "" for missing or
     * null entries, so they are never null.
     */
    @NonNull
    private String initialWeight = "";

    @NonNull
    private String initialCount = "";

    private String getCountText() {

        // A selected preset takes precedence over the field's text.
        if (selectedCountView != null && selectedCountView.isSelected()) {
            return selectedCountView.getText().toString();
        }
        return countEdit.getText().toString();
    }

    private String getWeightText() {

        if (selectedWeightView != null && selectedWeightView.isSelected()) {
            return selectedWeightView.getText().toString();
        }
        return weightEdit.getText().toString();
    }

    /**
     * 绑定视图
     */
    private void bindViews(View view) {

        closeIcon = view.findViewById(R.id.iv_close_dialog);
        confirmButton = view.findViewById(R.id.tv_comment_done);

        weightItemViews[0] = view.findViewById(R.id.tv_weight_item1);
        weightItemViews[1] = view.findViewById(R.id.tv_weight_item2);
        weightItemViews[2] = view.findViewById(R.id.tv_weight_item3);
        weightItemViews[3] = view.findViewById(R.id.tv_weight_item4);
        weightItemViews[4] = view.findViewById(R.id.tv_weight_item5);
        weightItemViews[5] = view.findViewById(R.id.tv_weight_item6);

        weightEdit = view.findViewById(R.id.dje_weight);

        countItemViews[0] = view.findViewById(R.id.tv_count_item1);
        countItemViews[1] = view.findViewById(R.id.tv_count_item2);
        countItemViews[2] = view.findViewById(R.id.tv_count_item3);
        countItemViews[3] = view.findViewById(R.id.tv_count_item4);
        countItemViews[4] = view.findViewById(R.id.tv_count_item5);
        countItemViews[5] = view.findViewById(R.id.tv_count_item6);

        countEdit = view.findViewById(R.id.dje_count);
    }

    /**
     * 重量获得焦点变化
     */
    private void onWeightFocusChanged(View v, boolean hasFocus) {
        // Focusing the field hands the weight back to typed input by dropping the preset.
        if (hasFocus) {
            if (selectedWeightView != null) {
                selectedWeightView.setSelected(false);
                selectedWeightView = null;
            }
        }
    }

    /**
     * 数量获得焦点变化
     */
    private void onCountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (selectedCountView != null) {
                selectedCountView.setSelected(false);
                selectedCountView = null;
            }
        }
    }

    /**
     * Expects raw values such as "3" or "不确定"; initView removes label and unit words before
     * matching.
     */
    public static WeightAndCountBottomDialog newInstance(String weight, String count) {
        Bundle args = new Bundle();
        args.putString("weight", weight);
        args.putString("count", count);
        WeightAndCountBottomDialog fragment = new WeightAndCountBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化视图配置
     */
    private void setupViews() {

        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        for (TextView itemView : weightItemViews) {

            // A preset matches when its label equals the start value, ignoring case; a value of
            // 不确定 satisfies both branches.
            if (itemView.getText().toString().equalsIgnoreCase("不确定")
                    && itemView.getText().toString().equalsIgnoreCase(initialWeight)) {

                itemView.setSelected(true);
                selectedWeightView = itemView;
            } else if (itemView.getText().toString().equalsIgnoreCase(initialWeight.replaceAll("公斤", ""))) {
                itemView.setSelected(true);
                selectedWeightView = itemView;
            }
            itemView.setOnClickListener(this);
        }
        // No preset matched, so the value is shown as typed text, e.g. a start weight of 7 when no
        // preset reads 7.
        if (selectedWeightView == null) {
            weightEdit.setText(initialWeight);
        }

        for (TextView itemView : countItemViews) {

            if (itemView.getText().toString().equalsIgnoreCase("不确定")
                    && itemView.getText().toString().equalsIgnoreCase(initialCount)) {
                itemView.setSelected(true);
                selectedCountView = itemView;
            } else if (itemView.getText().toString().equalsIgnoreCase(initialCount.replaceAll("件", ""))) {
                itemView.setSelected(true);
                selectedCountView = itemView;
            }
            itemView.setOnClickListener(this);
        }

        if (selectedCountView == null) {
            countEdit.setText(initialCount);
        }

        weightEdit.setOnFocusChangeListener(this::onWeightFocusChanged);
        countEdit.setOnFocusChangeListener(this::onCountFocusChanged);
    }

    /**
     * 切换按钮点击状态
     */
    private TextView toggleSelection(TextView clickedView, TextView selectedView) {

        // Returns the new selection, which the caller must store: null if the clicked preset was
        // already selected, otherwise the clicked one, after any previous choice is unhighlighted.
        if (selectedView == null) {
            clickedView.setSelected(true);
            selectedView = clickedView;
        } else if (selectedView == clickedView) {
            clickedView.setSelected(false);
            selectedView = null;
        } else {
            // 清除当前选择
            selectedView.setSelected(false);
            selectedView = clickedView;
            clickedView.setSelected(true);
        }
        return selectedView;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        if (getArguments() != null) {
            initialWeight = getArguments().getString("weight", "");
            initialCount = getArguments().getString("count", "");
            // E.g. "重量3公斤" becomes "3" and "数量2件" becomes "2", so the values can be compared with
            // the preset labels.
            initialWeight = initialWeight.replaceAll("重量", "").replaceAll("公斤", "");
            initialCount = initialCount.replaceAll("数量", "").replaceAll("件", "");
        }

        bindViews(view);
        setupViews();
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        // Adds a fade animation on top of the base window setup.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
        }
    }

    @Override
    public void updateDialogLayout() {
        // As in the remark dialog, the computed width is overwritten by MATCH_PARENT before the
        // attributes are applied, and gravity comes from getGravity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * getWidthRatio()), getDialog().getWindow().getAttributes().height);
        }
        WindowManager.LayoutParams mWindowParams = getDialog().getWindow().getAttributes();
        mWindowParams.gravity = getGravity();
        mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(mWindowParams);
    }

    public void setCallback(ResultCallback2<WeightCountRemarkBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_dialog) {
            // Closing does not call the callback.
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_weight_item1 ||
                id == R.id.tv_weight_item2 ||
                id == R.id.tv_weight_item3 ||
                id == R.id.tv_weight_item4 ||
                id == R.id.tv_weight_item5 ||
                id == R.id.tv_weight_item6) {

            // Tapping a preset leaves the field's text and focus alone; getWeightText simply
            // prefers the preset while it stays selected.
            selectedWeightView = toggleSelection((TextView) view, selectedWeightView);

        } else if (id == R.id.tv_count_item1 ||
                id == R.id.tv_count_item2 ||
                id == R.id.tv_count_item3 ||
                id == R.id.tv_count_item4 ||
                id == R.id.tv_count_item5 ||
                id == R.id.tv_count_item6) {

            selectedCountView = toggleSelection((TextView) view, selectedCountView);

        } else if (id == R.id.tv_comment_done) {
            // Each value comes from the selected preset, or else from the field's text.
            String weight = getWeightText();
            String count = getCountText();

            // This rejects null, an empty string and values made only of '0', 'k' and 'g', e.g.
            // "0", "00" or "0kg".
            if (weight == null || weight.matches("[0kg]*")) {
                ToastUtil.show("重量请输入1-999的数字");
                return;
            }
            // This rejects null, an empty string and values made only of '0' and '件', e.g. "0" or
            // "0件".
            if (count == null || count.matches("[0件]*")) {
                ToastUtil.show("数量请输入1-999的数字");
                return;
            }
            // Without a callback, valid values are dropped and the dialog still closes.
            if (callback != null) {
                WeightCountRemarkBean result = new WeightCountRemarkBean();
                result.setWeight(weight);
                result.setCount(count);
                callback.callBack(result);
            }

            dismissAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_weight_count;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}

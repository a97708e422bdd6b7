/*
 * Shows a bottom sheet for choosing a parcel weight and count, each from six preset views or typed
 * into an input. Incoming values lose their unit words and are compared with the preset labels: a
 * match is marked selected, and otherwise the value fills the input. Focusing an input drops the
 * preset choice. Done reads the selected preset or else the typed text, rejects blank or zero-only
 * values with a toast, and hands the rest to the callback before dismissing.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

public class WeightCountDialog extends CommonDialogFragment implements View.OnClickListener {
    private ImageView closeImage;
    /**
     * Six slots per group, filled in initViews from fixed view ids.
     */
    private TextView[] weightItemViews = new TextView[6];
    private TextView[] countItemViews = new TextView[6];
    private TextView doneView;
    private DJEditText weightInput;
    private DJEditText countInput;
    /**
     * Hold the incoming values after the units are stripped. They are never null, because
     * getString falls back to "" when a value is missing or null.
     */
    private String weight = "";
    private String count = "";
    /**
     * The preset currently chosen in each group, or null when the input is the source.
     */
    private TextView selectedWeightView;
    private TextView selectedCountView;
    private Callback<WeightCountRemarkBean> callback;

    public static WeightCountDialog newInstance(String weight, String count) {
        Bundle args = new Bundle();
        args.putString("weight", weight);
        args.putString("count", count);
        WeightCountDialog fragment = new WeightCountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback<WeightCountRemarkBean> callback) {
        this.callback = callback;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            weight = getArguments().getString("weight", "");
            count = getArguments().getString("count", "");
            // Stripping turns "2公斤" into "2" and "数量不确定" into "不确定", so the values can match the
            // plain preset labels.
            weight = weight.replaceAll("重量", "").replaceAll("公斤", "");
            count = count.replaceAll("数量", "").replaceAll("件", "");
        }
        initViews(view);
        bindListeners();
    }

    private void initViews(View view) {
        closeImage = view.findViewById(R.id.iv_close_dialog);
        doneView = view.findViewById(R.id.tv_comment_done);
        weightItemViews[0] = view.findViewById(R.id.tv_weight_item1);
        weightItemViews[1] = view.findViewById(R.id.tv_weight_item2);
        weightItemViews[2] = view.findViewById(R.id.tv_weight_item3);
        weightItemViews[3] = view.findViewById(R.id.tv_weight_item4);
        weightItemViews[4] = view.findViewById(R.id.tv_weight_item5);
        weightItemViews[5] = view.findViewById(R.id.tv_weight_item6);
        weightInput = view.findViewById(R.id.dje_weight);

        countItemViews[0] = view.findViewById(R.id.tv_count_item1);
        countItemViews[1] = view.findViewById(R.id.tv_count_item2);
        countItemViews[2] = view.findViewById(R.id.tv_count_item3);
        countItemViews[3] = view.findViewById(R.id.tv_count_item4);
        countItemViews[4] = view.findViewById(R.id.tv_count_item5);
        countItemViews[5] = view.findViewById(R.id.tv_count_item6);
        countInput = view.findViewById(R.id.dje_count);
    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);
        doneView.setOnClickListener(this);
        for (TextView weightItem : weightItemViews) {

            // A preset is selected when its text equals the incoming value, ignoring case.
            if (weightItem.getText().toString().equalsIgnoreCase("不确定")
                    && weightItem.getText().toString().equalsIgnoreCase(weight)) {
                weightItem.setSelected(true);
                selectedWeightView = weightItem;
            } else if (weightItem.getText().toString().equalsIgnoreCase(weight.replaceAll("公斤", ""))) {
                weightItem.setSelected(true);
                selectedWeightView = weightItem;
            }
            weightItem.setOnClickListener(this);
        }
        // No preset matched, so the value (for example "2.5" when no preset reads that) goes into
        // the input for editing.
        if (selectedWeightView == null) {
            weightInput.setText(weight);
        }

        for (TextView countItem : countItemViews) {
            if (countItem.getText().toString().equalsIgnoreCase("不确定")
                    && countItem.getText().toString().equalsIgnoreCase(count)) {
                countItem.setSelected(true);
                selectedCountView = countItem;
            } else if (countItem.getText().toString().equalsIgnoreCase(count.replaceAll("件", ""))) {
                countItem.setSelected(true);
                selectedCountView = countItem;
            }
            countItem.setOnClickListener(this);
        }
        if (selectedCountView == null) {
            countInput.setText(count);
        }
        // Focusing an input clears the preset choice, so getWeightValue and getCountValue then
        // read the typed text.
        weightInput.setOnFocusChangeListener((v, hasFocus) -> {
            clearWeightSelection(v, hasFocus);
        });
        countInput.setOnFocusChangeListener((v, hasFocus) -> {
            clearCountSelection(v, hasFocus);
        });
    }

    private void clearWeightSelection(View v, boolean hasFocus) {
        if (hasFocus && selectedWeightView != null) {
            selectedWeightView.setSelected(false);
            selectedWeightView = null;
        }
    }

    private void clearCountSelection(View v, boolean hasFocus) {
        if (hasFocus && selectedCountView != null) {
            selectedCountView.setSelected(false);
            selectedCountView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                // Closing skips the callback, so the caller keeps its previous weight and count.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_comment_done:
                String weightStr = getWeightValue();
                String countStr = getCountValue();
                // The pattern matches strings made only of '0', 'k' and 'g', including the empty
                // string. So "", "0" and "00" are rejected, while "10" and "不确定" pass; the count
                // check works the same way with '0' and '件'.
                if (weightStr == null || weightStr.matches("[0kg]*")) {
                    ToastUtil.showToast("重量请输入1-999的数字");
                } else if (countStr == null || countStr.matches("[0件]*")) {
                    ToastUtil.showToast("数量请输入1-999的数字");
                } else {
                    // Without a callback the values are lost, but the dialog still closes.
                    if (callback != null) {
                        WeightCountRemarkBean r = new WeightCountRemarkBean();
                        r.setWeight(weightStr);
                        r.setCount(countStr);
                        callback.callBack(r);
                    }
                    dismissAllowingStateLoss();
                }

                break;

            case R.id.tv_weight_item1:
            case R.id.tv_weight_item2:
            case R.id.tv_weight_item3:
            case R.id.tv_weight_item4:

            case R.id.tv_weight_item5:
            case R.id.tv_weight_item6:
                //单选操作
                TextView weightItem = (TextView) v;
                // The returned view becomes the new selection; it is null after a second tap on
                // the same preset.
                selectedWeightView = toggleSelection(weightItem, selectedWeightView);
                break;

            case R.id.tv_count_item1:
            case R.id.tv_count_item2:
            case R.id.tv_count_item3:
            case R.id.tv_count_item4:

            case R.id.tv_count_item5:
            case R.id.tv_count_item6:
                TextView countItem = (TextView) v;
                selectedCountView = toggleSelection(countItem, selectedCountView);
                break;
        }

    }


    private String getCountValue() {
        // A selected preset takes priority over typed text: with preset "5" selected and "8" in
        // the input, the result is "5".
        if (selectedCountView != null && selectedCountView.isSelected()) {
            return selectedCountView.getText().toString();
        }
        return countInput.getText().toString();
    }

    private String getWeightValue() {
        if (selectedWeightView != null && selectedWeightView.isSelected()) {
            return selectedWeightView.getText().toString();
        }
        return weightInput.getText().toString();
    }

    /**
     * Handles three cases. With nothing selected, the tapped view is selected and returned.
     * Tapping the selected view deselects it and returns null. Tapping another view moves the
     * selection to it and returns it.
     */
    private TextView toggleSelection(TextView currentView, TextView selecteView) {
        if (selecteView == null) {
            //之前没有选中, 全选中
            currentView.setSelected(true);
        } else if (currentView == selecteView) {
            //之前选中, 点中是自己, 则反选
            currentView.setSelected(false);
            currentView = null;
        } else {
            //之前选中, 点击选中是别人, 重新选中
            selecteView.setSelected(false);
            currentView.setSelected(true);
        }
        return currentView;
    }


    @Override
    public void setupWindow() {
        // Adds the fade animation on top of the base window setup.
        super.setupWindow();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_weight_count;
    }

    @Override
    public void updateLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * this.dialogWidthRatio()), getDialog().getWindow().getAttributes().height);
        }
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.gravity = this.dialogGravity();
        // Set after setLayout, so MATCH_PARENT replaces the ratio width.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

}

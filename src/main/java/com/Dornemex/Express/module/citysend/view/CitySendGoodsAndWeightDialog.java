/*
 * A bottom-sheet dialog for editing a CitySendGoodBean: the user picks one goods category, sets a
 * whole-number weight and writes a remark, and on confirm the bean is updated in place and handed
 * to the callback. initView reads the arguments and wires the weight field and its +/- buttons. It
 * then starts two requests, one for the goods categories of the province and city (which also sets
 * maxWeight) and one for remark chips. Both requests are tagged with TAG and cancelled in
 * onDismiss. A remark chip counts as selected when the remark text contains the chip text followed
 * by a space, and updateRemarkSelection recomputes this after edits, deletes and chip loading.
 */
package com.Dornemex.Express.module.citysend.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.citysend.CitySendGoodList;
import com.eltara.util.AppContext;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitySendGoodsAndWeightDialog extends BaseDialogFragment {
    private static final String TAG = "CitySendGoodsAndWeightD";
    /**
     * Fixed pixel width of each goods chip, converted once when the class loads.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(70f);
    private static final int ITEM_PADDING = DensityUtils.dp2px(16f);

    private ResultCallback2<CitySendGoodBean> callback;

    private TextView cancelButton;
    private TextView sureButton;

    private SupportMaxLineFlowLayout goodsFlowLayout;

    private EditText weightInput;

    private TextView selectedGoodsView;

    private ImageView increaseButton;
    /**
     * Upper bound that the weight watcher enforces. It starts at 100 and is replaced by the server
     * value when the goods list loads, so 100 applies until then.
     */
    private int maxWeight = 100;
    private ImageView decreaseButton;
    /**
     * The bean that is edited in place and returned on confirm. It also supplies the initial
     * cargo, weight and remark.
     */
    private CitySendGoodBean goodsBean;

    private String province;
    private String city;

    private EditText remarkInput;
    private ImageView clearButton;
    private TextView numberText;

    private List<CourierMessage> courierMessages;
    private SupportMaxLineFlowLayout remarkFlowLayout;
    private static final String SPACE = " ";
    /**
     * Initial remark text. It stays empty when the bean reports that the remark was cleared.
     */
    private String remark = "";

    /**
     * Packs the bean and region into the fragment arguments so they survive recreation; initView
     * reads them back under the same keys.
     */
    public static CitySendGoodsAndWeightDialog newInstance(CitySendGoodBean goodsBean, String province, String city) {
        CitySendGoodsAndWeightDialog dialog = new CitySendGoodsAndWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsBean", goodsBean);
        bundle.putString("province", province);
        bundle.putString("city", city);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(ResultCallback2<CitySendGoodBean> callback) {
        this.callback = callback;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            goodsBean = getArguments().getParcelable("goodsBean");
            province = getArguments().getString("province");
            city = getArguments().getString("city");
        }
        // With no bean passed in, a fresh one with weight "1" is used so the field starts at the
        // minimum.
        if (goodsBean == null) {
            goodsBean = new CitySendGoodBean();
            goodsBean.setWeight("1");
        }

        if (!goodsBean.isRemarkCleared()) {
            // The default phrase ends with a space on purpose, because updateRemarkSelection only
            // marks a chip as selected when its text is followed by SPACE.
            remark = StringUtils.isNotEmpty(goodsBean.getRemark()) ? goodsBean.getRemark() : "到了打电话 ";
        }

        cancelButton = rootView.findViewById(R.id.tv_operation_cancel);
        sureButton = rootView.findViewById(R.id.tv_operation_sure);
        goodsFlowLayout = rootView.findViewById(R.id.fl_goods_item);
        weightInput = rootView.findViewById(R.id.et_input_weight);

        increaseButton = rootView.findViewById(R.id.view_weight_adjust_increase);
        decreaseButton = rootView.findViewById(R.id.view_weight_adjust_decrease);

        cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Confirm needs a selected goods chip and a weight of at least 1. Newlines are stripped
        // from the remark, the bean is updated, the callback runs if one is set, and then the
        // dialog closes.
        sureButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String selectedGoods = getSelectedGoods();
                if (StringUtils.isEmpty(selectedGoods)) {
                    ToastUtil.show("请输入物品信息");
                    return;
                }

                // getWeight truncates, so "2.7" becomes 2, and text it cannot parse gives 0, which
                // this check rejects.
                int weight = getWeight();
                if (weight < 1) {
                    ToastUtil.show("重量最低1kg");
                    return;
                }

                goodsBean.setCargo(selectedGoods);
                goodsBean.setWeight(String.valueOf(weight));
                String comment = null;
                if (remarkInput.getText() != null) {
                    comment = remarkInput.getText().toString();
                    comment = comment.replaceAll("\n", "");
                }
                goodsBean.setRemark(comment);
                if (callback != null) {
                    callback.callBack(goodsBean);
                }

                dismissAllowingStateLoss();
            }
        });

        weightInput.clearFocus();
        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped entirely, so clearing the field shows no toast and leaves
                // the buttons as they were. Example with maxWeight 100: typing "150" calls
                // setText("100"), which re-enters this watcher; that nested call enables both
                // buttons, and the outer call then disables increase. The final state is increase
                // disabled and decrease enabled.
                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    int weight = 0;
                    try {
                        weight = new BigDecimal(s.toString()).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (weight > maxWeight) {
                        String text = String.valueOf(maxWeight);
                        weightInput.setText(text);
                        weightInput.setSelection(text.length());
                        increaseButton.setEnabled(false);
                        decreaseButton.setEnabled(true);
                        ToastUtil.show("重量不超过" + maxWeight + "kg");
                    } else if (weight == 1) {
                        increaseButton.setEnabled(true);
                        decreaseButton.setEnabled(false);
                    } else if (weight < 1) {
                        ToastUtil.show("重量最低1kg");
                        increaseButton.setEnabled(true);
                        decreaseButton.setEnabled(false);
                    } else {
                        increaseButton.setEnabled(true);
                        decreaseButton.setEnabled(true);
                    }
                }
            }
        });
        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field cannot be parsed this yields 1. Going past maxWeight is handled by
                // the watcher, which snaps the value back.
                int weight = getWeight() + 1;
                weightInput.setText(String.valueOf(weight));
            }
        });

        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 1, so the decrease button can never write 0.
                int weight = getWeight() - 1;
                if (weight < 1) {
                    weight = 1;
                }
                weightInput.setText(String.valueOf(weight));
            }
        });

        // Set after the listeners are attached so the watcher sets the button states for the
        // initial value. At this point maxWeight is still 100.
        weightInput.setText(goodsBean.getWeight());
        loadGoodsItems(province, city);
        initRemarkViews(rootView);
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
    }

    @Override
    protected float getWidthRatio() {
        return 1;
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(646f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_city_send_good;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels both tagged requests so their callbacks do not add chips after the dialog is
        // gone.
        RxHttpManager.getInstance().cancel(TAG);
    }

    private void loadGoodsItems(String province, String city) {
        JSONObject params = new JSONObject();
        try {
            params.put("province", province);
            params.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getIntraCityItemList(MessageParams.buildSignedParams("intraCityItemList", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CitySendGoodList>() {
                    // Errors are ignored. The goods area stays empty and nothing can be selected,
                    // so confirm keeps showing the missing-goods toast.
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(CitySendGoodList data) {
                        if (data.isSuccess()) {
                            // The new limit is not checked against the current text; it only
                            // applies the next time the weight text changes.
                            CitySendGoodsAndWeightDialog.this.maxWeight = data.getMaxWeight();
                            List<String> goodsList = data.getData();
                            if (goodsList != null) {
                                addGoodsItems(goodsList);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
    }

    /**
     * Each category becomes a chip whose tag holds its text. Only one can be selected at a time,
     * tracked by selectedGoodsView. A chip whose text equals the bean's cargo is preselected with
     * performClick after it is added. If two entries match, the later one ends up selected,
     * because its click deselects the earlier one.
     */
    private void addGoodsItems(List<String> goodsList) {
        for (String goods : goodsList) {
            TextView goodsView = createChipView();
            goodsView.setText(goods);
            goodsView.setTag(goods);
            goodsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInputFocus();
                    // Clicking the chip that is already selected does nothing, so a goods choice
                    // can be switched but not cleared.
                    if (v.isSelected()) {
                        return;
                    }
                    if (selectedGoodsView != null && selectedGoodsView != goodsView) {
                        selectedGoodsView.setSelected(false);
                    }
                    goodsView.setSelected(true);
                    selectedGoodsView = goodsView;
                }
            });
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(26f));
            layoutParams.leftMargin = DensityUtils.dp2px(7f);
            layoutParams.rightMargin = DensityUtils.dp2px(7f);
            goodsView.setLayoutParams(layoutParams);
            goodsFlowLayout.addView(goodsView);
            if (goods != null && goods.equals(goodsBean.getCargo())) {
                goodsView.performClick();
            }
        }
        // Called once after all chips are added so the flow layout aligns the complete set.
        goodsFlowLayout.relayoutToAlign();
    }

    /**
     * Returns null when nothing is selected, which confirm treats as empty.
     */
    private String getSelectedGoods() {
        if (selectedGoodsView != null) {
            return String.valueOf(selectedGoodsView.getTag());
        }
        return null;
    }

    /**
     * Shared by the goods chips and the remark chips. The selected state drives the text color
     * through the color state list and the background drawable.
     */
    private TextView createChipView() {
        TextView chipView = new TextView(activity);
        chipView.setTextSize(12);
        chipView.setSingleLine();
        chipView.setEllipsize(TextUtils.TruncateAt.END);
        chipView.setGravity(Gravity.CENTER);
        chipView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        chipView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return chipView;
    }

    private void clearInputFocus() {
        weightInput.clearFocus();
    }

    /**
     * Truncates decimals and returns 0 for empty or invalid text, so every caller treats bad input
     * as below the minimum.
     */
    public int getWeight() {
        int weight = 0;
        try {
            String weightText = weightInput.getText().toString();
            weight = new BigDecimal(weightText).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Runs at the end of initView. The remark text is set after the watcher is attached, so the
     * counter and the clear button reflect it immediately.
     */
    private void initRemarkViews(View view) {
        remarkInput = view.findViewById(R.id.et_extra_things);
        clearButton = view.findViewById(R.id.iv_clear_text);
        numberText = view.findViewById(R.id.tv_number_text);

        courierMessages = new ArrayList<>();
        remarkFlowLayout = view.findViewById(R.id.fl_comment_item);

        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有新输入时，按当前备注重新同步标签的选中状态
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String todoRemark = remarkInput.getText().toString();
                    updateRemarkSelection(todoRemark);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    clearButton.setVisibility(View.INVISIBLE);
                    return;
                }
                // The counter reports the length against 30, the same limit the chip-click checks
                // use.
                numberText.setText(MessageFormat.format("{0}/30", s.length()));
                boolean isNotEmpty = StringUtils.isNotEmpty(s.toString());
                clearButton.setVisibility(isNotEmpty ? View.VISIBLE : View.INVISIBLE);
            }

        });

        remarkInput.setOnKeyListener(this::onRemarkKey);
        clearButton.setOnClickListener(this::onClearClick);

        remarkInput.setText(remark);
        loadCourierMessages();
    }

    /**
     * Returning false lets the EditText still handle the delete key. The sync reads the text as it
     * is when the key event arrives.
     */
    private boolean onRemarkKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            String todoRemark = remarkInput.getText().toString();
            updateRemarkSelection(todoRemark);
        }
        return false;
    }

    /**
     * Selection is cleared before the text. setText(null) then sets the counter to 0/30 and hides
     * the clear button through the watcher.
     */
    private void onClearClick(View view) {
        clearRemarkSelection();
        remarkInput.setText(null);
    }

    private void loadCourierMessages() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierMessageList(MessageParams.buildSignedParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                    @Override
                    protected void onSuccess(List<CourierMessage> data) {
                        // A null list leaves the chips and cached messages unchanged.
                        if (data == null) {
                            return;
                        }
                        courierMessages.clear();
                        courierMessages.addAll(data);

                        // The remark is put in the input before the chips exist, so the
                        // onTextChanged sync finds no children and does nothing. This is why
                        // updateRemarkSelection is called again after addRemarkItems.
                        addRemarkItems(courierMessages);
                        updateRemarkSelection(remarkInput.getText().toString());
                    }

                });
    }

    private void addRemarkItems(List<CourierMessage> courierMessages) {
        for (CourierMessage courier : courierMessages) {
            TextView chip = createChipView();
            chip.setText(courier.getContent());
            chip.setTag(courier);
            // The initial state from isChecked is overwritten right after by the
            // updateRemarkSelection call that follows addRemarkItems.
            chip.setSelected(courier.isChecked());

            int padding = DensityUtils.dp2px(7f);
            chip.setPadding(padding, 0, padding, 0);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String insertRemark = ((TextView) view).getText().toString();
                    if (chip.isSelected()) {
                        chip.setSelected(false);
                        String todoText = remarkInput.getText().toString();
                        // Removes "text + space" first, then the bare text, which covers chips
                        // appended without a space. replace removes every occurrence, including
                        // matches typed by hand.
                        todoText = todoText.replace(insertRemark + SPACE, "");
                        todoText = todoText.replace(insertRemark, "");

                        remarkInput.setText(todoText);
                        remarkInput.setSelection(remarkInput.getText().length());
                    } else {
                        //当前文字已超过最大字数时，抖动提示，不插入标签
                        String todoRemark = remarkInput.getText().toString();
                        if (todoRemark.length() > 30) {
                            Animation shakeError = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            numberText.startAnimation(shakeError);
                            return;
                        }

                        String newTodoRemark = todoRemark + insertRemark;
                        //添加标签后超过最大字数时，同样抖动提示，不插入标签
                        if (newTodoRemark.length() > 30) {
                            Animation shakeError = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            numberText.startAnimation(shakeError);
                            return;
                        }
                        //附带空格后不超过最大字数时，带上空格
                        String newTodoRemarkWithSpace = todoRemark + insertRemark + SPACE;
                        // Example: 28 chars plus a 2-char chip gives 30, which is allowed, but
                        // adding the space gives 31, so the space is dropped. That chip then has
                        // no trailing space, and the next resync will show it as unselected.
                        newTodoRemark = newTodoRemarkWithSpace.length() > 30 ? newTodoRemark : newTodoRemarkWithSpace;
                        chip.setSelected(true);

                        remarkInput.setText(newTodoRemark);
                        remarkInput.setSelection(remarkInput.getText().length());
                    }
                }
            });

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26f));
            layoutParams.leftMargin = DensityUtils.dp2px(10f);
            layoutParams.rightMargin = DensityUtils.dp2px(10f);
            chip.setLayoutParams(layoutParams);
            remarkFlowLayout.addView(chip);
        }
    }

    /**
     * Only clears the visual state; the remark text is left to the caller.
     */
    private void clearRemarkSelection() {
        if (remarkFlowLayout == null) {
            return;
        }
        int childrenCount = remarkFlowLayout.getChildCount();
        if (childrenCount <= 0) {
            return;
        }
        for (int i = 0; i < childrenCount; i++) {
            View chipView = remarkFlowLayout.getChildAt(i);
            chipView.setSelected(false);
        }
    }

    /**
     * Marks a chip as selected when the remark contains its text plus a space, using substring
     * matching. Example: the remark "call first " selects chip "call first" and also chip "call",
     * because "call " appears inside it. Returns early when the chips have not loaded yet.
     */
    private void updateRemarkSelection(String todoRemark) {
        if (todoRemark == null || remarkFlowLayout == null) {
            return;
        }
        int childrenCount = remarkFlowLayout.getChildCount();
        if (childrenCount <= 0) {
            return;
        }
        for (int i = 0; i < childrenCount; i++) {
            View chipView = remarkFlowLayout.getChildAt(i);
            if (chipView instanceof TextView && todoRemark.contains(((TextView) chipView).getText().toString() + SPACE)) {
                chipView.setSelected(true);
            } else {
                chipView.setSelected(false);
            }
        }
    }

}

/*
 * Bottom-anchored dialog for entering or editing one declaration item: its name, count and unit
 * price. newInstance stores the item in the arguments. initView reads it back, or makes a new one,
 * then binds the views, prefills them and attaches the listeners, in that order. The sure button
 * checks the inputs, writes them into the held declaration and passes it to the callback before
 * dismissing. The cancel button only dismisses.
 */
package com.Dornemex.Express.module.globalsentsorder.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.globalsentsorder.model.DeclarationBean;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * description : 添加报关信息弹窗
 * <p>
 */
public class AddDeclarationDialog extends BaseDialogFragment {

    private TextView cancelView;
    private TextView sureView;
    private DJEditText goodsNameInput;
    private DJEditText goodsCountInput;
    private DJEditText priceInput;
    /**
     * Never null once initView has run, so the setters in the sure handler always have a target.
     */
    private DeclarationBean declaration;

    /**
     * Parses the count text at the moment it is called, so the sure handler sees whatever is typed
     * when it is tapped.
     */
    private long getGoodsCount() {
        return NumberUtils.parseLong(goodsCountInput.getText().toString());
    }

    private double getGoodsPrice() {
        return NumberUtils.parseDouble(priceInput.getText().toString());
    }

    private void bindViews(View rootView) {
        cancelView = rootView.findViewById(R.id.tv_operation_cancel);
        sureView = rootView.findViewById(R.id.tv_operation_sure);
        goodsNameInput = rootView.findViewById(R.id.dj_goods_name);
        goodsCountInput = rootView.findViewById(R.id.dj_goods_count);
        priceInput = rootView.findViewById(R.id.dj_price_unit);
    }


    /**
     * The item travels in the arguments under "data" and is read back in initView; passing null
     * makes the dialog start from a new empty DeclarationBean.
     */
    public static AddDeclarationDialog newInstance(DeclarationBean declarationItem) {
        Bundle args = new Bundle();
        args.putSerializable("data", declarationItem);

        AddDeclarationDialog fragment = new AddDeclarationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Optional receiver of the edited item; with none set, the sure button just closes the dialog.
     */
    private ResultCallback2<DeclarationBean> callback;

    public void setCallback(ResultCallback2<DeclarationBean> callback) {
        this.callback = callback;
    }

    private void setClickListeners() {
        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        sureView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String goodsName = goodsNameInput.getText().toString();
                if (StringUtils.isEmpty(goodsName)) {
                    ToastUtil.show("请填写物品名称");
                    return;
                }

                // Only a negative parse result is rejected, so a count of zero passes this check.
                long goodsCount = getGoodsCount();
                if (goodsCount < 0) {
                    ToastUtil.show("请输入物品数量");
                    return;
                }

                double goodsPrice = getGoodsPrice();
                if (goodsPrice < 0) {
                    ToastUtil.show("请输入物品单价");
                    return;
                }

                // The declaration is filled only when a callback exists; without one, the typed
                // values are dropped and the held bean is left as it was.
                if (callback != null) {
                    declaration.setName(goodsName);
                    declaration.setPrice(goodsPrice);
                    declaration.setCount(goodsCount);
                    callback.callBack(declaration);
                }
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    private void fillViews(DeclarationBean declaration) {
        if (declaration == null) {
            return;
        }
        goodsNameInput.setText(declaration.getName());
        // Zero or negative counts and prices leave their fields empty rather than showing "0". For
        // example, a new bean shows blank count and price fields.
        if (declaration.getCountValue() > 0) {
            goodsCountInput.setText(String.valueOf(declaration.getCountValue()));
        }
        if (declaration.getPriceValue() > 0) {
            priceInput.setText(String.valueOf(declaration.getPriceValue()));
        }
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Reads the item that newInstance stored under "data".
            declaration = (DeclarationBean) getArguments().getSerializable("data");
        }
        // Covers both a null argument and missing arguments, so the later code always has a bean
        // to fill.
        if (declaration == null) {
            declaration = new DeclarationBean();
        }
        // Views must be bound before fillViews and setClickListeners touch them.
        bindViews(rootView);
        fillViews(declaration);
        setClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_declaration;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        // Both the dialog and its window can be null before the dialog is shown, so the animation
        // is set only when both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    protected int getDialogHeight() {
        // Fixed height of 260dp, converted to pixels for the current screen density.
        return DensityUtils.dp2px(260);
    }
}

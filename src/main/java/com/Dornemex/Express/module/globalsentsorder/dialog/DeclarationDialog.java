/*
 * A bottom dialog for adding or editing one GoodsItem, which is passed in through the arguments
 * under the key "data". If no item is passed, it edits a new GoodsItem. On confirm it checks the
 * name, count and price in that order. The first failed check shows a toast and keeps the dialog
 * open. When all checks pass, it writes the values into the item, gives the item to the callback
 * and closes. The callback is a plain field set after newInstance and is not kept in the
 * arguments, so a recreated dialog has no callback and confirm only closes it.
 */
package com.Dornemex.Express.module.globalsentsorder.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

/**
 * <p>
 * 包裹申报对话框
 * </p>
 */
public class DeclarationDialog extends CommonDialogFragment {

    private TextView cancelButton;
    private TextView sureButton;
    private DJEditText goodsNameInput;
    private DJEditText goodsCountInput;
    private DJEditText priceInput;
    private Callback<GoodsItem> callback;
    private GoodsItem declaration;

    /**
     * The caller must still call setCallback on the returned dialog, or confirmed input is not
     * delivered.
     */
    public static DeclarationDialog newInstance(GoodsItem goodsItem) {
        Bundle args = new Bundle();
        args.putSerializable("data", goodsItem);
        DeclarationDialog fragment = new DeclarationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback<GoodsItem> callback) {
        this.callback = callback;
    }

    @Override
    protected int getWindowHeight() {
        // Fixes the dialog window at 260dp tall.
        return DensityUtils.dpToPx(260);
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        // No arguments, or no item under "data", falls back to a new GoodsItem. That is the add
        // case.
        if (getArguments() != null) {
            declaration = (GoodsItem) getArguments().getSerializable("data");
        }
        if (declaration == null) {
            declaration = new GoodsItem();
        }
        // The views must be looked up before fillData and bindListeners use these fields.
        initViews(rootView);
        fillData(declaration);
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        sureButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String goodsName = goodsNameInput.getText().toString();
                if (StringUtils.isNullOrEmpty(goodsName)) {
                    ToastUtil.show("请填写物品名称");
                    return;
                }
                long goodsCount = getGoodsCount();
                // Only a negative parsed count is rejected, so a count of 0 passes.
                if (goodsCount < 0) {
                    ToastUtil.show("请输入物品数量");
                    return;
                }
                double price = getGoodsPrice();
                // Only a negative parsed price is rejected, so a price of 0 passes.
                if (price < 0) {
                    ToastUtil.show("请输入物品单价");
                    return;
                }
                // The item is changed only when a callback is set. Without one, the input is
                // dropped and the dialog still closes.
                if (callback != null) {
                    declaration.setName(goodsName);
                    declaration.setPrice(price);
                    declaration.setCount(goodsCount);
                    callback.callBack(declaration);
                }

                dismissAllowingStateLoss();
            }
        });
    }

    private void fillData(GoodsItem goodsItem) {
        if (goodsItem == null) {
            return;
        }
        goodsNameInput.setText(goodsItem.getName());
        // A count or price that is not above zero is left blank and not shown as 0.
        if (goodsItem.getCountValue() > 0) {
            goodsCountInput.setText(String.valueOf(goodsItem.getCountValue()));
        }
        if (goodsItem.getPriceValue() > 0) {
            // Uses Double's plain string form, so 12.5 shows as "12.5" and 3 shows as "3.0". This
            // differs from the scale-2 formatting the list rows use.
            priceInput.setText(String.valueOf(goodsItem.getPriceValue()));
        }
    }

    private void initViews(View rootView) {
        cancelButton = (TextView) rootView.findViewById(R.id.tv_operation_cancel);
        sureButton = (TextView) rootView.findViewById(R.id.tv_operation_sure);
        goodsNameInput = (DJEditText) rootView.findViewById(R.id.dj_goods_name);
        goodsCountInput = (DJEditText) rootView.findViewById(R.id.dj_goods_count);
        priceInput = (DJEditText) rootView.findViewById(R.id.dj_price_unit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_declaration;
    }

    private long getGoodsCount() {
        return NumberUtils.parseLongSafe(goodsCountInput.getText().toString());
    }

    private double getGoodsPrice() {
        return NumberUtils.parseDoubleSafe(priceInput.getText().toString());
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        // Dims the background fully behind the dialog.
        return 1.0f;
    }
}

/*
 * Shows a dialog where the user enters a declared value for insured shipping, computes the service
 * fee as they type, and requires agreement to the protocol before a positive value can be
 * confirmed. A preset value travels from newInstance through the arguments bundle into a fresh
 * ValinsInfo in initArguments. bindContentView wires the views and prefills the input, which
 * drives onMoneyChanged to update the shared valinsInfo and the price label. onDoneClick hands
 * that same object to the callback set by setCallback and dismisses. Agreement is persisted
 * through AppSpManager and is also ticked when the protocol page returns RESULT_OK.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.datacache.AppSpManager;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

import java.io.Serializable;

/**
 * 填写保价金额以及保价费的弹窗
 */
public class DispatchValinsDialog extends BaseNewDialog {

    /**
     * Bundle key under which newInstance stores the preset and initArguments reads it back.
     */
    private final static String VALINS_FEE_KEY = "ValinsFee";

    /**
     * Single mutable state edited by onMoneyChanged and resetFee; onDoneClick passes this very
     * instance to the callback, not a copy.
     */
    ValinsInfo valinsInfo = new ValinsInfo();

    SuccessCallback<ValinsInfo> callback;

    private TextView protocolView;

    private EditText valueInput;

    /**
     * Registered in a field initializer so registration happens at construction, before the
     * lifecycle reaches STARTED as AndroidX requires; only RESULT_OK from the protocol page ticks
     * the agreement box.
     */
    ActivityResultLauncher<Intent> protocolLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                agreeCheck.setChecked(true);
            }
        }
    });
    private TextView doneView;

    private TextView priceText;

    private TextView feeHint;

    private CheckBox agreeCheck;

    /**
     * 保价费的判断逻辑放在这里
     *
     * @param valinsMoney 保价的金额
     * @return 所需保价服务费
     */
    private double calcValinsFee(int valinsMoney) {
        // Values up to 1000 are free; above that the fee is 0.5% rounded up to a whole unit, e.g.
        // 1500 gives 7.5 and then 8, and the 10000 cap gives 50.
        if (valinsMoney <= 1000) {
            return 0;
        }
        return Math.ceil(0.005 * valinsMoney);
    }

    /**
     * The long passed in is later read by initArguments as the preset declared value, and only
     * when it is positive.
     */
    public static DispatchValinsDialog newInstance(long valinsFee) {
        DispatchValinsDialog dialog = new DispatchValinsDialog();
        Bundle args = new Bundle();
        args.putLong(VALINS_FEE_KEY, valinsFee);
        dialog.setArguments(args);
        return dialog;
    }


    void onDoneClick() {
        //如果用户填写保价金额，则需要保证用户是阅读并同意了保价协议的，否则不让用户进行下一步操作
        if (valinsInfo.getValinsMoney() > 0 && !agreeCheck.isChecked()) {
            ToastUtil.show("请阅读并同意保价协议");
            return;
        }
        // With no callback set, Done still dismisses and the entered value is dropped.
        if (callback != null) {
            callback.callBack(valinsInfo);
        }
        dismiss();
    }


    void onMoneyChanged(Editable s) {
        // An empty field zeroes both value and fee rather than leaving the previous numbers in
        // place.
        if (s == null || s.toString().isEmpty()) {
            resetFee();
            return;
        }
        try {
            int valinsMoney = NumberUtils.toInt(s.toString());
            if (valinsMoney > 10000) {
                ToastUtil.show("最高保价10000元");
                // Clearing the text re-enters afterTextChanged with an empty editable, so resetFee
                // runs and the stored value falls back to 0 instead of keeping the rejected one.
                valueInput.setText("");
                return;
            }
            valinsInfo.setValinsMoney(valinsMoney);
            // Same threshold as calcValinsFee; this branch also shows the fee hint, which the paid
            // branch hides.
            if (valinsMoney <= 1000) {
                feeHint.setVisibility(View.VISIBLE);
                valinsInfo.setValinsFee(0);
                priceText.setText("0元");

            } else {
                feeHint.setVisibility(View.GONE);
                valinsInfo.setValinsFee(calcValinsFee(valinsMoney));
                // The fee is a double, so %s prints it with a decimal, e.g. 8.0 followed by the
                // currency unit.
                priceText.setText(String.format("%s元", valinsInfo.getValinsFee()));
            }
        } catch (Exception ignored) {
            // Any failure while parsing or updating resets the fee and value to zero.
            resetFee();
        }
    }

    public void setCallback(SuccessCallback<ValinsInfo> callback) {
        this.callback = callback;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerLayoutParams() {
        ConstraintLayout.LayoutParams params = super.getContainerLayoutParams();
        // Fixes the dialog body at 300dp regardless of content height.
        params.height = DensityUtils.dp2px(300);
        return params;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // With attachToRoot true, inflate returns parent rather than the layout's own root view.
        return LayoutInflater.from(context).inflate(R.layout.dialog_dispatch_valins, parent, true);
    }

    /**************************************************************************
     * 数据处理
     *************************************************************/
    void resetFee() {
        // Leaves the fee hint's visibility as it was.
        valinsInfo.setValinsFee(0);
        valinsInfo.setValinsMoney(0);
        priceText.setText("0元");
    }

    @Override
    protected void initArguments(@NonNull Bundle args) {
        // Starts from a fresh object so each argument read begins with value and fee at zero.
        valinsInfo = new ValinsInfo();
        if (args.getLong(VALINS_FEE_KEY, 0) > 0) {
            valinsInfo.setValinsMoney(args.getLong(VALINS_FEE_KEY, 0));
        }
    }

    @Override
    protected void bindContentView(View contentView) {
        agreeCheck = contentView.findViewById(R.id.cb_valins_agree_protocol);
        doneView = contentView.findViewById(R.id.tv_done);
        feeHint = contentView.findViewById(R.id.tv_fee_hint);
        priceText = contentView.findViewById(R.id.tv_price);
        valueInput = contentView.findViewById(R.id.et_value);
        protocolView = contentView.findViewById(R.id.tv_valins_protocol);
        protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ValisProtocolWeb.class);
                intent.putExtra("url", "https://m.express-service.example/app/frame/valinsProtocol.jsp");
                protocolLauncher.launch(intent);
            }
        });
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Persists every change, so the agreement carries over to later dialogs.
                AppSpManager.getInstance().setValinsState(isChecked);
            }
        });
        agreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCheck.isChecked()) {
                    agreeCheck.setChecked(false);
                } else {
                    Intent intent = new Intent(context, ValisProtocolWeb.class);
                    intent.putExtra("url", "https://m.express-service.example/app/frame/valinsProtocol.jsp");
                    protocolLauncher.launch(intent);
                }
            }
        });
        //填写保价金额的时候，实时的计算保价费用
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onMoneyChanged(editable);
            }
        });
        // Prefilling after the watcher is attached makes onMoneyChanged compute the fee for the
        // preset; setting the text earlier would leave the price label at its default.
        if (valinsInfo != null && valinsInfo.valinsMoney > 0) {
            valueInput.setText(String.valueOf(valinsInfo.getValinsMoney()));
        }
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClick();
            }
        });

        // Restores the persisted agreement last, after the change listener is attached, so the
        // restore writes the same value back.
        agreeCheck.setChecked(AppSpManager.getInstance().isValinsState());
    }

    /****************************************************************
     * 数据类
     */
    public static class ValinsInfo implements Serializable {
        /**
         * Declared value, in whole units, at most 10000 when set from the input.
         */
        private long valinsMoney;

        /**
         * Service fee derived from valinsMoney; 0 for values up to 1000.
         */
        private double valinsFee;

        public ValinsInfo() {
        }

        public ValinsInfo(long valinsMoney, double valinsFee) {
            this.valinsMoney = valinsMoney;
            this.valinsFee = valinsFee;
        }

        public double getValinsFee() {
            return valinsFee;
        }

        public long getValinsMoney() {
            return valinsMoney;
        }

        public void setValinsFee(double valinsFee) {
            this.valinsFee = valinsFee;
        }

        public void setValinsMoney(long valinsMoney) {
            this.valinsMoney = valinsMoney;
        }
    }
}

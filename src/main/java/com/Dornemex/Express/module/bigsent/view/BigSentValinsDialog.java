/*
 * Collects a declared value for a big shipment, asks an outside FeeListener to price it, and
 * returns both figures through valinsCallback once the user confirms. Typed text goes through
 * onValinsInput into valinsInfo, then through SearchHelper to the FeeListener, which is handed
 * feeLiveData. Whatever fee string it sets there reaches updateFee through the observer, which
 * stores and shows it. The protocol checkbox shares its state with DataCacheManager and is only
 * turned on by the protocol page returning RESULT_OK. confirm checks agreement, the multiple of
 * 100 and the 10000 cap before handing valinsInfo on and dismissing.
 */
package com.Dornemex.Express.module.bigsent.view;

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
import androidx.lifecycle.MutableLiveData;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.result.NoNullObserver;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

import kotlin.Unit;

/**
 * Dialog for the declared value (保额) and premium (保费) of a big shipment. valinsCallback receives the
 * same ValinsInfo instance this dialog edits, not a copy.
 */
public class BigSentValinsDialog extends BaseNewDialog {

    /**
     * Argument keys written by newInstance and read back in initArguments.
     */
    private static final String VALINS_MONEY_KEY = "ValinsMoney";
    private static final String VALINS_FEE_KEY = "KEY_VALINSFEE";

    private TextView doneView;
    private CheckBox agreeCheckBox;
    private TextView priceView;
    private EditText valueEdit;

    /**
     * Holds the money and fee being edited. initArguments replaces it with a fresh instance, and
     * this same object is what confirm passes to valinsCallback.
     */
    ValinsInfo valinsInfo = new ValinsInfo();

    private SearchHelper searchHelper;


    private FeeListener feeListener;

    /**
     * Channel for the fee result: the FeeListener receives this LiveData and sets a fee string on
     * it, and the observer registered in initContent forwards each value to updateFee.
     */
    private MutableLiveData<String> feeLiveData = new MutableLiveData<>();

    /**
     * Parses the fee string into valinsInfo, then shows the no-fee message for zero or the amount
     * with at most two decimals, e.g. "12.50" shows "12.5元" and "3.456" shows "3.46元". It returns
     * null as its Unit so it can be passed as a method reference to NoNullObserver.
     */
    private Unit updateFee(String feeStr) {
        valinsInfo.setValinsFee(NumberUtils.parseDouble(feeStr));

        if (valinsInfo.getValinsFee() == 0) {
            priceView.setText("当前无需保费");
        } else {
            priceView.setText(new DecimalFormat("0.##").format(valinsInfo.getValinsFee()) + "元");
        }
        return null;
    }

    public BigSentValinsDialog() {}

    /**
     * Stores the initial money and the fee string in the arguments; initArguments only applies
     * each one when it is positive.
     */
    public static BigSentValinsDialog newInstance(long money, String defaultFee) {
        BigSentValinsDialog valinsDialog = new BigSentValinsDialog();

        Bundle bundle = new Bundle();
        bundle.putLong(VALINS_MONEY_KEY, money);
        bundle.putString(VALINS_FEE_KEY, defaultFee);
        valinsDialog.setArguments(bundle);
        return valinsDialog;
    }

    /**
     * Zeroes both money and fee for empty or unparsable input. The label shows "0元" rather than
     * the no-fee message that updateFee shows for a zero fee.
     */
    void resetFee() {
        valinsInfo.setValinsFee(0.00);
        valinsInfo.setValinsMoney(0);

        priceView.setText("0元");
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Fixes the dialog body at 300dp tall, whatever the base class chose.
        params.height = DensityUtils.dp2px(300);
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // With attachToRoot true, inflate returns the container itself, so the view handed on is
        // the container now holding the layout.
        return LayoutInflater.from(context).inflate(R.layout.dialog_big_valins, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        valinsInfo = new ValinsInfo();
        long money = arguments.getLong(VALINS_MONEY_KEY, 0);
        double defaultFee = NumberUtils.parseDouble(arguments.getString(VALINS_FEE_KEY));

        // A money of 0 or less, or a fee string that parses to 0 or less, leaves that field at its
        // default of 0.
        if (money > 0) {
            valinsInfo.setValinsMoney(arguments.getLong(VALINS_MONEY_KEY, 0));
        }
        if (defaultFee > 0) {
            valinsInfo.setValinsFee(defaultFee);
        }
    }

    @Override
    protected void initContent(View content) {

        searchHelper = new SearchHelper();
        searchHelper.setListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String keyWords) {

                // Re-reads the edit box rather than using keyWords, so the fee is calculated from
                // the text currently shown; nothing is calculated while no FeeListener is set.
                double val = NumberUtils.parseDouble(valueEdit.getText().toString().trim());
                if (null != feeListener) {
                    feeListener.calculate(feeLiveData, val);
                }
            }
        });

        agreeCheckBox = content.findViewById(R.id.cb_valins_agree_protocol);
        doneView = content.findViewById(R.id.tv_done);
        priceView = content.findViewById(R.id.tv_price);
        valueEdit = content.findViewById(R.id.et_value);


        protocolView = content.findViewById(R.id.tv_valins_protocol);
        protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ValisProtocolWeb.class);
                intent.putExtra("url", "https://m.express-app.example/app/frame/valinsProtocol.jsp");
                protocolLauncher.launch(intent);
            }
        });

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every checked-state change, including ones made from code, is written to
                // DataCacheManager, so the cached agreement follows the box.
                DataCacheManager.getInstance().setProtocolAgreed(isChecked);
            }
        });

        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box reads checked it is cleared. Otherwise the protocol page is opened,
                // and the box is only checked later by protocolLauncher on RESULT_OK.
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                } else {
                    Intent intent = new Intent(context, ValisProtocolWeb.class);
                    intent.putExtra("url", "https://m.express-app.example/app/frame/valinsProtocol.jsp");
                    protocolLauncher.launch(intent);
                }
            }
        });

        // This prefill runs before the TextWatcher is attached, so setting the text here does not
        // run onValinsInput or ask for a new fee. The fee from the arguments is shown as is, and
        // only when money is positive.
        if (null != valinsInfo && valinsInfo.money > 0) {
            valueEdit.setText(String.valueOf(valinsInfo.getValinsMoney()));

            if (valinsInfo.getValinsFee() == 0) {
                priceView.setText("当前无需保费");
            } else {
                priceView.setText(new DecimalFormat("0.##").format(valinsInfo.getValinsFee()) + "元");
            }
        }

        // Observed with the dialog as lifecycle owner, so fee updates are tied to its lifecycle.
        feeLiveData.observe(this, new NoNullObserver<>(this::updateFee));


        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onValinsInput(s);
            }
        });


        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Restores the cached agreement after the listeners are attached; the change listener then
        // writes the same value back to the cache.
        agreeCheckBox.setChecked(DataCacheManager.getInstance().isProtocolAgreed());
    }

    void confirm() {
        // Agreement is only required when money is positive, so a zero value can be confirmed
        // without it. For example, 250 fails because 250 % 100 is 50; 10100 passes the multiple
        // check but fails the cap; 3000 with the box checked reaches valinsCallback and dismisses.
        // On any failure the dialog stays open.
        if (valinsInfo.getValinsMoney() > 0 && !agreeCheckBox.isChecked()) {
            ToastUtil.show("请阅读并同意保价协议");
            return;
        }
        if (valinsInfo.getValinsMoney() % 100 != 0) {
            ToastUtil.show("保价金额需为100的整数倍");
            return;
        }
        if (valinsInfo.getValinsMoney() > 10000) {
            ToastUtil.show("保价金额不能超过10000");
            return;
        }

        if (null != valinsCallback) {
            valinsCallback.callBack(valinsInfo);
        }

        dismiss();
    }


    private TextView protocolView;


    /**
     * Registered in a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. Any result other than RESULT_OK leaves the box as it was.
     */
    ActivityResultLauncher<Intent> protocolLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    int resultCode = result.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        agreeCheckBox.setChecked(true);
                    }
                }
            });


    ResultCallback2<ValinsInfo> valinsCallback;

    public void setFeeListener(FeeListener listener) {
        this.feeListener = listener;
    }

    public interface FeeListener {
        /**
         * The caller computes the fee for money and sets the resulting string on liveData; the
         * dialog only consumes that string through updateFee.
         */
        void calculate(MutableLiveData<String> liveData, double money);
    }


    public void setCallback(ResultCallback2<ValinsInfo> valinsCallback) {
        this.valinsCallback = valinsCallback;
    }

    void onValinsInput(Editable s) {

        // Empty text, or a parse that throws, resets both values to zero.
        if (null == s || s.toString().isEmpty()) {
            resetFee();
            return;
        }

        try {
            int value = NumberUtils.parseInt(s.toString());

            // The over-limit number is never stored: replacing the text with "10000" runs this
            // method again, and that second pass stores 10000 and requests its fee.
            if (value > 10000) {
                valueEdit.setText("10000");
                ToastUtil.show("保价金额不能超过10000");
                return;
            }

            valinsInfo.setValinsMoney(value);

            if (null != searchHelper) {
                // Passes the text to searchHelper, whose listener leads to the FeeListener being
                // asked for a new fee.
                searchHelper.search(s.toString(), 888);
            }
        } catch (Exception exception) {
            resetFee();
        }
    }

    /**
     * Serializable value handed to valinsCallback. The second constructor takes money before fee.
     */
    public static class ValinsInfo implements Serializable {
        private double fee; // 保费
        private long money; // 保额

        public ValinsInfo() {}

        public double getValinsFee() {
            return fee;
        }

        public long getValinsMoney() {
            return money;
        }

        public void setValinsFee(double fee) {
            this.fee = fee;
        }

        public void setValinsMoney(long money) {
            this.money = money;
        }

        public ValinsInfo(long money, double fee) {
            this.money = money;
            this.fee = fee;
        }
    }

}

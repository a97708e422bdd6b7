/*
 * Lets the user enter a declared value for an item, shows the fee computed from it, and hands
 * value and fee back through a callback. newInstance packs the starting value, fee rate, minimum
 * fee and maximum value into arguments. initView reads them and wires a text watcher that passes
 * each edit to a SearchHelper, whose listener checks the value and refreshes the fee label. The
 * confirm button repeats the checks before calling back. Both paths share getValinsAmount for
 * parsing and calcValinsFee for pricing, so the range rules (at most maxValins, at least 100, a
 * multiple of 100) live in two places and must be changed together.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dispatch.model.FillValinsBean;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class FillValinsDialog extends BaseDialogFragment {
    private DJEditText valinsEdit;
    private TextView payText;
    private TextView cancelView;
    private TextView sureView;
    private CheckBox protocolCheckBox;
    private View separatorView;
    private SearchHelper searchHelper;
    private ResultCallback2<FillValinsBean> callback;
    private int maxValins;
    private int minValins;
    private int valinsNumber;
    private double valinsFeeRate;

    /**
     * The "valinsFee" key holds a rate that is multiplied by the declared value, and "valinsMin"
     * is a floor on the fee, not on the value; a valinsNumber above 0 pre-fills the field.
     */
    public static FillValinsDialog newInstance(int valinsNumber, double valinsFee, int minValins, int valinsMax) {
        Bundle args = new Bundle();
        args.putInt("valinsNumber", valinsNumber);
        args.putDouble("valinsFee", valinsFee);
        args.putInt("valinsMin", minValins);
        args.putInt("valinsMax", valinsMax);
        FillValinsDialog fragment = new FillValinsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without arguments all four fields stay 0, so maxValins is 0 and any positive entry
        // counts as too large.
        if (getArguments() != null) {
            valinsFeeRate = getArguments().getDouble("valinsFee");
            minValins = getArguments().getInt("valinsMin");
            maxValins = getArguments().getInt("valinsMax");
            valinsNumber = getArguments().getInt("valinsNumber");
        }
        cancelView = view.findViewById(R.id.tv_operation_cancel);
        sureView = view.findViewById(R.id.tv_operation_sure);
        protocolCheckBox = view.findViewById(R.id.cb_valins_agree_protocol);
        payText = view.findViewById(R.id.tv_valins_pay);
        valinsEdit = view.findViewById(R.id.et_valins);
        valinsEdit.setHint(MessageFormat.format("请输入物品实际价值（最高{0}元）", String.valueOf(maxValins).replaceAll(",", "")));
        separatorView = view.findViewById(R.id.view_valins_sep);

        searchHelper = new SearchHelper();
        // Runs with the text handed to search. With maxValins 20000, an entry of 25000 is reset to
        // 20000, an entry of 50 or 250 only raises a notice, and 300 shows its fee.
        searchHelper.setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String searchString) {
                int value = getValinsAmount();
                if (value > maxValins) {
                    ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", maxValins));
                    String s = String.valueOf(maxValins);
                    // Setting the clamped text fires the watcher again, so the new value goes
                    // through this check once more and gets its fee shown if it is a multiple of
                    // 100.
                    valinsEdit.setText(s);
                    valinsEdit.setSelection(StringUtils.nullToEmpty(s).length());
                } else if (value < 100) {
                    ToastUtil.show("保价金额最低100元");
                } else if (value % 100 == 0) {

                    int valinsFee = calcValinsFee(value);

                    // The fee label is hidden when the computed fee is 0, for instance with a rate
                    // of 0 and minValins 0.
                    payText.setVisibility(valinsFee > 0 ? View.VISIBLE : View.GONE);
                    payText.setText(MessageFormat.format("保费：{0}元", valinsFee));

                } else {
                    ToastUtil.show("请输入100的整数倍");
                }
            }
        });

        valinsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field skips the checks and clears the fee text; any other text goes to
                // searchHelper with a 500 ms argument, and the listener above does the checks.
                if (s != null && s.length() > 0) {
                    if (searchHelper != null) {
                        searchHelper.search(s.toString(), 500L);
                    }
                } else
                    payText.setText(null);
            }
        });

        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        sureView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Confirming requires the agreement box. After that, an entry over the maximum or
                // between 1 and 99 is rewritten instead of returned, and the user has to confirm
                // again.
                if (!protocolCheckBox.isChecked()) {
                    ToastUtil.show("请阅读并同意《示例平台保价增值服务协议》");
                    return;
                }
                int insurance = getValinsAmount();

                if (insurance > maxValins) {
                    ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", maxValins));
                    valinsEdit.setText(String.valueOf(maxValins));
                } else if (insurance < 100 && insurance > 0) {
                    ToastUtil.show("保价金额最低100元");
                    valinsEdit.setText(String.valueOf(100));
                } else if (insurance % 100 == 0) {

                    int valinsFee = calcValinsFee(insurance);

                    FillValinsBean valinsResult = new FillValinsBean();
                    valinsResult.setValinsFee(valinsFee);
                    valinsResult.setValinsNumber(insurance);
                    if (callback != null)
                        callback.callBack(valinsResult);
                    dismissAllowingStateLoss();
                } else {
                    ToastUtil.show("请输入100的整数倍");
                }
            }
        });

        // Runs after the watcher is attached so that setText on a pre-filled value triggers the
        // checks and shows its fee at once; a pre-filled value also pre-checks the agreement box.
        if (valinsNumber > 0) {
            valinsEdit.setText(String.valueOf(valinsNumber));
            protocolCheckBox.setChecked(true);
        }
        protocolCheckBox.setText(SpanUtils.createLinkText("我已阅读并同意《示例平台保价增值服务协议》",
                "《示例平台保价增值服务协议》",
                AppContext.getColor(R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
                        Intent intent = new Intent(activity, ValisProtocolWeb.class);
                        intent.putExtra("url", "https://m.parcel-platform.example/app/frame/valinsProtocol.jsp");
                        startActivityForResult(intent, 27);
                    }
                })
        );

        // Without LinkMovementMethod the link span inside the check box label would not receive
        // clicks.
        protocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void clearEditFocus() {
        valinsEdit.clearFocus();
    }

    /**
     * Multiplies rate and value as BigDecimal, rounds up to a whole amount and raises it to
     * minValins. For example, rate 0.005 and value 300 give 1.5, which rounds up to 2, and with
     * minValins 3 the result is 3. A value of 0 or less costs 0 whatever the minimum.
     */
    private int calcValinsFee(int insurance) {
        if (insurance <= 0) return 0;

        // Fee is rounded up and never below the configured minimum
        double valinsFee = BigDecimal.valueOf(valinsFeeRate).multiply(BigDecimal.valueOf(insurance))
                .setScale(0, RoundingMode.CEILING).doubleValue();
        if (valinsFee < minValins)
            valinsFee = minValins;

        int valinsFeeInt = 0;
        try {
            Double di = valinsFee;
            valinsFeeInt = di.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valinsFeeInt;
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(300.0F);
    }

    /**
     * Parses the field as a BigDecimal and truncates to int, so "250.9" yields 250; empty or
     * non-numeric text throws, and the exception is caught so the method yields 0.
     */
    public int getValinsAmount() {
        int result = 0;
        try {
            String input = valinsEdit.getText().toString();
            BigDecimal bd = new BigDecimal(input);
            result = bd.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Optional; when no callback is set, a valid confirmation just closes the dialog without
     * handing back a result.
     */
    public void setCallback(ResultCallback2<FillValinsBean> callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_filling_valins;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}

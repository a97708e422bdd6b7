/*
 * Lets the user choose between no insurance and insurance for an amount, and posts that choice as
 * a CountHolderBean through EventBus. onCreate reads the starting amount and two flags, and
 * onCreateView wires the radio group, checks the amount on confirm and finally sets the starting
 * state from the amount. The radio group handler can refuse insurance right after it is chosen,
 * either through a dialog when online insurance is not supported or through a toast on wishSents
 * orders.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.CountHolderBean;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 增值服务
 */

public class ValueAddedServiceFragment extends BaseFragment {
    /**
     * 输入的保价金额
     */
    private EditText moneyEdit;
    /**
     * 保价金额，0表示不保价
     */
    int insureAmount = 0;
    /**
     * 是否提示不支持在线保价
     */
    private boolean showNotSupportDialog;

    /** 顺心寄 */
    private boolean wishSents;


    /**
     * This overload stores no wishSents, so onCreate reads it as false.
     */
    public static ValueAddedServiceFragment newInstance(int insureAmount,boolean showNotSupportValinsDialog){
        ValueAddedServiceFragment fragment = new ValueAddedServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("valines",insureAmount);
        bundle.putBoolean("showNotSupportValinsDialog",showNotSupportValinsDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ValueAddedServiceFragment newInstance(int insureAmount,boolean showNotSupportValinsDialog,boolean wishSents){
        ValueAddedServiceFragment fragment = new ValueAddedServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("valines",insureAmount);
        bundle.putBoolean("showNotSupportValinsDialog",showNotSupportValinsDialog);
        bundle.putBoolean("wishSents",wishSents);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            insureAmount = getArguments().getInt("valines");
            // Both factories store this flag, so the default of true applies only when the
            // arguments lack the key.
            showNotSupportDialog = getArguments().getBoolean("showNotSupportValinsDialog",true);
            wishSents = getArguments().getBoolean("wishSents",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.fragment_value_added_service, container, false);

        setupTitleBar(contentView, "增值服务");

        RadioButton baojiaBtn = contentView.findViewById(R.id.rbtn_baojia);

        RadioButton bubaojiaBtn = contentView.findViewById(R.id.rbtn_bubaojia);

        LinearLayout setMoneyLyt = contentView.findViewById(R.id.ll_set_money);

        RadioGroup payModelRgp = contentView.findViewById(R.id.radio_group_pay_mode);


        baojiaBtn.setOnCheckedChangeListener(new ColorToggleListener());
        bubaojiaBtn.setOnCheckedChangeListener(new ColorToggleListener());

        payModelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Compares the group's checked id rather than the i parameter; the money row is
                // shown whenever insurance is the checked option and hidden otherwise.
                if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_baojia) {
                    setMoneyLyt.setVisibility(View.VISIBLE);

                    if(baojiaBtn.isChecked()) {
                        // The not-supported dialog takes precedence, so with showNotSupportDialog
                        // true the wishSents toast never appears; insurance is turned off only
                        // when the dialog is confirmed, and cancelling keeps it selected.
                        if (showNotSupportDialog) {
                            DialogUtils.showDialog(activity, "提示"
                                    , "抱歉！该快递员不支持该公司在线保价服务，如需保价，请与快递员协商。\n为保障您的权益，线下保价时请确认快递单上的保价项目正确填写"
                                    , "知道了", null, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            bubaojiaBtn.setChecked(true);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }else if(wishSents){
                            ToastUtil.showToast("顺心寄保价请下单后与快递员沟通");
                            // Both buttons are in this group, so checking bubaojiaBtn re-enters
                            // this handler with the no-insurance id and hides the money row.
                            bubaojiaBtn.setChecked(true);
                            baojiaBtn.setTextColor(AppContext.getColor(R.color.grey_888888));
                        }
                    }
                } else {
                    setMoneyLyt.setVisibility(View.GONE);
                }
            }
        });


        moneyEdit = contentView.findViewById(R.id.et_money);

        // A CompoundButton holds only one checked-change listener, so these calls replace the
        // listeners attached above with new ones of the same kind.
        baojiaBtn.setOnCheckedChangeListener(new ColorToggleListener());
        bubaojiaBtn.setOnCheckedChangeListener(new ColorToggleListener());

        TextView confrimBtn = contentView.findViewById(R.id.tv_common_confirm);
        confrimBtn.setText(R.string.operation_confirm);
        confrimBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CountHolderBean countHolder = new CountHolderBean();

                // Without insurance, count is left at its default and posted as it is.
                if (baojiaBtn.isChecked()) {// 判断保价还是不保价，默认不保价
                    String money = moneyEdit.getText().toString();
                    if (StringUtils.isNullOrEmpty(money)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "请输入保价金额");
                        confirmDialog.setCancelHidden(true);
                        confirmDialog.setListener(null);
                        // Each error dialog is shown only while the activity is not finishing, and
                        // the handler returns in every error case, so nothing is posted.
                        if (!activity.isFinishing()) {
                            confirmDialog.show();
                        }
                        return;
                    }else{
                        try {
                            // For example, 10000 is accepted and becomes count, 10001 is refused
                            // by the limit check, and 500.5 or 1e4 throws NumberFormatException
                            // and shows the format dialog.
                            int intMoney = Integer.parseInt(money);
                            if (intMoney > 10000) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "保价金额最大不能超过1w");
                                confirmDialog.setCancelHidden(true);
                                confirmDialog.setListener(null);
                                if (!activity.isFinishing()) {
                                    confirmDialog.show();
                                }
                                return;
                            } else {
                                countHolder.count = intMoney;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "请输入正确的保价金额");
                            confirmDialog.setCancelHidden(true);
                            confirmDialog.setListener(null);
                            if (!activity.isFinishing()) {
                                confirmDialog.show();
                            }
                            return;
                        }
                    }
                }
                // Posted for subscribers before the keyboard is hidden and the page is closed.
                EventBus.getDefault().post(countHolder);
                KeyboardUtils.hideKeyboard(activity);
                // opened from an order in its own activity (the locker form), the activity closes
                if (getArguments() != null && getArguments().getBoolean("IsFromOrder", false)) {
                    activity.finish();
                } else {
                    popBackStack();
                }
            }
        });


        // Runs after all listeners are attached, so checking a button here fires them; for
        // example, a nonzero amount with showNotSupportDialog true opens the not-supported dialog
        // as soon as the page is built.
        if(insureAmount != 0) {
            baojiaBtn.setChecked(true);
            moneyEdit.setText(String.valueOf(insureAmount));
            setMoneyLyt.setVisibility(View.VISIBLE);
        }else {
            bubaojiaBtn.setChecked(true);
            setMoneyLyt.setVisibility(View.GONE);
        }


        return contentView;
    }
}

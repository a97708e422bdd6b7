/*
 * Lets the sender choose between shipper pays and consignee pays for a personal order, and posts
 * the choice as a MarketOrderPayEvent with sentunit "PERSONAL". onCreate reads the arguments;
 * onCreateView sets which buttons are visible and checked from supportPayWay and payment, and
 * blocks the consignee option when wishSents is true. The radio buttons and arguments are
 * protected so a subclass can adjust them after calling super.onCreateView.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseLazyFragment;
import com.Dornemex.Express.event.MarketOrderPayEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PayByPersonalFragment extends BaseLazyFragment {

    protected static final String ARG_PAYMENT = "payment";
    protected static final String ARG_COM = "com";
    protected static final String ARG_SUPPORT_PAY_WAY = "supportPayWay";
    //是否顺心寄，顺心寄不支持到付，不能选择到付按钮
    private static final String ARG_WISHSENTS = "wishSents";
    protected String payment;//付款方
    protected String companyCode;//公司缩写 shunfeng
    protected String supportPayWay;//该公司支持的付款方式
    protected RadioButton jifuRadio;
    protected RadioButton daofuRadio;
    protected boolean wishSents;
    /**
     * Read from an "IsFromOrder" argument that newInstance never sets, so it becomes true only
     * when a caller builds the arguments itself.
     */
    boolean isFromOrder = false;

    public PayByPersonalFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param payment        付款人 ，SHIPPER（寄方付），CONSIGNEE（到付）
     * @param supportPayWay  当前选择公司支持的付款方式
     * @param company        公司编码
     * @param wishSents      是否顺心寄
     * @return A new instance of fragment PayByPersonalFragment.
     */
    public static PayByPersonalFragment newInstance(String payment, String company, String supportPayWay, boolean wishSents) {
        PayByPersonalFragment fragment = new PayByPersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAYMENT, payment);
        args.putString(ARG_COM, company);
        args.putString(ARG_SUPPORT_PAY_WAY, supportPayWay);
        args.putBoolean(ARG_WISHSENTS, wishSents);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These defaults also apply when the caller stored a null, so a missing payment or
            // pay-way becomes "SHIPPER".
            payment = getArguments().getString(ARG_PAYMENT, "SHIPPER");
            companyCode = getArguments().getString(ARG_COM);
            supportPayWay = getArguments().getString(ARG_SUPPORT_PAY_WAY, "SHIPPER");
            wishSents = getArguments().getBoolean(ARG_WISHSENTS, false);
            isFromOrder = getArguments().getBoolean("IsFromOrder", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frament_pay_by_personal, container, false);
        //点击事件
        jifuRadio = rootView.findViewById(R.id.rbtn_pay_jifu);
        daofuRadio = rootView.findViewById(R.id.rbtn_pay_daofu);
        jifuRadio.setOnCheckedChangeListener(new ColorToggleListener());
        daofuRadio.setOnCheckedChangeListener(new ColorToggleListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // For wishSents, checking the consignee button forces the shipper button back on
                // and greys out the consignee label.
                super.onCheckedChanged(button, isChecked);
                // This acts only when the consignee button becomes checked; unchecking just passes
                // through to the parent listener.
                if (wishSents && isChecked) {
                    ToastUtil.show("顺心寄不支持到付");
                    jifuRadio.setChecked(true);
                    daofuRadio.setTextColor(AppContext.getColor(R.color.grey_888888));
                }
            }
        });
        // supportPayWay is compared ignoring case, payment exactly. Under "ALL", a null payment
        // starts on shipper. Any other supportPayWay value leaves both buttons visible and neither
        // checked.
        if ("ALL".equalsIgnoreCase(supportPayWay)) {
            if ("CONSIGNEE".equals(payment)) {
                daofuRadio.setChecked(true);
            } else {
                jifuRadio.setChecked(true);
            }
        } else if ("SHIPPER".equalsIgnoreCase(supportPayWay)) {
            daofuRadio.setVisibility(View.GONE);
            jifuRadio.setChecked(true);
        } else if ("CONSIGNEE".equalsIgnoreCase(supportPayWay)) {
            jifuRadio.setVisibility(View.GONE);
            daofuRadio.setChecked(true);
        }
        TextView confirmText = rootView.findViewById(R.id.tv_common_confirm);
        confirmText.setText(R.string.operation_confirm);
        confirmText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MarketOrderPayEvent event = new MarketOrderPayEvent();
                event.sentunit = "PERSONAL";
                // Only the shipper button is tested; anything else, including nothing checked, is
                // reported as "CONSIGNEE".
                if (jifuRadio.isChecked()) {
                    event.payment = "SHIPPER";
                } else {
                    event.payment = "CONSIGNEE";
                }
                EventBus.getDefault().post(event);
                // When opened from an order, the whole host activity is finished instead of
                // popping this fragment, and only if that activity still exists.
                if(isFromOrder){
                    if(getActivity()!=null && !getActivity().isDestroyed()){
                        getActivity().finish();
                    }
                }else{
                    goBack();
                }
            }
        });
        return rootView;
    }

    /**
     * Nothing is loaded lazily; the screen is built entirely from its arguments.
     */
    @Override
    protected void loadData() {

    }
}

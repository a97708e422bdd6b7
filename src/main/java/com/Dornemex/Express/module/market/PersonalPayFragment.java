/*
 * Offers shipper-pays or consignee-pays for a personal shipment and posts the choice through
 * EventBus before closing. onCreate reads the arguments with defaults, onCreateView shows only the
 * options supportPayWay allows and preselects one from payment, and the confirm button reports
 * whichever option is checked. The fields are protected so that a subclass can adjust the radios
 * after this view is built.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.UserVisibleHintFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.AddressDraftBean;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用的个人支付方式选择
 */

public class PersonalPayFragment extends UserVisibleHintFragment {

    /**
     * 账目归属  SHIPPER寄件人 CONSIGNEE收件人
     */
    protected String payment, comCode;

    /**
     * SHIPPER寄付  CONSIGNEE到付  ALL都支持
     */
    protected String supportPayWay;


    protected RadioButton shipperRadio, consigneeRadio;

    /**
     * 是否顺心寄
     */
    protected boolean wishSents;

    public PersonalPayFragment() {

    }

    public static PersonalPayFragment newInstance(String payment, String comCode,String supportPayWay,boolean wishSents) {
        PersonalPayFragment fragment = new PersonalPayFragment();
        Bundle args = new Bundle();
        args.putString("payment", payment);
        args.putString("com", comCode);
        args.putString("supportPayWay", supportPayWay);
        args.putBoolean("wishSents", wishSents);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString with a default also covers a stored null, so a null payment or
            // supportPayWay becomes SHIPPER; comCode has no default.
            payment = getArguments().getString("payment", "SHIPPER");
            comCode = getArguments().getString("com");
            supportPayWay = getArguments().getString("supportPayWay", "SHIPPER");
            wishSents = getArguments().getBoolean("wishSents",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.frament_pay_by_personal, container, false);
        //寄方支付
        shipperRadio = contentView.findViewById(R.id.rbtn_pay_jifu);
        //到达支付
        consigneeRadio = contentView.findViewById(R.id.rbtn_pay_daofu);

        shipperRadio.setOnCheckedChangeListener(new ColorToggleListener());
        consigneeRadio.setOnCheckedChangeListener(new ColorToggleListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                super.onCheckedChanged(compoundButton, b);

                // Only a change to checked is blocked: on a wishSents order, choosing consignee is
                // turned back to shipper, and the grey color is the last color this handler
                // applies.
                if (wishSents && b) {
                    ToastUtil.showToast("顺心寄不支持到付");
                    shipperRadio.setChecked(true);
                    consigneeRadio.setTextColor(AppContext.getColor(R.color.grey_888888));
                }
            }
        });



        // For example, ALL with payment CONSIGNEE checks consignee, and ALL with any other payment
        // checks shipper; a value other than ALL, SHIPPER or CONSIGNEE leaves both options visible
        // and neither checked.
        if("ALL".equalsIgnoreCase(supportPayWay)){
            if("CONSIGNEE".equals(payment)){
                consigneeRadio.setChecked(true);
            }else {
                shipperRadio.setChecked(true);
            }
        }else if("SHIPPER".equalsIgnoreCase(supportPayWay)){
            consigneeRadio.setVisibility(View.GONE);
            shipperRadio.setChecked(true);
        }else if("CONSIGNEE".equalsIgnoreCase(supportPayWay)){
            shipperRadio.setVisibility(View.GONE);
            consigneeRadio.setChecked(true);
        }


        TextView confirmBtn = contentView.findViewById(R.id.tv_common_confirm);
        confirmBtn.setText(R.string.operation_confirm);
        confirmBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AddressDraftBean draft = new AddressDraftBean();
                draft.city = "PERSONAL";
                // Only shipperRadio is tested, so with nothing checked the result is CONSIGNEE;
                // city tells subscribers this is a personal draft and not the COMPANY kind posted
                // by the company page.
                if(shipperRadio.isChecked()) {
                    draft.district = "SHIPPER";
                }else{
                    draft.district = "CONSIGNEE";
                }
                EventBus.getDefault().post(draft);
                popBackStack();
            }
        });

        return contentView;
    }

    @Override
    protected void loadData() {

    }
}

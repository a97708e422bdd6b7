/*
 * Reuses the personal payment page under its own title bar, and decides the consignee option from
 * the courier code instead of from supportPayWay.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Dornemex.Express.R;

/**
 * 带标题栏的个人支付方式，顺丰支持到付
 */

public class PersonalPayWithHeaderFragment extends PersonalPayFragment{
    public PersonalPayWithHeaderFragment() {
        // Required empty public constructor
    }

    /**
     * supportPayWay and wishSents are not stored, so the parent reads them as SHIPPER and false
     * and hides the consignee radio; onCreateView then overrides that.
     */
    public static PersonalPayWithHeaderFragment newInstance(String payment,String comCode) {
        PersonalPayWithHeaderFragment fragment = new PersonalPayWithHeaderFragment();
        Bundle args = new Bundle();
        args.putString("payment", payment);
        args.putString("com", comCode);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView, so these visibility and check settings replace the ones
        // the parent derived from supportPayWay.
        if("shunfeng".equals(comCode)){//顺风才有这选项
            consigneeRadio.setVisibility(View.VISIBLE);

            if("CONSIGNEE".equals(payment)){
                consigneeRadio.setChecked(true);
            }else {
                shipperRadio.setChecked(true);
            }

        }else {
            consigneeRadio.setVisibility(View.GONE);
            shipperRadio.setChecked(true);
        }

        View headerView = inflater.inflate(R.layout.layout_header_right_textview,container,false);
        // The header and the parent's content are stacked vertically in a new root, and that root
        // becomes the fragment's view.
        LinearLayout rootLyt = new LinearLayout(activity);
        rootLyt.setOrientation(LinearLayout.VERTICAL);

        rootLyt.addView(headerView);
        rootLyt.addView(contentView);

        setupTitleBar(headerView, "本人寄件");

        return rootLyt;


    }
}

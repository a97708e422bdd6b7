/*
 * Personal payment screen for open market orders: it reuses PayByPersonalFragment's layout and
 * confirm behaviour, then resets the starting radio state by carrier and places the view under a
 * title bar. Only payment and the carrier code are passed, so in the parent's onCreate
 * supportPayWay falls back to "SHIPPER" and wishSents to false.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;

public class PayByPersonalForOpenMktFragment extends PayByPersonalFragment {

    public PayByPersonalForOpenMktFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param payment 付款人 ，SHIPPER（寄方付），CONSIGNEE（到付）
     * @param company   公司编码
     * @return A new instance of fragment PayByPersonalForOpenMktFragment.
     */
    public static PayByPersonalForOpenMktFragment newInstance(String payment, String company) {
        // The support-pay-way and wishSents arguments are left unset, so the parent's defaults
        // apply.
        PayByPersonalForOpenMktFragment fragment = new PayByPersonalForOpenMktFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAYMENT, payment);
        args.putString(ARG_COM, company);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用父类的view
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        //点击事件
        if ("shunfeng".equals(companyCode)) {
            daofuRadio.setVisibility(View.VISIBLE);
            if ("CONSIGNEE".equals(payment)) {
                daofuRadio.setChecked(true);
            } else {
                jifuRadio.setChecked(true);
            }
        } else {
            daofuRadio.setVisibility(View.GONE);
            jifuRadio.setChecked(true);
        }
        // The header is inflated without being attached, then stacked above the parent's view in a
        // vertical layout that becomes the returned root.
        View headerView = inflater.inflate(R.layout.layout_header_right_textview, container, false);
        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(headerView);
        rootLayout.addView(fragmentView);
        setupTitleBar(headerView, "本人寄件");
        return rootLayout;
    }

}

/*
 * Hosts the two payment tabs in a pager, splitting one MarketOrderPayInfo into arguments for
 * PayByPersonalFragment and PayByCompanyFragment. onCreate unpacks the arguments, createFragments
 * builds both tabs from them, and afterViewsInit opens the tab that matches the saved sentunit.
 * The child fragments report the final choice on the EventBus, not back through this fragment.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseViewPagerFragment;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;

/**
 * Two tabs: index 0 is personal and index 1 is company. afterViewsInit, createFragments and
 * getTitles must keep the same order.
 */
public class PayModeFragment extends BaseViewPagerFragment {

    private static final String ARG_PAYINFO = "payinfo";
    private static final String ARG_SIGN = "sign";
    private static final String ARG_COM = "com";
    private static final String ARG_MARKET_TYPE = "marketType";
    private static final String ARG_WISHSENTS = "wishSents";

    MarketOrderPayInfo payInfo;
    String sign;
    String companyCode;
    String supportPayWay;
    String marketType;
    boolean wishSents;

    public PayModeFragment() {
        // Required empty public constructor
    }

    /**
     * 选择支付方式
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param companyCode 公司编码
     * @return A new instance of fragment PayModeFragment.
     */
    public static PayModeFragment newInstance(MarketOrderPayInfo payInfo, String orderSign, String companyCode, String marketType, boolean wishSents) {
        PayModeFragment fragment = new PayModeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAYINFO, payInfo);
        args.putString(ARG_SIGN, orderSign);
        args.putString(ARG_COM, companyCode);
        args.putString(ARG_MARKET_TYPE, marketType);
        args.putBoolean(ARG_WISHSENTS, wishSents);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payInfo = getArguments().getParcelable(ARG_PAYINFO);
            if (payInfo != null) {
                // supportPayWay comes only from payInfo; if payInfo is null it stays null, and the
                // personal tab's default of "SHIPPER" takes over.
                supportPayWay = payInfo.getSupportPayWay();
            }
            sign = getArguments().getString(ARG_SIGN);
            companyCode = getArguments().getString(ARG_COM);
            marketType = getArguments().getString(ARG_MARKET_TYPE);
            // With no stored value this reads false.
            wishSents = getArguments().getBoolean(ARG_WISHSENTS);
        }
    }

    @Override
    public void afterViewsInit() {
        // A sentunit of "PERSONAL" opens tab 0 and "COMPANY" opens tab 1; any other value, or a
        // null payInfo, leaves the pager on its default tab.
        if (payInfo != null && "PERSONAL".equals(payInfo.getSentunit())) {
            setCurrentTab(0);
        } else if (payInfo != null && "COMPANY".equals(payInfo.getSentunit())) {
            setCurrentTab(1);
        }
    }

    @NonNull
    @Override
    public SparseArray<Fragment> createFragments() {
        // Every payInfo read is null-checked, so an order without saved payment info still builds
        // both tabs with empty fields.
        PayByPersonalFragment personalFragment = PayByPersonalFragment.newInstance(payInfo != null ? payInfo.getPayment() : null, companyCode, supportPayWay, wishSents);
        //公司寄件：公司名称、部门、账户信息、付款方式
        String company = payInfo != null ? payInfo.getSendCompany() : null;
        String department = payInfo != null ? payInfo.getSendDepartment() : null;
        String payaccount = payInfo != null ? payInfo.getPayaccount() : null;
        // The same payment value goes to both tabs; a null becomes "SHIPPER" in the personal tab
        // and "MONTHLY" in the company tab.
        PayByCompanyFragment businessFragment = PayByCompanyFragment.newInstance(company, department, payaccount, sign, companyCode, payInfo != null ? payInfo.getPayment() : null, marketType);
        // The keys 0 and 1 must match the title order and the indexes passed to setCurrentTab.
        SparseArray<Fragment> fragments = new SparseArray<>(2);
        fragments.append(0, personalFragment);
        fragments.append(1, businessFragment);
        return fragments;
    }

    @NonNull
    @Override
    public String[] getTitles() {
        return new String[]{"本人寄件", "公司寄件"};
    }

    @Override
    public int getOffscreenPageLimit() {
        return 2;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "支付方式";
    }
}

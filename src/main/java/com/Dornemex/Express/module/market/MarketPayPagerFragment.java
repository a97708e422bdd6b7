/*
 * Hosts two payment tabs, personal and company, and feeds both from one order's pay info. onCreate
 * unpacks the arguments, getFragments builds the two child pages from those fields, and initData
 * opens the tab that matches the order's sender unit. The order of getFragments must match
 * getTitles, with index 0 personal and index 1 company.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.TabViewPagerFragment;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;

/**
 * 支付方式：本人寄件与公司寄件
 */

public class MarketPayPagerFragment extends TabViewPagerFragment {
    MarketOrderPayInfo payInfo;
    String sign;
    String comCode;
    String marketType;

    /** SHIPPER寄付  CONSIGNEE到付  ALL都支持 */
    String supportPayWay;

    boolean wishSents;

    public MarketPayPagerFragment() {
        // Required empty public constructor
    }

    public static MarketPayPagerFragment newInstance(MarketOrderPayInfo payInfo,
                                                     String sign, String comCode,
                                                     String marketType,boolean wishSents) {
        Bundle args = new Bundle();
        args.putParcelable("payinfo",payInfo);
        args.putString("sign",sign);
        args.putString("com",comCode);
        args.putString("marketType",marketType);
        args.putBoolean("wishSents",wishSents);

        MarketPayPagerFragment fragment = new MarketPayPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payInfo = getArguments().getParcelable("payinfo");
            if(payInfo != null){
                // supportPayWay stays null when no pay info was passed, and PersonalPayFragment
                // then falls back to SHIPPER.
                supportPayWay = payInfo.getSupportPayWay();
            }
            sign = getArguments().getString("sign");
            comCode = getArguments().getString("com");
            marketType = getArguments().getString("marketType");
            wishSents = getArguments().getBoolean("wishSents");

        }
    }

    /**
     * Builds new child instances on each call; sign and marketType go only to the company page,
     * and wishSents only to the personal page.
     */
    @Override
    public SparseArray<Fragment> getFragments() {
        //本人寄件
        PersonalPayFragment personalPayFragment
                = PersonalPayFragment.newInstance(payInfo != null ?
                                payInfo.getPayment() : null,
                        comCode,supportPayWay,wishSents);
        // Each payInfo field is passed as null when payInfo is absent, so the company page starts
        // empty with no account tag and cannot confirm until a search result is picked.
        CompanyPayFragment companyPayFragment
                = CompanyPayFragment.newInstance(payInfo != null ? payInfo.getSendCompany() : null,
                payInfo != null ? payInfo.getSendDepartment() : null,
                payInfo != null ? payInfo.getPayaccount() : null,
                sign, comCode, payInfo != null ? payInfo.getPayment() : null,marketType);

        SparseArray<Fragment> fragments = new SparseArray<>(2);
        fragments.append(0, personalPayFragment);
        fragments.append(1, companyPayFragment);
        return fragments;
    }

    @Override
    public void initData() {
        // Any other or missing sender unit leaves the pager on the page it already shows.
        if(payInfo != null && "PERSONAL".equals(payInfo.getSentunit())){
            viewPager.setCurrentItem(0);
        }else if(payInfo != null && "COMPANY".equals(payInfo.getSentunit())){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public String[] getTitles() {
        return new String[]{"本人寄件","公司寄件"};
    }

    @Override
    public String getTitleText() {
        return "支付方式";
    }

}

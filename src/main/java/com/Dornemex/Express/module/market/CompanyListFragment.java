/*
 * Shows the courier's supported express companies as a list. newInstance stores the ComBean list
 * in the arguments, and onCreate reads it back. initViews then converts each bean field by field
 * into a MarketCompanyEntity row in the base fragment's shared dataList. An AvailableComAdapter
 * built in createAdapter renders the rows from that same list.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 支持的快递公司列表
 */

public class CompanyListFragment extends RecyclerListFragment<MarketCompanyEntity> {

    /**
     * Bundle key that newInstance writes and onCreate reads; both sides must use this constant for
     * the list to arrive.
     */
    public static final String SUPPORT_COMS_KEY = "supprotComsList";

    AvailableComAdapter comAdapter;

    private ArrayList<ComBean> comBeans = null;

    public static CompanyListFragment newInstance(ArrayList<ComBean> supportComsList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(SUPPORT_COMS_KEY, supportComsList);
        CompanyListFragment fragment = new CompanyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The fragment lifecycle runs onCreate before initViews, so comBeans is already set
            // when the rows are built. Without arguments it stays null and initViews adds no rows.
            comBeans = getArguments().getParcelableArrayList(SUPPORT_COMS_KEY);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        if (comBeans != null) {

            // Clearing first stops rows from being listed twice if initViews runs again while
            // dataList still holds the earlier entries.
            dataList.clear();

            int size = comBeans.size();
            for (int i = 0; i < size; i++) {

                MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();

                ComBean comBean = comBeans.get(i);
                // The entity's com field takes the bean's kuaidi company code. Only these five
                // fields are copied into each row.
                marketCompanyEntity.setCom(comBean.getKuaidiCom());
                marketCompanyEntity.setName(comBean.getName());
                marketCompanyEntity.setLogo(comBean.getLogo());
                marketCompanyEntity.setServicetype(comBean.getServicetype());
                marketCompanyEntity.setPayway(comBean.getPayway());

                dataList.add(marketCompanyEntity);
            }

            // comAdapter is assigned in createAdapter, which must have run before this line.
            comAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> createAdapter() {
        comAdapter = new AvailableComAdapter(dataList, false);
        return comAdapter;
    }

    @Override
    public String getTitleText() {
        return "支持的快递公司";
    }

    @Override
    public boolean onAddressBookOpen() {
        return true;
    }

}

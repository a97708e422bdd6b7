/*
 * Shows a titled list of the courier companies a caller passes in. newInstance puts a parcelable
 * ComBean list into the fragment arguments, and onCreate reads it back into comList. setupViews
 * then copies each bean into a MarketCompanyEntity in the shared dataList and refreshes the
 * adapter that createAdapter built over that same list.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 快递员详情页的支持的快递公司
 */
public class CourierDetailSupporCom extends BaseListFragment<MarketCompanyEntity> {
    public final static String COMS_LIST_KEY = "supprotComsList";

    AvailableComAdapter comAdapter;

    @Override
    protected BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> createAdapter() {
        // The adapter wraps dataList itself, so later changes to dataList appear after a notify
        // call.
        comAdapter = new AvailableComAdapter(dataList, false);
        return comAdapter;
    }

    public static CourierDetailSupporCom newInstance(ArrayList<ComBean> list) {
        Bundle args = new Bundle();
        // The same key is used to read the list back in onCreate.
        args.putParcelableArrayList(COMS_LIST_KEY, list);
        CourierDetailSupporCom fragment = new CourierDetailSupporCom();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This stays null without arguments, and then setupViews leaves dataList untouched.
     */
    private ArrayList<ComBean> comList = null;

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);


        if (comList != null) {
            // Clearing first means a rebuilt view does not show each company twice.
            dataList.clear();
            int size = comList.size();
            MarketCompanyEntity item;
            ComBean comBean;
            for (int position = 0; position < size; position++) {
                item = new MarketCompanyEntity();
                comBean = comList.get(position);
                item.setCom(comBean.getKuaidiCom());
                item.setName(comBean.getName());
                item.setLogo(comBean.getLogo());
                item.setServicetype(comBean.getServicetype());
                item.setPayway(comBean.getPayway());
                dataList.add(item);
            }
            // The adapter is refreshed once, after every row is added.
            comAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean needsTitleBar() {
        return true;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "支持的快递公司";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            comList = getArguments().getParcelableArrayList(COMS_LIST_KEY);
        }
    }
}

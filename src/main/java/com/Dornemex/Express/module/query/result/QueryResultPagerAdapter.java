/*
 * Creates one QueryResultFragment per MyExpress in the list it shares with QueryResultFragment2.
 * The shipment fields and the pager's bind-order and subscribe flags go to each page as arguments.
 * getFragment reads back pages cached by the QueryPagerAdapter base. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds the pages from the list.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.QueryPagerAdapter;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;

import java.util.List;

public class QueryResultPagerAdapter extends QueryPagerAdapter {
    private List<MyExpress> expressList;
    private boolean bindOrder;
    private boolean subscribe;

    public QueryResultPagerAdapter(FragmentManager fm, List<MyExpress> expressList, boolean bindOrder, boolean subscribe) {
        super(fm);
        // The list reference is kept, so getCount and getItem follow changes that the owning
        // fragment makes to the same list.
        this.expressList = expressList;
        this.bindOrder = bindOrder;
        this.subscribe = subscribe;
    }


    @Override
    public Fragment getItem(int position) {
        MyExpress info = expressList.get(position);
        QueryResultFragment fragment = new QueryResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", info.getNumber());
        bundle.putString("companyNumber", info.getCompanyNumber());
        bundle.putString("remark", info.getRemark());
        bundle.putString("validcode", info.getValidCode());
        // isDel is stored under the key "idDel"; the page reads it under that key.
        bundle.putInt("idDel", info.getIsDel());
        bundle.putInt("signed", info.getSigned());
        bundle.putBoolean("queryExpressBindOrder", bindOrder);
        // Each page gets its own position in the list as SELECTED_INDEX.
        bundle.putInt("SELECTED_INDEX", position);
        bundle.putInt("tipColor", getTipColor(info));
        bundle.putBoolean("subscribe", subscribe);
        bundle.putInt("pushOpen", info.getPushopen());
        fragment.setArguments(bundle);
        return fragment;
    }

    private int getTipColor(MyExpress info) {
        // Uses the company tip color; a missing company or a color of 0 falls back to the default
        // blue.
        int tipcolor = info.getCom() != null ? info.getCom().getTipcolor() : 0;
        if (tipcolor == 0) {
            tipcolor = AppContext.getColor(R.color.blue_kuaidi100);
        }
        return tipcolor;
    }

    @Override
    public int getCount() {
        return expressList.size();
    }

    public QueryResultFragment getFragment(int position) {
        return (QueryResultFragment) getCachedFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

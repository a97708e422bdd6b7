/*
 * Supplies the result pager: the page count comes from the shared list, and each page is a new
 * QueryResultFragment whose arguments copy the shipment's fields together with the constructor's
 * flags. Because getItemPosition answers POSITION_NONE, notifyDataSetChanged rebuilds every page.
 * saveState drops the stored fragment states, so after a restore getItem makes the pages afresh.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.SmartFragmentStatePagerAdapter;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;

import java.util.List;

/**
 * Makes one QueryResultFragment per MyExpress. The caller's list is held by reference, so
 * changes to it appear after notifyDataSetChanged.
 */
public class QueryVpStateAdapter extends SmartFragmentStatePagerAdapter {

    private boolean bindOrder;
    private List<MyExpress> expressList;
    private boolean subscribe;
    private String source;

    public QueryVpStateAdapter(FragmentManager fm, List<MyExpress> expressList,boolean bindOrder, boolean subscribe) {
        super(fm);
        this.expressList = expressList;
        this.bindOrder = bindOrder;
        this.subscribe = subscribe;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each notifyDataSetChanged therefore discards and recreates every page, so changes in the
        // list or in its shipments are picked up.
        return POSITION_NONE;
    }

    @ColorInt
    private int getTipColor(MyExpress express) {
        int tipColor = express.getCom() != null
                ? express.getCom().getTipcolor()
                : 0;
        // A missing company or a tip color of 0 falls back to the default blue color resource.
        return tipColor == 0 ? AppContext.getColor(R.color.blue_kuaidi100) : tipColor;
    }

    public QueryResultFragment getResultFragment(int position) {
        // The cast holds because getItem builds only QueryResultFragment pages.
        return (QueryResultFragment) getFragment(position);
    }



    @Override
    public int getCount() {
        return expressList.size();
    }

    @Override
    public Fragment getItem(int position) {
        MyExpress data = expressList.get(position);
        QueryResultFragment fragment = new QueryResultFragment();

        Bundle args = new Bundle();
        args.putString("number", data.getNumber());
        args.putString("companyNumber", data.getCompanyNumber());
        args.putString("remark", data.getRemark());
        args.putString("image_url", data.getGoodsPicUrl());
        args.putString("validcode", data.getValidCode());
        args.putInt("idDel", data.getIsDel());
        args.putInt("signed", data.getSigned());
        args.putBoolean("queryExpressBindOrder", bindOrder);
        // The page's index in the list at the time the page was created.
        args.putInt("SELECTED_INDEX", position);
        args.putInt("tipColor", getTipColor(data));
        args.putBoolean("subscribe", subscribe);
        args.putInt("pushOpen", data.getPushopen());
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }
    public QueryVpStateAdapter(FragmentManager fm, List<MyExpress> expressList,boolean bindOrder, boolean subscribe, String source) {
        super(fm);
        this.expressList = expressList;
        this.bindOrder = bindOrder;
        this.subscribe = subscribe;
        this.source = source + "";
    }
    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // drop the saved fragment states so pages are rebuilt instead of restored
        if (bundle != null)
            bundle.putParcelableArray("states", null);
        return bundle;
    }
}

/*
 * A vertical container that shows footer ads in a two-column staggered grid. setData builds a
 * fresh FooterAdsAdapter for each non-empty list and attaches it, with one shared spacing
 * decoration, to the bound RecyclerView. A null or empty list returns early and leaves whatever
 * was shown before.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.LayoutQueryFooterAdsBinding;
import com.Dornemex.Express.pojo.resp.QueryFooterAdsBean;
import com.eltara.widgets.decoration.DividerItemDecoration2;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class FooterAdsItemView extends LinearLayoutCompat {

    LayoutQueryFooterAdsBinding binding;

    FooterAdsAdapter adapter;

    /**
     * One instance is kept for the life of the view so setData can remove it and add it again.
     */
    DividerItemDecoration2 divider = new DividerItemDecoration2(DensityUtils.dp2px(5));

    public FooterAdsItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_query_footer_ads, this);
        binding = LayoutQueryFooterAdsBinding.bind(view);
    }


    public void setData(List<QueryFooterAdsBean> list) {
        if(list == null || list.isEmpty()){
            return;
        }
        adapter = new FooterAdsAdapter(list);
        // Removing before adding keeps exactly one copy of the spacing when setData runs more than
        // once.
        binding.rvAds.removeItemDecoration(divider);
        binding.rvAds.addItemDecoration(divider);
        // Two spans match the half-screen column width that FooterAdsAdapter computes for each
        // image.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvAds.setLayoutManager(layoutManager);
        binding.rvAds.setAdapter(adapter);
    }


    public FooterAdsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FooterAdsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}

/*
 * Filters the company list handed over from AvailableComFragment by keyword and sends a tapped
 * result back the same way the list page does. search rebuilds resultList from dataList and
 * redraws, using an AvailableComAdapter with the wish choice off. A tap hides the keyboard, posts
 * the company on the EventBus and pops back to the list page's back-stack entry.
 */
package com.Dornemex.Express.module.market;

import android.view.View;

import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchCompanyFragment extends SearchFragment<MarketCompanyEntity> {

    @Override
    protected void search(String keyWord) {
        // With no source data the results are cleared, so an earlier result list never lingers.
        if (dataList == null || dataList.isEmpty()) {
            resultList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        resultList.clear();
        for (MarketCompanyEntity entity : dataList) {
            try {
                // Matching is case-sensitive substring search on code, name and the first price
                // turned into text; an entity whose fields throw, such as a null name, is skipped
                // by the catch below.
                if (entity.getCom().contains(keyWord)
                        || entity.getName().contains(keyWord)
                        || String.valueOf(entity.getFirstprice()).contains(keyWord)) {
                    resultList.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onSearchReady() {
        searchView.setHintText("搜索快递公司");
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(activity);
                EventBus.getDefault().post(adapter.getItem(position));
                // Pops to the back-stack entry named after AvailableComFragment, so the search
                // page itself is removed.
                SearchCompanyFragment.this.popBackStackTo(AvailableComFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> createAdapter(List<MarketCompanyEntity> resultList) {
        // Results are drawn with the same adapter as the list page, with the wish choice off.
        return new AvailableComAdapter(resultList, false);
    }
}

/*
 * Search screen over a list of express companies. It filters results into the displayed items by
 * matching the query against each company's code, name and first price as substrings. When a row
 * is tapped, it hides the keyboard, posts the chosen entity on the default EventBus and pops back
 * to the AvailableComFragment entry.
 */
package com.Dornemex.Express.module.market;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanySearchFragment extends BaseSearchFragment<MarketCompanyEntity> {

    @Override
    protected void initSearchView() {
        searchView.setHintText("搜索快递公司");
        //item点击
        resultView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(activity);
                // Posts the MarketCompanyEntity itself, so subscribers for that type receive the
                // choice before the back stack is popped.
                EventBus.getDefault().post(adapter.getItem(position));
                popBackStackTo(AvailableComFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected void query(String query) {
        // With no source list, the displayed items are cleared, so an earlier result does not
        // linger.
        if (results == null || results.isEmpty()) {
            items.clear();
            resultView.getAdapter().notifyDataSetChanged();
            return;
        }
        items.clear();
        for (MarketCompanyEntity e : results) {
            try {
                // Case-sensitive substring match, where an empty query matches every entity
                // because any string contains "". An entity whose check throws is left out and the
                // loop continues with the next one.
                if (e.getCom().contains(query)
                || e.getName().contains(query)
                || String.valueOf(e.getFirstprice()).contains(query)) {
                    items.add(e);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        resultView.getAdapter().notifyDataSetChanged();
    }


    @NonNull
    @Override
    protected BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> createAdapter(List<MarketCompanyEntity> items) {
        return new AvailableComAdapter(items, false);
    }
}

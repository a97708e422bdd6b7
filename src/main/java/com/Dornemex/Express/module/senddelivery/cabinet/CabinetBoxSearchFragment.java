/*
 * Filters the company list handed over from CabinetAvailableFragment by a typed query and lets the
 * user pick a match. search rebuilds resultList, which backs the adapter made in createAdapter. A
 * tap hides the keyboard, posts the item on EventBus and returns to the company page.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.view.View;

import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.module.market.AvailableComFragment;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CabinetBoxSearchFragment extends SearchFragment<CabinetAvailibleCom> {

    @Override
    protected void search(String searchQuery) {
        if(dataList == null || dataList.isEmpty()){
            resultList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        resultList.clear();
        for (CabinetAvailibleCom cabinetData : dataList) {
            try{
                // A company matches when its com, its name or its printed big-box price contains
                // the query; a price printed as 12.5 matches "12", and an empty query matches
                // every item. An exception, such as one from a null com, is caught per item, so
                // that item is dropped and the loop goes on.
                if(cabinetData.getCom().contains(searchQuery)
                        || cabinetData.getName().contains(searchQuery)
                        ||String.valueOf(cabinetData.getBigboxprice()).contains(searchQuery)
                ){
                    resultList.add(cabinetData);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onSearchReady() {
        searchView.setHintText("搜索柜子");
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(activity);
                // The item is posted before the back stack is popped to the entry named after
                // CabinetAvailableFragment's simple name.
                EventBus.getDefault().post(adapter.getItem(position));
                //定位到快递公司
                popBackStackTo(CabinetAvailableFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected BaseQuickAdapter<CabinetAvailibleCom, BaseViewHolder> createAdapter(List<CabinetAvailibleCom> resultList) {
        return new CabinetAvailableComAdapter(resultList);
    }
}

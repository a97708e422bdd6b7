/*
 * Filters a list of cabinet express companies that the caller has already loaded and passed in as
 * results, without sending any request. Matches are collected into items and the result list is
 * refreshed. Tapping a match posts it on EventBus and pops the back stack to the entry tagged with
 * AvailableComFragment's simple name.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.module.market.AvailableComFragment;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CabinetCompanySearchFragment extends BaseSearchFragment<CabinetAvailibleCom> {
    @NonNull
    @Override
    protected BaseQuickAdapter<CabinetAvailibleCom, BaseViewHolder> createAdapter(List<CabinetAvailibleCom> datas) {
        // Uses the same adapter as the company list, so search rows look like the list rows.
        return new CabinetAvailableComAdapter(datas);
    }

    @Override
    protected void initSearchView() {
        // 设置搜索框提示
        searchView.setHintText("搜索柜子");

        resultView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden before the screen is popped.
                KeyboardUtils.hideKeyboard(activity);// hide keyboard

                // 提交选择结果
                EventBus.getDefault().post(adapter.getItem(position));
                popBackStackTo(AvailableComFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected void query(String keyword) {
        // 如果数据为空，清空上次数据，刷新列表
        if (results == null || results.isEmpty()) {
            items.clear();
            resultView.getAdapter().notifyDataSetChanged(); // 清除上一次的搜索结果
            return;
        }

        // 进行搜索
        items.clear();
        for (CabinetAvailibleCom data : results) {
            try {
                // Matching is a case-sensitive substring test on com, on name, or on the big-box
                // price as text, so a price that renders as 12 matches the keyword 1. A null com
                // or name throws before the later fields are checked, and the catch skips that
                // item and moves on to the next.
                if (data.getCom().contains(keyword)||data.getName().contains(keyword)||String.valueOf(data.getBigboxprice()).contains(keyword)) {
                    items.add(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        resultView.getAdapter().notifyDataSetChanged(); // 刷新列表
    }


}

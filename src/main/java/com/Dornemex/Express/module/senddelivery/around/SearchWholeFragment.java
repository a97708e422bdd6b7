/*
 * Searches points of interest by keyword and returns the chosen LandMark to the caller. query
 * creates a PoiSearchService on its first call and registers callBack; later queries reuse the
 * same service. callBack replaces the shown items with each response. Each row shows the name
 * above province, city and street joined with no separators. Tapping a row hides the keyboard and
 * returns the item with type 0 as RESULT_OK before finishing the activity.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.List;

public class SearchWholeFragment extends BaseSearchFragment<LandMark> implements ResultCallback2<List<LandMark>> {
    PoiSearchService poiSearchService = null;

    @Override
    protected void query(String key) {
        // Built on the first query and kept, so callBack is registered only once for all later
        // searches.
        if (poiSearchService == null) {
            poiSearchService = new PoiSearchService();
            poiSearchService.registerCallBack(this::callBack);
        }
        // Results come back later through callBack, not from this call.
        poiSearchService.searchPoisInCity(activity, key, "", "");
    }

    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public void callBack(List<LandMark> result) {
        // Each response replaces the whole list rather than adding to it.
        items.clear();
        items.addAll(result);
        resultView.getAdapter().notifyDataSetChanged();
    }

    @NonNull
    @Override
    protected BaseQuickAdapter<LandMark, BaseViewHolder> createAdapter(List<LandMark> list) {
        return new BaseQuickAdapter<LandMark, BaseViewHolder>(R.layout.layout_land_item,list) {
            @Override
            protected void convert(BaseViewHolder helper, LandMark item) {
                helper.setText(R.id.content, item.getName());
                // The three parts are joined directly, so "A", "B" and "C" show as "ABC".
                helper.setText(R.id.xzq_name, item.getProvinceName() + item.getCityName() + item.getStreetInfo());
            }
        };
    }


    @Override
    protected void initSearchView() {
        searchView.setHintText("搜索地址");
        resultView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden before the null check, so even a tap that returns nothing
                // closes it.
                KeyboardUtils.hideKeyboard(searchView,activity);
                LandMark item = (LandMark) adapter.getItem(position);
                if (item == null) return;

                Bundle bundle = new Bundle();
                bundle.putSerializable("LandMark",item);
                bundle.putInt("type",0);
                bundle.putSerializable("LandMark",item);
                // 设置参数
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // 设置返回码和返回携带的数据
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }
}

/*
 * Searches the province list held by ExpressApplication and returns the picked RegionItem to the
 * caller. initSearchView loads the list and wires up row taps. query filters the list into the
 * base class's items on each key. A tap returns the item under "region_item" with RESULT_OK and
 * finishes the activity. After every query, RegionActivity.handler7 gets message 11 if anything
 * matched and 12 otherwise.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.pojo.RegionItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class RegionSearchFragment extends BaseSearchFragment<RegionItem> {

    /**
     * Null until initSearchView runs; while it is null, query adds no results.
     */
    List<RegionItem> regions = null;

    @Override
    public void goBack() {
        activity.finish();
    }

    @NonNull
    @Override
    protected BaseQuickAdapter<RegionItem, BaseViewHolder> createAdapter(List<RegionItem> list) {
        return new BaseQuickAdapter<RegionItem, BaseViewHolder>(R.layout.layout_region_item_xml,list) {
            @Override
            protected void convert(BaseViewHolder helper, RegionItem item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
    }

    @Override
    protected void initSearchView() {
        regions = ExpressApplication.getInstance().getProvinces();
        searchView.setHintText("搜索城市");
        resultView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem item = (RegionItem) adapter.getItem(position);
                if (item == null) return;

                Bundle bundle = new Bundle();
                bundle.putSerializable("region_item", item);
                // 设置参数
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // 设置返回码和返回携带的数据
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    protected void query(String key) {

        // Removes every space, not just the outer ones, so " a b c " becomes "abc" before
        // matching.
        key = key.trim().replace(" ", "");
        // Cleared first, so an empty key leaves no results and sends message 12.
        items.clear();
        // 去搜索
            if (!TextUtils.isEmpty(key) && regions != null && !regions.isEmpty()) {
                for (int i = 0; i < regions.size(); i++) {
                    RegionItem item = regions.get(i);
                    String name = item.getName();
                    String idxStr = item.getIdxChar();
                    // A region matches if the key appears anywhere in its name or at the start of
                    // its index string. For example, key "he" matches an index string "hebei" but
                    // not "zhe".
                    if ((name != null && name.contains(key))
                            || (idxStr != null && idxStr.startsWith(key))) {
                        items.add(item);
                    }
                }
            }
        resultView.getAdapter().notifyDataSetChanged();

        // handler7 is static and may be null; in that case the result count is not reported.
        if (RegionActivity.handler7 != null) {
            RegionActivity.handler7.sendEmptyMessage(
                    (items != null && items.size() > 0) ? 11 : 12);
        }
    }

}

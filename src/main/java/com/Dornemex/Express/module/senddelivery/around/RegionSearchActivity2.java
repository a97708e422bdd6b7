/*
 * Filters the province list held by ExpressApplication by a typed key and returns the chosen
 * RegionItem to the caller. onSearchReady loads that list and sets up the tap handler, so a search
 * that runs before it matches nothing. After each search the adapter is refreshed, and if
 * RegionActivity.handler7 is set it receives message 11 when there are matches and 12 when there
 * are none.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.pojo.RegionItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Function: 城市搜索 Fragment
 */

public class RegionSearchActivity2 extends SearchFragment<RegionItem> {

	List<RegionItem> regions = null;


	@Override
	public void popBackStack() {
		activity.finish();
	}

	@Override
	protected void search(String key) {
		// Trims the key, then removes every space: " bei jing " becomes "beijing".
		key = key.trim().replace(" ", "");
		resultList.clear();

		// An empty key or a missing or empty list leaves the results empty, and the adapter is
		// still notified.
		if (!TextUtils.isEmpty(key) && regions != null && !regions.isEmpty()) {
			for (int i = 0; i < regions.size(); i++) {
				RegionItem region = regions.get(i);
				String name = region.getName();
				String idxChar = region.getIdxChar();
				// A region matches when its name contains the key anywhere or its idxChar starts
				// with the key; key "he" matches an idxChar beginning with "he" but not one that
				// only has it later on.
				if ((name != null && name.contains(key))
						|| (idxChar != null && idxChar.startsWith(key))
				) {
					resultList.add(region);
				}
			}
		}

		recyclerView.getAdapter().notifyDataSetChanged();
		if(RegionActivity.handler7!=null){
			RegionActivity.handler7.sendEmptyMessage(resultList!=null&&resultList.size()>0 ? 11 : 12);
		}
	}

	@Override
	protected void onSearchReady() {
		regions = ExpressApplication.getInstance().getProvinces();

		searchView.setHintText("搜索城市");
		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				RegionItem region = (RegionItem) adapter.getItem(position);
				if (region == null) {
					return;
				}
				Bundle bundle = new Bundle();
				// The chosen region goes back under "region_item" with RESULT_OK before the host
				// activity finishes.
				bundle.putSerializable("region_item", region);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		});
	}

	@Override
	protected BaseQuickAdapter<RegionItem, BaseViewHolder> createAdapter(List<RegionItem> data) {
		return new BaseQuickAdapter<RegionItem, BaseViewHolder>(R.layout.layout_region_item_xml, data) {
			@Override
			protected void convert(BaseViewHolder helper, RegionItem item) {
				helper.setText(R.id.tv_name, item.getName());
			}
		};
	}
}

/*
 * Searches points of interest by keyword and returns the chosen one to the caller as an activity
 * result. The first search creates a PoiSearchService and registers callBack, and callBack takes
 * the results list and replaces the items on screen. A tap hides the keyboard, puts the LandMark
 * and a type of 0 into the result intent with RESULT_OK, and finishes the host activity;
 * popBackStack also just finishes it.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.List;

/**
 * Function: 地址关键字搜索
 */
public class LandMarkSearchActivity extends SearchFragment<LandMark> implements Callback {

	/**
	 * Created on the first search and reused afterwards, so the callback is registered only once.
	 */
	PoiSearchService ls = null;

	@Override
	public void callBack(Object param) {
		// The service hands results over as Object, and they are cast to a LandMark list here.
		List<LandMark> landMarks = (List<LandMark>) param;
		showResults(landMarks);
	}

	@Override
	public void popBackStack() {
		activity.finish();
	}

	/**
	 * Replaces rather than appends: each new list overwrites the previous results before the
	 * adapter is notified.
	 */
	public void showResults(List<LandMark> addrs) {
		resultList.clear();
		resultList.addAll(addrs);
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	protected void search(String key) {
		if (ls == null) {
			ls = new PoiSearchService();
			ls.registerCallBack(this::callBack);
		}

		ls.searchPoisInCity(activity, key, "", "");
	}

	@Override
	protected void onSearchReady() {
		searchView.setHintText("搜索地址");
		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				KeyboardUtils.hideKeyboard(searchView, activity);

				LandMark landMark = (LandMark) adapter.getItem(position);
				if (landMark == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("LandMark", landMark);
				bundle.putInt("type", 0);
				bundle.putSerializable("LandMark", landMark);
				Intent data = new Intent();
				data.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		});
	}

	@Override
	protected BaseQuickAdapter<LandMark, BaseViewHolder> createAdapter(List<LandMark> data) {
		return new BaseQuickAdapter<LandMark, BaseViewHolder>(R.layout.layout_land_item, data) {
			@Override
			protected void convert(BaseViewHolder helper, LandMark item) {
				helper.setText(R.id.content, item.getName());
				// The second line joins province, city and street with no separator and leaves out
				// the district.
				helper.setText(R.id.xzq_name, item.getProvinceName() + item.getCityName() + item.getStreetInfo());
			}
		};
	}
}

/*
 * Gives every item in a RecyclerView a fixed bottom gap of bottomSpace pixels and zero space on
 * the other three sides, and draws nothing itself.
 */
package com.eltara.widgets.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarketItemDecoration extends RecyclerView.ItemDecoration {

	private int bottomSpace;
	public MarketItemDecoration(int bottomSpace) {
		this.bottomSpace = bottomSpace;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.top = 0;
		outRect.left = 0;
		outRect.right = 0;
		outRect.bottom = bottomSpace;
	}
}

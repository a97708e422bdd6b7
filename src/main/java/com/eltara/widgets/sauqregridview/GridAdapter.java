/*
 * Contract through which a grid gets its item count, its items, and the views it creates and binds
 * for each position.
 */
package com.eltara.widgets.sauqregridview;

import android.view.View;

public interface GridAdapter<T> {

	View createView(int position);
	
	void bindView(View view, int position, T item);
	
	int getCount();
	
	T getItem(int position);

}

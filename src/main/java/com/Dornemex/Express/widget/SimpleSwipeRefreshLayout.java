/*
 * Lets a caller name the view that decides whether the pull-to-refresh gesture may start. The
 * custom check applies only when that view is an AbsListView; otherwise the parent's default is
 * used.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

	/**
	 * Null until setViewGroup is called, which keeps the default check in force.
	 */
	private View viewGroup;

	public SimpleSwipeRefreshLayout(Context context) {
		super(context);
	}

	public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewGroup(View viewGroup) {
		this.viewGroup = viewGroup;
	}

	/**
	 * Signals whether a 'swipe-to-refresh' is possible.
	 *
	 * @return true if the set {@link android.widget.AbsListView} can scroll up.
	 */
	@Override
	public boolean canChildScrollUp() {
		if (viewGroup != null && viewGroup instanceof AbsListView) {
			final AbsListView listView = (AbsListView) viewGroup;
			// An empty list reports false, allowing refresh. With first visible position 0, first
			// child top -5 and top padding 0, this reports true and blocks refresh.
			return listView.getChildCount() > 0
					&& (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0)
					.getTop() < listView.getPaddingTop());
		} else {
			return super.canChildScrollUp();
		}

	}
}

/*
 * Holds the title and optional icon of one row in the popup list. The constructors take them
 * directly or load them from resource ids through the given Context, and the adapters read both
 * public fields when binding a row.
 */
package com.eltara.widgets.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 快捷操作条目
 *
 */
public class ActionItem {
	public CharSequence	mTitle;
	public Drawable mDrawable;

	public ActionItem(Drawable drawable, CharSequence title) {
		super();
		mDrawable = drawable;
		mTitle = title;
	}

	public ActionItem(Context context, int resourceIdTitle, int resourceIdDrawable) {
		// Resource ids are resolved here, so the item keeps the loaded text and drawable, not the
		// ids.
		mTitle = context.getResources().getText(resourceIdTitle);
		mDrawable = ContextCompat.getDrawable(context,resourceIdDrawable);
	}

	public ActionItem(Context context, CharSequence title, int resourceIdDrawable) {
		mTitle = title;
		mDrawable = ContextCompat.getDrawable(context,resourceIdDrawable);
	}
	/**
	 * With no drawable given, the row shows no icon.
	 */
	public ActionItem(Context context, CharSequence title) {
		mTitle = title;
		mDrawable = null;
	}

	public ActionItem(Context context, CharSequence title, Drawable drawable) {
		mTitle = title;
		mDrawable = drawable;
	}
}

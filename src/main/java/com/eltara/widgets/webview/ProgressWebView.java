/*
 * A WebView that carries its own thin horizontal progress bar as a child view. The bar is hidden
 * when progress reaches 100 and shown again for any other value. Built-in zoom is enabled.
 * Scrolling moves the bar by the scroll offset, so it stays at the top of the visible area.
 */
package com.eltara.widgets.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.eltara.widgets.R;

/**
 * 包含ProgressBar进度条的WebView
 */

public class ProgressWebView extends WebView {

	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.webview_progress_bar);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		// The cast holds because WebView is an AbsoluteLayout, whose addView turned the plain
		// LayoutParams from the constructor into AbsoluteLayout params.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setProgress(int progress) {
		if (progress == 100) {
			progressBar.setVisibility(GONE);
		} else {
			if (progressBar.getVisibility() == GONE) {
				progressBar.setVisibility(VISIBLE);
			}
			progressBar.setProgress(progress);
		}
	}


}

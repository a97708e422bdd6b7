/*
 * WebView that shows a thin horizontal progress bar as its own child and turns on zoom with the
 * built-in controls. Its chrome client drives the bar. The bar shows while a page loads and is
 * hidden at 100%. Each scroll moves the bar to the scroll offset.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.Dornemex.Express.R;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Sets full width and a height of 4 pixels. After addView, the bar holds the WebView's
        // absolute-position params, and onScrollChanged casts to that type.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_bar_states));

        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());

        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Placing the bar at the scroll offset keeps it at the top of the visible area rather than
        // the top of the page.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                // Any value below 100 shows the bar again if an earlier finished load hid it.
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

// Stand-in for XBanner (com.stx.xhb.androidx.transformers.Transformer), a library no registry here serves.
// Written from the project's call sites.
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page change effects of an XBanner. */
public enum Transformer {
    /** Plain sliding. */
    Default(null),
    /** Pages fade while they slide. */
    Alpha(new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f - Math.abs(position) * 0.5f);
            }
        }
    });

    private final ViewPager.PageTransformer pageTransformer;

    Transformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    public ViewPager.PageTransformer getPageTransformer() {
        return pageTransformer;
    }
}

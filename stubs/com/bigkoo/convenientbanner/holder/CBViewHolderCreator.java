// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), a library no registry
// here serves. Written from the project's call sites.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Gives the page layout and makes the holder of a page view. */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}

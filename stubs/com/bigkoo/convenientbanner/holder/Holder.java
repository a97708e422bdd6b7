// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.Holder), a library no registry here serves.
// Written from the project's call sites; subclasses override initView/updateUI.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Holds the views of one banner page and fills them with that page's item. */
public abstract class Holder<T> {

    protected final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    /** Finds the page's views (called from the constructor). */
    protected void initView(View itemView) {
    }

    /** Shows an item on the page. */
    public void updateUI(T data) {
    }

    public View getItemView() {
        return itemView;
    }
}

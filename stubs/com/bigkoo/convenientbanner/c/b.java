// Stand-in for ConvenientBanner: com.bigkoo.convenientbanner.c.b is a name the (partly obfuscated) project code
// uses for a page holder whose methods are a(View) (initView) and a(T) (updateUI); a library no registry here serves.
package com.bigkoo.convenientbanner.c;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;

/** A {@link Holder} whose update method is named a(T). */
public abstract class b<T> extends Holder<T> {

    public b(View itemView) {
        super(itemView);
    }

    @Override
    public void updateUI(T data) {
        a(data);
    }

    /** Shows an item on the page. */
    public void a(T data) {
    }
}

package com.eltara.widgets.indexBar.decoration;

import android.content.Context;

import com.eltara.widgets.indexBar.suspension.SuspensionDecoration;

import app.indexable.IndexSuspension;

import java.util.List;

/**
 * The group-title decoration of an {@link com.eltara.widgets.indexBar.widget.IndexBar} list; draws
 * like {@link SuspensionDecoration}.
 */
public class IndexBarDecoration extends SuspensionDecoration {

    public IndexBarDecoration(Context context, List<? extends IndexSuspension> datas) {
        super(context, datas);
    }
}

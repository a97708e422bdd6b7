// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity),
// a library no registry here serves. Written from the project's call sites.
package com.chad.library.adapter.base.entity;

/** An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the layout. */
public interface MultiItemEntity {
    int getItemType();
}

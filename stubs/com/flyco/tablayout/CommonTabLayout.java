// Stand-in for FlycoTabLayout (com.flyco.tablayout.CommonTabLayout), a library no registry here serves.
// Written from the project's call sites.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/** Tabs of equal width built from {@link CustomTabEntity} items (title and icons), without a ViewPager. */
public class CommonTabLayout extends BaseTabStrip {

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabSpaceEqual = true;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        rebuildTabs();
    }

    public void notifyDataSetChanged() {
        rebuildTabs();
    }

    @Override
    protected int tabCount() {
        return tabEntities.size();
    }

    @Override
    protected CharSequence tabTitle(int position) {
        return tabEntities.get(position).a();
    }

    @Override
    protected void bindIcon(int position, ImageView icon, boolean selected) {
        CustomTabEntity entity = tabEntities.get(position);
        int res = selected ? entity.b() : entity.c();
        if (res != 0) {
            icon.setImageResource(res);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }
}

/*
 * Reuses the home list adapter for phone-query packages but strips per-row interaction: no source
 * icon, no swipe menu and no more-menu button.
 */
package com.Dornemex.Express.module.query.phonequerymanager;

import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.adapter.HomeAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.MyExpress;
import com.eltara.widgets.EasySwipeMenuLayout;

import java.util.List;

public class PhoneQueryExpressAdapter extends HomeAdapter {

    public PhoneQueryExpressAdapter(List<MyExpress> list) {
        super(list);
    }

    @Override
    protected void setSourceIcon(String source, ImageView view) {
        // Resource 0 clears the icon instead of showing one per source.
        view.setImageResource(0);
    }

    @Override
    protected void bindExpress(BaseViewHolder helper, MyExpress bean) {
        // The parent binds the row first; the lines below then lock its swipe menu in both
        // directions and hide the more button.
        super.bindExpress(helper, bean);

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esml_root);
        easySwipeMenuLayout.setCanRightSwipe(false);
        easySwipeMenuLayout.setCanLeftSwipe(false);

        helper.setGone(R.id.iv_menu_more, false);
    }
}

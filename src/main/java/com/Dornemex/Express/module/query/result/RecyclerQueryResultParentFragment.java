/*
 * Result page variant with a bottom menu for the shipment in view, offering to recover it or
 * delete it completely. When a shipment is present, both actions change its isDel state, mark it
 * modified, save it through ExpressDao and send the SYNC_BILL broadcast. Both actions then refresh
 * the pager and leave through goBack.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;

public class RecyclerQueryResultParentFragment extends QueryResultParentFragment {


    /**
     * Uses the parent's "data" argument bundle, so setupViews treats this variant exactly like the
     * parent.
     */
    public static RecyclerQueryResultParentFragment newInstance(@NonNull MyExpress data) {
        Bundle args = createDataBundle(data);
        RecyclerQueryResultParentFragment fragment = new RecyclerQueryResultParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void showOperationMenu() {
        // current is read once when the menu opens, so both actions work on that shipment even if
        // the pager moves in between.
        MyExpress current = getResultFragment(viewPager.getCurrentItem()).getExpress();
        final BaseBottomMenuFragment bottomMenu = new BottomTextMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        menuItem.setText(AppContext.getString(R.string.operation_del_completely));
        menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenu, menuItem) {
            @Override
            public void onClickMenuItem(View view, MenuItem item) {
                EventTracker.trackEvent("c_app_detailpage_operation_delete");
                ToastUtil.show(activity.getString(R.string.toast_delete_success));
                if (current != null) {
                    // Each delete raises isDel by one and caps it at 2: 0 becomes 1, 1 becomes 2,
                    // and 2 stays 2.
                    int delState = current.getIsDel();
                    delState++;
                    if (delState > 2) {
                        delState = 2;
                    }
                    current.setIsDel(delState);
                    // The record is marked modified before it is saved and before the sync
                    // broadcast is sent.
                    current.setIsModified(true);
                    ExpressDao.getInstance().update(current);
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                }
                // With the adapter's POSITION_NONE, this rebuilds every page before the fragment
                // goes back.
                viewPager.getAdapter().notifyDataSetChanged();
                goBack();
            }
        });
        MenuItem unsignItem = new MenuItem();
        unsignItem.setStyle(MenuItem.MenuItemStyle.COMMON);
        unsignItem.setText(AppContext.getString(R.string.operation_recovery));
        unsignItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenu, unsignItem) {
            @Override
            public void onClickMenuItem(View view, MenuItem item) {
                EventTracker.trackEvent("c_app_detailpage_operation_unsign");
                if (current != null) {
                    // Recovery resets isDel to 0 whatever its prior value, then refreshes the page
                    // in view through the object that signIn returns.
                    current.setIsDel(0);
                    current.setIsModified(true);
                    ExpressDao.getInstance().update(current);
                    getResultFragment(viewPager.getCurrentItem())
                            .signIn().notifyDataSetChanged();
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    ToastUtil.show(activity.getString(R.string.tv_recovery_success));
                }
                viewPager.getAdapter().notifyDataSetChanged();
                goBack();
            }
        });
        // Recover is added before delete, so it is listed first in the menu.
        menuItems.add(unsignItem);
        menuItems.add(menuItem);
        bottomMenu.setMenuItems(menuItems);
        bottomMenu.show(activity.getSupportFragmentManager(), BottomTextMenuFragment.class.getSimpleName());
    }


}

/*
 * Detail pager for deleted shipments, with a bottom menu offering restore and delete-completely
 * for the shipment on the visible page. Each choice writes the changed MyExpress through
 * ExpressDao with isModified set, broadcasts a bill sync intent, refreshes the pager and closes
 * the page.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.bottomsheet.BottomMenuDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryResultOperationFragment extends QueryResultFragment2 {

    /**
     * Only "data" is set, so the inherited defaults apply: bind order true and subscribe false.
     */
    public static QueryResultOperationFragment newInstanceForDelete(MyExpress e) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", e);
        QueryResultOperationFragment fragment = new QueryResultOperationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    protected void showDeletedExpressMenu() {
        // The express is captured when the menu opens, and both click handlers change that object.
        QueryResultFragment fragment = getResultFragment(viewPager.getCurrentItem());
        MyExpress currentExpress = fragment.getExpress();

        BottomMenuDialog dialog = new BottomMenuDialog();
        List<MenuItem> menus = new ArrayList<>();
        MenuItem delete = new MenuItem();
        delete.setTitle(AppContext.getString(R.string.operation_del_completely));
        delete.setStyle(MenuItem.Style.COMMON);
        delete.setOnMenuClickListener(new MenuItemClickListener(dialog, delete) {
            @Override
            public void onClick(View view, MenuItem item) {
                EventTracker.onEvent("c_app_detailpage_operation_delete");

                ToastUtil.show(activity.getString(R.string.toast_delete_success));
                if (currentExpress != null) {
                    // Each deletion raises isDel by one, capped at 2: 0 becomes 1, 1 becomes 2,
                    // and 2 stays 2.
                    int isDel = currentExpress.getIsDel() + 1;
                    isDel = isDel > 2 ? 2 : isDel;
                    currentExpress.setIsDel(isDel);
                    currentExpress.setIsModified(true);
                    ExpressDao.getInstance().createOrUpdateExpress(currentExpress);
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                }
                // The adapter's getItemPosition returns POSITION_NONE, so this call rebuilds the
                // pages from the list.
                viewPager.getAdapter().notifyDataSetChanged();
                closePage();
            }
        });
        MenuItem recovery = new MenuItem();
        recovery.setStyle(MenuItem.Style.COMMON);
        recovery.setTitle(AppContext.getString(R.string.operation_recovery));
        recovery.setOnMenuClickListener(new MenuItemClickListener(dialog, recovery) {

            @Override
            public void onClick(View view, MenuItem item) {
                EventTracker.onEvent("c_app_detailpage_operation_unsign");

                if (currentExpress != null) {
                    // A restore sets isDel back to 0 in one step, whatever its value was. The
                    // current page is then refreshed through the adapter that signIn returns.
                    currentExpress.setIsDel(0);
                    currentExpress.setIsModified(true);
                    ExpressDao.getInstance().createOrUpdateExpress(currentExpress);
                    getResultFragment(viewPager.getCurrentItem()).signIn().notifyDataSetChanged();
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    ToastUtil.show(activity.getString(R.string.tv_recovery_success));
                }

                viewPager.getAdapter().notifyDataSetChanged();
                closePage();
            }
        });
        // Restore is listed above delete in the menu.
        menus.add(recovery);
        menus.add(delete);
        dialog.setMenuItems(menus);
        dialog.show(activity.getSupportFragmentManager(), BottomMenuDialog.class.getSimpleName());
    }
}

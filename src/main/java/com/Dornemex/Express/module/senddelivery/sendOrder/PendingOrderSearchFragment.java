/*
 * Filters already-loaded pending orders by keyword and opens the detail of a tapped result. search
 * scans dataList into resultList and then redraws the list. onSearchReady sets the hint, the
 * dividers and the item tap handler, which asks logged-out users to log in before opening
 * PendingOrderDetailFragment. createAdapter supplies the search row adapter.
 */
package com.Dornemex.Express.module.senddelivery.sendOrder;

import android.view.View;

import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;

import java.util.List;

public class PendingOrderSearchFragment extends SearchFragment<PendOrderBean> {


    public boolean searchActive = false;


    @Override
    protected void search(String keyword) {

        // Clearing first makes each search replace the earlier results instead of adding to them.
        resultList.clear();
        for (PendOrderBean item : dataList) {
            try {
                // The match is a case-sensitive substring test on the sender city, sender name,
                // receiver city and receiver name. An empty keyword matches every item. A null
                // keyword throws inside the try, so each item is skipped and the results come out
                // empty.
                if (StringUtils.nullToEmpty(item.getSendcity()).contains(keyword)
                        || StringUtils.nullToEmpty(item.getSendName()).contains(keyword)
                        || StringUtils.nullToEmpty(item.getReccity()).contains(keyword)
                        || StringUtils.nullToEmpty(item.getRecName()).contains(keyword)
                ) {
                    resultList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Redraws the whole list because the result list was rebuilt in place.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onSearchReady() {
        searchView.setHintText("搜索订单");
        // Adds a 10dp divider between result rows.
        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(10.0f)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Logged-out users get a login prompt and the tap goes no further; its callback
                // opens the login screen.
                if (Account.isLoggedOut()) {
                    DialogUtils.showSimpleLoginDialog(activity, new DialogUtils.ScanResultHandler() {
                        @Override
                        public void callback() {
                            LoginLauncher.launchLogin(activity);
                        }
                    });
                    return;
                }

                PendOrderBean detailBean = (PendOrderBean) adapter.getItem(position);
                // Guards against a position that has no item.
                if (detailBean == null) {
                    return;
                }

                //待下单订单详情
                addFragment(PendingOrderDetailFragment.newInstance(detailBean.getId()), PendingOrderDetailFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected BaseQuickAdapter<PendOrderBean, BaseViewHolder> createAdapter(List<PendOrderBean> dataList) {
        // Returns the search-specific row adapter so results look different from the main list.
        return new PendingSearchOrderAdapter(dataList);
    }
}

/*
 * Shows a favourite-courier list on top of CourierAroundNewFragment and carries a sender and a
 * receiver AddressBook into each follow-up screen. newInstance stores both addresses in the
 * Bundle. setupViews reads them back before the base setup runs and replaces the base header with
 * a spacer. renderQueryResult turns a QueryMktBean into list rows. Tapping a row opens
 * MarketMainActivity, while onCourierSelected dispatches an order unless handleControlled stops
 * it; both paths then finish the host activity.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.CacheManager;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FavCourierFragment extends CourierAroundNewFragment {

    /**
     * Set only in setupViews, and only when arguments exist; otherwise both stay null and are
     * passed on as null extras.
     */
    private AddressBook receiveAddress;
    private AddressBook sendAddress;

    /*
     * 封装简单构建Fragment的方法，调用者不需要关心Bundle的key-value
     */
    public static FavCourierFragment newInstance(AddressBook send , AddressBook rec) {
        // The keys "send" and "rec" must match the keys read back in setupViews.
        Bundle args = new Bundle();
        args.putSerializable("send" , send);
        args.putSerializable("rec" , rec);

        FavCourierFragment fragment = new FavCourierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments() != null){
            // Read before calling super.setupViews, so both fields are already set when the base
            // setup runs.
            sendAddress = (AddressBook) getArguments().getSerializable("send");
            receiveAddress = (AddressBook) getArguments().getSerializable("rec");
        }
        super.setupViews(view);

        // Removes the base header and puts a 10dp spacer first in the header area. DensityUtils
        // converts the dp value to pixels for the current screen.
        adapter.removeHeaderView(headerView);
        //添加一个空白view
        View topSpaceView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(10.0F));
        topSpaceView.setLayoutParams(params);
        adapter.addHeaderView(topSpaceView , 0);

    }

    @Override
    protected void onItemClick(CourierItemEntity courierItem) {
        //进入行情界面
        Intent intent = new Intent(activity, MarketMainActivity.class);
        intent.putExtra("rec", receiveAddress);
        intent.putExtra("send", sendAddress);
        intent.putExtra("sign", courierItem.getSpecialCourier().getSign());
        intent.putExtra("optor", courierItem.getSpecialCourier().getOptor());
        intent.putExtra("order_source", "android_addr");
        startActivity(intent);

        // Finishing the host activity means leaving the market screen does not come back to this
        // list.
        activity.finish();
    }

    @Override
    protected void renderQueryResult(QueryMktBean result) {
        List<SpecialCourierBean> sclist;
        List<CourierAround> coList;
        List<CourierItemEntity> ciList;
        List<CourierItemEntity> ciList_around;


        // Rows are built in two passes: special couriers first, then nearby couriers appended
        // after them. A null list is simply skipped.
        sclist = result.getData();
        coList = result.getCoList();
        ciList = new ArrayList<>();
        ciList_around = new ArrayList<>();
        //移除掉广告区
        removeAdHeader();
        menuScrollView.setVisibility(View.GONE);
        if (sclist != null) {
            for (int i = 0; i < sclist.size(); i++) {
                CourierItemEntity item = new CourierItemEntity();
                SpecialCourierBean sc = sclist.get(i);
                // Rows with either role type are dropped. Each remaining row gets one role,
                // checked in order: unact == 1 wins over the collect flag, so a courier that is
                // both is shown as unactivated.
                if ("zng".equalsIgnoreCase(sc.getRoletype()) || "KD100BEST".equals(sc.getRoletype()))
                    continue;
                if (sc.getUnact() == 1) {
                    item.setUnactCourier(sc);
                } else if (sc.isCollectCourier()) {
                    // Set when at least one collected courier appears; this method never sets it
                    // back to false.
                    hasCollectCourier = true;
                    item.setCollectCourier(sc);
                } else {
                    item.setNormalCourier(sc);
                }

                ciList.add(item);
            }
        }

        if (coList != null) {
            for (int i = 0; i < coList.size(); i++) {
                CourierItemEntity item = new CourierItemEntity();
                CourierAround ca = coList.get(i);
                item.setCourierAround(ca);
                ciList_around.add(item);
            }
        }

        ciList.addAll(ciList_around);


        // The shared data list is replaced rather than merged, so each query result redraws the
        // whole list.
        data.clear();
        data.addAll(ciList);
        adapter.notifyDataSetChanged();
        //切换展示空页面和列表页
        if(data.isEmpty()){
            // Runs when no rows are left, for example when every special courier had a skipped
            // role type and coList was null or empty.
            showEmptyView(R.drawable.bg_no_courier, "暂无常用快递员", "");
        }

    }

    @Override
    protected void onCourierSelected(SpecialCourierBean item) {
        // A true result means handleControlled dealt with the courier, so nothing is dispatched
        // and the activity stays open.
        if (handleControlled(item)){
            return;
        }

        //没有被控呼，继续发单
        startDispatch(item, sendAddress,
                receiveAddress, "android_new_dispatch_addr");
        activity.finish();
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "常用快递员";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getOftenParam() {
        return "Y";
    }
}

/*
 * Turns CourierAroundFragment into a list of frequently used couriers for a given send and receive
 * address. newInstance puts both addresses into the fragment arguments, and initViews reads them
 * back before the parent setup runs. Tapping a row forwards them to either the market screen or
 * the dispatch screen and then finishes the host activity. renderQueryResult turns the query
 * result into CourierItemEntity rows, with special couriers first and nearby couriers after them.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CourierSelectFragment extends CourierAroundFragment {

    private AddressBook sendAddress;
    private AddressBook receiveAddress;



    /**
     * The addresses travel in the arguments Bundle, so they survive when the system recreates the
     * fragment. The keys "send" and "rec" must match the ones initViews reads.
     */
    public static CourierSelectFragment newInstance(AddressBook send, AddressBook rec) {
        Bundle args = new Bundle();
        args.putSerializable("send",send);
        args.putSerializable("rec",rec);
        CourierSelectFragment selectFragment = new CourierSelectFragment();
        selectFragment.setArguments(args);
        return selectFragment;
    }


    @Override
    protected void initViews(View itemView) {
        // The addresses are read before super.initViews runs, so any parent setup that runs from
        // there already sees them.
        if(getArguments()!=null){
            sendAddress = (AddressBook) getArguments().getSerializable("send");
            receiveAddress = (AddressBook) getArguments().getSerializable("rec");
        }
        super.initViews(itemView);
        // Swaps the inherited header for a blank 10dp spacer.
        adapter.removeHeaderView(headerView);
        View header = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10.0F));
        header.setLayoutParams(layoutParams);
        adapter.addHeaderView(header,0);
    }


    /**
     * 普通快递员点击事件
     */
    @Override
    protected void onCourierItemClick(CourierItemEntity entity) {
        // Requires the entity to carry a special-courier bean. Its sign and optor go to the market
        // screen together with both addresses and a fixed order source. Finishing the activity
        // takes this screen off the back stack.
        Intent marketIntent = new Intent(activity, MarketMainActivity.class);

        marketIntent.putExtra("rec", receiveAddress);
        marketIntent.putExtra("send", sendAddress);
        marketIntent.putExtra("sign", entity.getSpecialCourier().getSign());
        marketIntent.putExtra("optor", entity.getSpecialCourier().getOptor());
        marketIntent.putExtra("order_source", "android_addr");
        startActivity(marketIntent);
        activity.finish();
    }


    /**
     * 点击特殊的快递员
     */
    @Override
    protected void onCourierClick(SpecialCourierBean bean) {
        // Couriers that isCourierControlled reports are ignored, with no navigation.
        if(isCourierControlled(bean)){
            return;
        }

        // Unlike the market path, the send address here comes from the address cache for the
        // current user, not from the fragment argument. The receive address is still the argument.
        AddressBook addressBook = AddressCacheManager.getInstance().getSendAddress(Account.getUserId());
        String orderSource = "android_new_dispatch_addr";
        openDispatchMain(bean, addressBook, receiveAddress, orderSource);
        activity.finish();
    }


    @Override
    protected void renderQueryResult(QueryMktBean result) {
        List<CourierItemEntity> list = new ArrayList<>();
        List<CourierItemEntity> specialCouriers = new ArrayList<>();
        List<CourierItemEntity> normalCouriers = new ArrayList<>();
        List<SpecialCourierBean> cardList = result.getData();
        List<CourierAround> aroundCouriers = result.getCoList();


        // Hides the ad header and the menu scroll view before the rows are rebuilt.
        removeAdsHeader();
        menuScrollView.setVisibility(View.GONE);


        if (cardList != null) {
            for (int i = 0; i < cardList.size(); i++) {
                CourierItemEntity entity = new CourierItemEntity();
                SpecialCourierBean bean = cardList.get(i);
                // Skips cards whose roletype is "zng" in any letter case, or exactly "KD100BEST".
                if ("zng".equalsIgnoreCase(bean.getRoletype())||
                        "KD100BEST".equals(bean.getRoletype())) {
                    continue;
                }
                // Unactivated wins over collected: a bean with unact 1 becomes TYPE_SPECIAL_UNACT
                // even if it is a collect courier, and it does not set hasCollectCourier.
                if (bean.getUnact() == 1) {
                    entity.setUnactCourier(bean);
                } else if (bean.isCollectCourier()) {
                    //有常用快递员
                    hasCollectCourier = true;
                    entity.setCollectCourier(bean);
                } else {
                    entity.setNormalCourier(bean);
                }
                specialCouriers.add(entity);
            }
        }

        if (aroundCouriers != null) {
            for (int i = 0; i < aroundCouriers.size(); i++) {
                CourierItemEntity entity = new CourierItemEntity();
                entity.setCourierAround(aroundCouriers.get(i));
                //放入周边快递员
                normalCouriers.add(entity);
            }
        }


        // Special couriers always come before nearby ones, whatever order the response used.
        list.addAll(specialCouriers);

        list.addAll(normalCouriers);

        // dataList is refilled in place, then the whole list is redrawn with one
        // notifyDataSetChanged.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();

        // The empty view appears only when neither source yields a row, including when every card
        // was filtered out.
        if(dataList.isEmpty()){
            showEmptyView(R.drawable.bg_no_courier, "暂无常用快递员", "");
        }

    }

    @Override
    protected String getOftenParam() {
        // Supplies "Y" wherever the parent asks for the often parameter.
        return "Y";
    }

    @Override
    public String getTitleText() {
        return "常用快递员";
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }
}

/*
 * Shows couriers for sending to a chosen address-book entry and passes the pick on to an order
 * screen. newInstance puts the entry into the arguments, initViews reads it back into address, and
 * both click handlers pass it on as the recipient before finishing the host activity.
 * renderQueryResult turns a query response into the shared dataList. Special couriers come first,
 * then nearby couriers, then either an empty-state row or a trailing invite card.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.model.ReadonlyFlagBean;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.DispatchBean;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressCourierFragment extends CourierAroundFragment {

    /**
     * The entry is stored under the key "address", which initViews reads back; creating the
     * fragment without this factory leaves address null.
     */
    public static AddressCourierFragment newInstance(AddressBook rec) {

        Bundle args = new Bundle();
        args.putSerializable("address", rec);
        AddressCourierFragment fragment = new AddressCourierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AddressBook address;

    @Override
    protected void initViews(View view) {

        if (getArguments() != null) {
            address = (AddressBook) getArguments().getSerializable("address");
        }


        // The arguments are read first, so address is already set when the base initViews runs.
        super.initViews(view);

    }

    /**
     * 跳转到商城下单页面
     */
    @Override
    protected void onCourierItemClick(CourierItemEntity entity) {
        // Opens the shop order screen with the address as "rec", the courier's sign and optor, and
        // the source tag android_addr. Finishing the activity removes this picker once the order
        // screen is open.
        Intent intent = new Intent(activity, MarketMainActivity.class);
        intent.putExtra("rec", address);
        intent.putExtra("sign", entity.getSpecialCourier().getSign());
        intent.putExtra("optor", entity.getSpecialCourier().getOptor());
        intent.putExtra("order_source", "android_addr");
        startActivity(intent);
        activity.finish();
    }

    /**
     * 以地址簿中的地址为收件人打开专送下单
     */
    @Override
    protected void onCourierClick(SpecialCourierBean specialCourierBean) {
        // A controlled courier stops here, so nothing opens and the activity stays open.
        if(isCourierControlled(specialCourierBean)){
            return;
        }

        // The sender is the cached send address of the current user, and the recipient is this
        // fragment's address-book entry.
        final AddressBook sender = AddressCacheManager.getInstance().getSendAddress(Account.getUserId());
        final AddressBook rec = address;

        openDispatchMain(specialCourierBean,sender,rec,"android_new_dispatch_addr");
        activity.finish();
    }

    /**
     * 加载列表
     */
    @Override
    protected void renderQueryResult(QueryMktBean queryMktBean) {
        // Filter companies are replaced only when the response carries them; a null list keeps the
        // previous filters.
        if (queryMktBean.getComs4filter() != null) {
            filterComs.clear();
            filterComs.addAll(queryMktBean.getComs4filter());
        }
        // hasCollectCourier is a field, so it is reset before each render; otherwise a collect
        // courier from an earlier result would suppress the invite card.
        hasCollectCourier = false;
        List<CourierItemEntity> cardList = new ArrayList<CourierItemEntity>();
        List<CourierItemEntity> courierAroundList = new ArrayList<CourierItemEntity>();
        List<DispatchBean> dispatch = queryMktBean.getDispatch();
        List<SpecialCourierBean> courierList = queryMktBean.getData();
        List<CourierAround> courierAround = queryMktBean.getCoList();
        boolean isAroundEmpty = courierAround == null || courierAround.isEmpty();
        boolean hasDispatch = dispatch != null && dispatch.size() > 0;

        if (courierList != null) {
            boolean isHighlightLineCard = courierList.size() == 1 && "KD100BEST".equalsIgnoreCase(courierList.get(0).getRoletype());
        }

        EventBus.getDefault().post(new ReadonlyFlagBean(false));

        resetFilter();

        removeAdsHeader();

        menuScrollView.setVisibility(View.GONE);

        if (courierList != null) {
            for (int i = 0; i < courierList.size(); i++) {
                CourierItemEntity entity = new CourierItemEntity();
                SpecialCourierBean specialCourier = courierList.get(i);
                // The checks run in order and the first match wins: roletype zng in any case, then
                // KD100BEST in exact case, then unact == 1, then the collect flag. An inactive
                // courier that is also a collect courier becomes an inactive card and does not set
                // hasCollectCourier.
                if ("zng".equalsIgnoreCase(specialCourier.getRoletype())) {
                    entity.setHighlightCourier(specialCourier);
                } else if ("KD100BEST".equals(specialCourier.getRoletype())) {
                    entity.setRecommendedCourier(specialCourier);
                } else if (specialCourier.getUnact() == 1) {
                    // 不活跃的快递员
                    entity.setUnactCourier(specialCourier);
                } else if (specialCourier.isCollectCourier()) {
                    hasCollectCourier = true;
                    entity.setCollectCourier(specialCourier);
                } else {
                    entity.setNormalCourier(specialCourier);
                }
                cardList.add(entity);
            }
        }

        if (courierAround != null) {
            for (int j = 0; j < courierAround.size(); j++) {
                CourierItemEntity entity = new CourierItemEntity();
                entity.setCourierAround(courierAround.get(j));
                courierAroundList.add(entity);
            }
        }

        // Nearby couriers are appended after all special couriers.
        cardList.addAll(courierAroundList);

        // Example: two normal couriers, one nearby courier and null dispatch give four rows: two
        // normal, one nearby, then the invite card. With no couriers at all, a single blank entity
        // serves as the empty state and no invite is added.
        if (cardList.isEmpty()) {
            // 列表为空时加一条空状态
            cardList.add(new CourierItemEntity());
        } else if (!hasCollectCourier && !hasDispatch) {
            // 在列表末尾插入一条邀请快递员的卡片
            CourierInviteBean courierInviteBean = new CourierInviteBean();
            courierInviteBean.inviteContent = "我是快递员，我要出现在这里>>";
            courierInviteBean.inviteUrl = "http://short-link.example/kdm";
            CourierItemEntity entity = new CourierItemEntity();
            entity.setInviteCourier(courierInviteBean);
            cardList.add(entity);
        }

        // dataList is refilled in place rather than replaced, and then the whole adapter is
        // redrawn.
        dataList.clear();

        dataList.addAll(cardList);

        adapter.notifyDataSetChanged();

    }

    @Override
    protected String getShowCouriersParam() {
        return "N";
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }


    @Override
    public String getTitleText() {
        return "请选择快递员";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

}

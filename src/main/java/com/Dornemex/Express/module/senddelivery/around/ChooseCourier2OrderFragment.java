/*
 * Courier picker opened for a given address. Each query result is rebuilt into the list rows. A
 * tap on a plain, collected, inactive or reserved row opens the market screen for that courier
 * with the address. Picking a recommended row starts a dispatch instead. Both paths finish the
 * hosting activity. The address arrives through newInstance's arguments and is read in setupViews.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.event.CourierLoadingEvent;
import com.Dornemex.Express.module.datacache.CacheManager;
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

public class ChooseCourier2OrderFragment extends CourierAroundNewFragment {

    /**
     * Stays null when the fragment is created without arguments; it is then passed on as null to
     * the market screen and the dispatch.
     */
    private AddressBook address;

    public static ChooseCourier2OrderFragment newInstance(AddressBook addressBook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", addressBook);
        ChooseCourier2OrderFragment fragment = new ChooseCourier2OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews(View root) {
        // The address is read before the base setup runs, so the field is already set whatever
        // that setup triggers.
        if (getArguments() != null) {
            address = (AddressBook) getArguments().getSerializable("address");
        }

        super.setupViews(root);
    }

    @Override
    protected String getShowCouriers() {
        return "N";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "请选择快递员";
    }

    @Override
    protected void onItemClick(CourierItemEntity item) {
        // The market screen gets the address as "rec", the courier's sign and optor, and a fixed
        // order source tag. The hosting activity is then finished, so the picker does not stay
        // behind it.
        Intent intent = new Intent(activity, MarketMainActivity.class);
        intent.putExtra("rec", address);
        intent.putExtra("sign", item.getSpecialCourier().getSign());
        intent.putExtra("optor", item.getSpecialCourier().getOptor());
        intent.putExtra("order_source", "android_addr");
        startActivity(intent);
        activity.finish();
    }

    @Override
    protected void renderQueryResult(QueryMktBean result) {

        // A null filter list in the result keeps the previous filter entries instead of clearing
        // them.
        if (result.getComs4filter() != null) {
            filterComList.clear();
            filterComList.addAll(result.getComs4filter());
        }

        // Reset on every render so a previous result's collected courier cannot suppress the
        // invite row.
        hasCollectCourier = false;
        List<CourierItemEntity> mktItems = new ArrayList<>();
        // 附近抢单快递员显示结果
        List<CourierItemEntity> nearbyItems = new ArrayList<>();

        List<DispatchBean> mObjects = result.getDispatch();
        List<SpecialCourierBean> specialCouriers = result.getData();
        List<CourierAround> couriers = result.getCoList();
        boolean notEmpty = couriers != null && !couriers.isEmpty();
        // hasOrdered is true when the result holds at least one dispatch record; it and
        // hasCollectCourier decide the invite row below.
        boolean hasOrdered = mObjects != null && mObjects.size() > 0;
        boolean onlySounthenCourier = specialCouriers != null && specialCouriers.size() == 1 && "KD100BEST".equalsIgnoreCase(specialCouriers.get(0).getRoletype());

        // The loading event is posted before the list is built.
        EventBus.getDefault().post(new CourierLoadingEvent(false));

        // 隐藏筛选网点
        hideCourierFilter();
        removeAdHeader();
        menuScrollView.setVisibility(View.GONE);

        if (specialCouriers != null) {
            for (int i = 0, size = specialCouriers.size(); i < size; i++) {
                CourierItemEntity mItem = new CourierItemEntity();
                SpecialCourierBean mData = specialCouriers.get(i);
                onlySounthenCourier = false;
                // The checks run in order, so a "zng" courier marked unact 1 still becomes a
                // highlight row. "KD100BEST" is matched case-sensitively here, while "zng" ignores
                // case.
                if ("zng".equalsIgnoreCase(mData.getRoletype())) {
                    mItem.setHighlightCourier(mData);
                } else if ("KD100BEST".equals(mData.getRoletype())) {
                    mItem.setRecommendedCourier(mData);
                } else if (mData.getUnact() == 1) {
                    mItem.setUnactCourier(mData);
                } else if (mData.isCollectCourier()) {//是否为仅收藏快递员
                    hasCollectCourier = true;
                    mItem.setCollectCourier(mData);
                } else {
                    mItem.setNormalCourier(mData);
                }
                mktItems.add(mItem);
            }
        }


        if (couriers != null) {
            //处理附近抢单快递员
            for (int i = 0, size = couriers.size(); i < size; i++) {
                CourierItemEntity item = new CourierItemEntity();
                item.setCourierAround(couriers.get(i));
                nearbyItems.add(item);
            }
        }

        // Around couriers always follow all special couriers, in the order the result lists them.
        mktItems.addAll(nearbyItems);


        // When there are no couriers at all, a single default CourierItemEntity fills the list.
        if (mktItems.isEmpty()) {
            //无任何快递员
            mktItems.add(new CourierItemEntity());
        } else if (!hasCollectCourier && !hasOrdered) {
            //有快递员但是无已下单或者收藏
            CourierInviteBean courierInviteBean = new CourierInviteBean();
            // The invite row goes last, after every courier row, only when no courier is collected
            // and there is no dispatch record. For example, two plain couriers and one around
            // courier give four rows, the invite row being the fourth.
            courierInviteBean.inviteContent = "我是快递员，我要出现在这里>>";
            courierInviteBean.inviteUrl = "http://invite.example/kdm";
            CourierItemEntity item = new CourierItemEntity();
            item.setInviteCourier(courierInviteBean);
            mktItems.add(item);
        }

        // The rows replace the whole data list and the adapter is fully redrawn, not diffed.
        data.clear();
        data.addAll(mktItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCourierSelected(SpecialCourierBean special) {

        // If handleControlled returns true, nothing else happens and the activity stays open.
        if (handleControlled(special)) return;

        // The current user's saved default send address is passed to the dispatch as the sender.
        AddressBook risk = CacheManager.getInstance().getDefaultSendAddress(Account.getUserId());

        // The dispatch gets the chosen courier, the user's cached default send address, this
        // fragment's address and a fixed source tag, and then the hosting activity is finished.
        startDispatch(special, risk, address, "android_new_dispatch_addr");
        activity.finish();
    }
}

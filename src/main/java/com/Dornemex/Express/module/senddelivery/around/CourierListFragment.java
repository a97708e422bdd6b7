/*
 * Lets the user pick one courier, sends the choice back to the previous page through the event
 * bus, and then closes. renderQueryResult builds the list the same way AddressCourierFragment
 * does: special couriers sorted by role, nearby couriers after them, then an empty-state row or an
 * invite card. Taps on nearby, highlight or recommended cards reach the base hooks, which this
 * class leaves unchanged.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.view.View;

import com.Dornemex.Express.model.ReadonlyFlagBean;
import com.Dornemex.Express.model.OptionBean;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.DispatchBean;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 快递员列表
 */
public class CourierListFragment extends CourierAroundFragment {

    @Override
    protected void onCourierItemClick(CourierItemEntity courierItemEntity) {
        // 将选择结果通知之前的页面
        OptionBean bean = new OptionBean();
        // The reply carries sign as name, optor as value and the wish-sent status as selected;
        // visible is false for collect couriers.
        bean.name = courierItemEntity.getSpecialCourier().getSign();
        bean.value = courierItemEntity.getSpecialCourier().getOptor();
        bean.selected = courierItemEntity.getSpecialCourier().getWishesSentStatus();
        bean.visible = !courierItemEntity.getSpecialCourier().isCollectCourier();
        EventBus.getDefault().post(bean);
        // 关闭当前页面
        closePage();
    }

    @Override
    protected void renderQueryResult(QueryMktBean queryMktBean) {
        // Filters are replaced only when the response includes them.
        if (queryMktBean.getComs4filter() != null) {
            filterComs.clear();
            filterComs.addAll(queryMktBean.getComs4filter());
        }
        // Reset on each render because the field outlives one response; a stale true would hide
        // the invite card.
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
                // The first matching role wins: zng in any case, KD100BEST in exact case, unact ==
                // 1, then collect. Only the collect branch sets hasCollectCourier.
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

        cardList.addAll(courierAroundList);

        // Example: one collect courier and nothing else gives a single collect row and no invite
        // card, because hasCollectCourier is true. An empty result gives one blank entity as the
        // empty state.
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

        // dataList is refilled in place, and then the whole list is redrawn.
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
        return "快递员列表";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

}

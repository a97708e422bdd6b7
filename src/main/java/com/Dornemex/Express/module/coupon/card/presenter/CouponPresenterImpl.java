/*
 * Fills the card-package view from the globally cached card bean and starts WeChat payment for
 * that card. The constructor registers itself as the view's presenter. loadCoupon copies the cache
 * into the model and pushes each field to the view. goToPay reads the card id from that same
 * model.
 */
package com.Dornemex.Express.module.coupon.card.presenter;

import com.Dornemex.Express.module.coupon.card.contract.CouponContract.CouponPresenter;
import com.Dornemex.Express.module.coupon.card.contract.CouponContract.CouponView;
import com.Dornemex.Express.module.coupon.card.model.CouponModel;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.pojo.GolbalCache;

public class CouponPresenterImpl implements CouponPresenter {

    CouponView view;
    CouponModel model;
    String source;

    public CouponPresenterImpl(CouponView view,String source) {
        // Registration happens in the constructor, so the view holds its presenter before any load
        // call.
        view.setPresenter(this);
        this.view = view;
        this.source = source;
        model = new CouponModel();
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void loadCoupon() {
        // Whatever is in the cache at call time is copied in. A later change to the cache is not
        // seen until loadCoupon runs again.
        model.setCard(GolbalCache.mFetchCardPageBean);
        // With no cached card the view is not updated at all.
        if(isCardMissing())return;
        view.showImage(model.getImageUrl());
        view.showNotes(model.getFormattedNotes());
        view.showTitle(model.getTitle());
        view.showValidity(model.getValidityDesc());
        view.showPriceAndTags(model.getCostPriceText(),model.getTotalFeeText(),model.getTags());
        view.showCardList(model.getCardList());
    }

    private boolean isCardMissing() {
        return model.getCard()==null;
    }

    @Override
    public void goToPay() {
        // This needs a card already loaded, because getId dereferences the model's card. source is
        // passed along unchanged.
        WeChatPayHelper.payCardPackage(view.getHostActivity(),model.getId(),source);
    }
}

/*
 * Presenter for the card package page, registered with its view in the constructor. initData
 * copies the cached bean from GolbalCache into a new model and pushes each formatted field to the
 * view. buyNow reads the package id from that model, so it relies on initData having loaded a bean
 * first.
 */
package com.Dornemex.Express.module.coupon.cardpackage.presenter;

import com.Dornemex.Express.module.coupon.cardpackage.contract.CardPackageContract;
import com.Dornemex.Express.module.coupon.cardpackage.model.CardPackageModel;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.pojo.GolbalCache;

public class CardPackagePresenter implements CardPackageContract.Presenter {
    CardPackageContract.View mView;
    CardPackageModel mModel;
    String mHttpTag;


    public CardPackagePresenter(CardPackageContract.View view, String httpTag) {
        view.setPresenter(this);
        this.mView = view;
        this.mHttpTag = httpTag;
        mModel = new CardPackageModel();
    }

    public void subscribe() {
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void initData() {
        mModel.setmFetchCardPageBean(GolbalCache.mFetchCardPageBean);
        // With no cached bean the view is left as it is.
        if (checkNull()) return;
        mView.showImageDetail(mModel.getImage());
        mView.showDescription(mModel.getDescription());
        mView.showTitle(mModel.getTitle());
        mView.showVadiateStr(mModel.getValidateStr());
        mView.showPrice(mModel.getRealPrice(),mModel.getExpectPrice(), mModel.getTags());
        mView.showDetailList(mModel.getDetailList());
    }

    private boolean checkNull() {
      return  mModel.getData() == null;
    }

    @Override
    public void buyNow() {
        // The HTTP tag given at construction is handed to the payment call unchanged.
        PayEntry.payCardPackage(mView.getAct(), mModel.getId(), mHttpTag);
    }
}
